/*
 * Extension functions for TextView: one underlines the text through its paint flags, one shows
 * plain text with its first http or https URL as a blue link that opens the URL through an
 * ACTION_VIEW intent, and one renders an HTML string as styled text.
 */
package no.torsadex.safemate.nextofkin.ext

import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat

fun TextView.underline() {
    // OR-ing the flag keeps any paint flags already set, such as strike-through or anti-aliasing.
    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
}

fun TextView.setSpannableText(text: String) {

    val spannableString = SpannableString(text)

    // Only the first URL found in the text is made clickable
    val regexUrl = """(https?://[\w-]+(\.[\w-]+)+(/[\w- ./?%&=]*)?)""".toRegex()
    val match = regexUrl.find(text)
    if (match != null) {
        val url = match.value
        val start = match.range.first
        // The regex match range is inclusive, but setSpan takes an exclusive end, so a URL at
        // indices 6..24 gets spans over 6 to 25.
        val end = match.range.last + 1
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                widget.context.startActivity(intent)
            }
        }
        val foregroundColorSpan = ForegroundColorSpan(Color.BLUE)
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the URL out of the link.
        spannableString.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    setText(spannableString)
    // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan, so the link
    // would not respond.
    movementMethod = LinkMovementMethod.getInstance()
}

fun TextView.setHtmlText(htmlText: String) {
    // Legacy mode separates block elements such as paragraphs with blank lines.
    text = HtmlCompat.fromHtml(htmlText, HtmlCompat.FROM_HTML_MODE_LEGACY)
}
