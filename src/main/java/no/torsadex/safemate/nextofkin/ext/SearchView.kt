package no.torsadex.safemate.nextofkin.ext

import android.widget.ImageView

import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat

import no.torsadex.safemate.nextofkin.R

/**
 * Tints the magnifier icon beige300 with SRC_ATOP; the view is looked up by the search_mag_icon id
 * from the androidx.appcompat R class.
 */
fun SearchView.setIconColor(){
    val searchIcon = findViewById<ImageView>(androidx.appcompat.R.id.search_mag_icon)
    // SRC_ATOP paints the colour only where the icon has pixels, so its shape and transparency
    // stay as drawn.
    searchIcon.setColorFilter(BlendModeColorFilterCompat
        .createBlendModeColorFilterCompat(ContextCompat.getColor(context, R.color.beige300), BlendModeCompat.SRC_ATOP))
}
