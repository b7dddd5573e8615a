/*
 * Sets a LinearLayout's right margin to the _12sdp dimension or to zero, and runs a block on a
 * view's layout params only when they have the requested type.
 */
package no.torsadex.safemate.nextofkin.ext

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.intuit.sdp.R

fun LinearLayout.revertMarginStatus() {

    if (this.layoutParams is ViewGroup.MarginLayoutParams) {
        val params = this.layoutParams as ViewGroup.MarginLayoutParams
        // getDimension gives a float pixel value and toInt truncates it; requestLayout is needed
        // so the new margin takes effect.
        params.rightMargin = resources.getDimension(R.dimen._12sdp).toInt()
        requestLayout()
    }
}
fun LinearLayout.removeMarginStatus() {

    if (this.layoutParams is ViewGroup.MarginLayoutParams) {
        val params = this.layoutParams as ViewGroup.MarginLayoutParams
        params.rightMargin = 0
        requestLayout()
    }
}

inline fun <reified T : ViewGroup.LayoutParams> View.layoutParams(block: T.() -> Unit) {
    // When the params are of another type, the block is silently skipped.
    if (layoutParams is T) block(layoutParams as T)
}
