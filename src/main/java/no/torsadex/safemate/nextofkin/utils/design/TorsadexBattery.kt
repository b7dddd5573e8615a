/*
 * Shows a device's battery state as percentage text, a charging icon shown only while charging,
 * and a coloured battery icon chosen by level.
 */
package no.torsadex.safemate.nextofkin.utils.design

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import no.torsadex.safemate.nextofkin.R

class TorsadexBattery @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var tvPercentage: TextView
    private var imgCharging: ImageView
    private var imgBattery: ImageView

    init {
        inflate(context, R.layout.torsadex_battery, this)
        tvPercentage = findViewById(R.id.tPercentage)
        imgCharging = findViewById(R.id.imgCharging)
        imgBattery = findViewById(R.id.imgBattery)
    }

    /**
     * Percentage and level are separate fields: the text shows the percentage, while the level
     * picks the icon colour.
     */
    fun set(torsadexBattery: no.torsadex.safemate.nextofkin.model.TorsadexBattery) {
        // Level 0 hides the whole view; a later nonzero level shows it again.
        if (torsadexBattery.level == 0) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        tvPercentage.text = "${torsadexBattery.percentage}%"
        imgCharging.visibility = if (torsadexBattery.isCharging) View.VISIBLE else View.GONE
        imgBattery.setImageResource(
            when (torsadexBattery.level) {
                3 -> R.drawable.battery_green
                2 -> R.drawable.battery_yellow
                1 -> R.drawable.battery_red
                else -> R.drawable.battery_green_full
            }
        )
    }
}
