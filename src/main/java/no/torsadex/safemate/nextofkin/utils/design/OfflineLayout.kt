/*
 * Shows a fixed offline notice: the view inflates its own layout into itself, finds the title and
 * body text views, and fills them with translated strings once, at construction.
 */
package no.torsadex.safemate.nextofkin.utils.design

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import no.torsadex.safemate.nextofkin.R
import no.torsadex.safemate.nextofkin.utils.TranslationUtils

class OfflineLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val tTitle: TextView
    private val tText: TextView

    init {
        inflate(context, R.layout.layout_offline, this)

        tTitle = findViewById(R.id.tOfflineTitle)
        tText = findViewById(R.id.tOfflineText)
        setAttributes()
    }

    /**
     * Called only from init, after both views are found; the texts are not refreshed later, so a
     * language change needs a new view.
     */
    private fun setAttributes() {
        tTitle.text = TranslationUtils.offline
        tText.text = TranslationUtils.offlineText
    }
}
