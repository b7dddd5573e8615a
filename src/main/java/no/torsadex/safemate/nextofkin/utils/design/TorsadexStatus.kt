/*
 * Shows a status as a coloured text label with an optional icon. For an okay status, the label
 * appears only when shouldShowEverythingOkay is set, and the icon only when both flags are set.
 * Any other status always shows its description with the status's background and text colour and
 * hides the icon.
 */
package no.torsadex.safemate.nextofkin.utils.design

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import no.torsadex.safemate.nextofkin.R
import no.torsadex.safemate.nextofkin.utils.TranslationUtils

class TorsadexStatus @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.torsadex_status, this)
    }

    private val textView = findViewById<TextView>(R.id.tStatus)
    private val imgStatus = findViewById<ImageView>(R.id.imgStatus)

    fun set(
        torsadexStatus: no.torsadex.safemate.nextofkin.model.TorsadexStatus,
        shouldShowEverythingOkay: Boolean = false,
        shouldShowImage: Boolean = false
    ) {
        if (torsadexStatus.isEverythingOkay()) {
            textView.visibility = if (shouldShowEverythingOkay) VISIBLE else GONE
            // The icon needs both flags, so an okay icon never appears without its label.
            imgStatus.visibility = if (shouldShowImage && shouldShowEverythingOkay) VISIBLE else GONE
            // The okay status's own background (none) and text colour replace those of an
            // earlier non-okay status when the view is reused.
            imgStatus.setImageResource(R.drawable.fine_icon)
            textView.text = TranslationUtils.everythingOkay
            textView.setBackgroundResource(torsadexStatus.background)
            textView.setTextColor(torsadexStatus.textColor)
        } else {
            imgStatus.visibility = GONE
            textView.visibility = VISIBLE
            // Text, background and colour are set on every call, so a reused view keeps nothing
            // from its previous status.
            textView.text = torsadexStatus.description

            textView.setBackgroundResource(torsadexStatus.background)
            textView.background = ContextCompat.getDrawable(context, torsadexStatus.background)

            textView.setTextColor(torsadexStatus.textColor)
        }
    }
}
