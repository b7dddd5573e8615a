/*
 * Tints a MaterialSwitch's track green when checked and grey500 otherwise. SRC_IN keeps the
 * drawable's shape and replaces its colour, so this must be called again after the checked state
 * changes.
 */
package no.torsadex.safemate.nextofkin.ext

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter

import androidx.core.content.ContextCompat

import com.google.android.material.materialswitch.MaterialSwitch

import no.torsadex.safemate.nextofkin.R

fun MaterialSwitch.setStyle(){
    val color = ContextCompat.getColor(context, if (isChecked) R.color.green else R.color.grey500)
    trackDrawable?.colorFilter =
        PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
}
