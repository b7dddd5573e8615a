/*
 * Shows the play-sound and call buttons for one device and reports taps to a listener. set(device)
 * decides which rows are visible and wires the clicks; set(allowance) then shows or hides only the
 * call row, so calling it afterwards overrides the device's call setting. After the caller
 * confirms an action through onActionConfirmed, that row switches to a busy label and icon and
 * stops taking taps. A seven-second timer then restores it.
 */
package no.torsadex.safemate.nextofkin.utils.design

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import no.torsadex.safemate.nextofkin.R
import no.torsadex.safemate.nextofkin.model.Device
import no.torsadex.safemate.nextofkin.model.TorsadexAllowance
import no.torsadex.safemate.nextofkin.utils.TranslationUtils

class TorsadexActions @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var tPlay: TextView
    private var tCall: TextView
    private var imgPlay: ImageView
    private var imgCall: ImageView
    private var linCall: LinearLayout
    private var linPlay: LinearLayout

    init {
        inflate(context, R.layout.torsadex_actions, this)
        tPlay = findViewById(R.id.tPlaySound)
        tCall = findViewById(R.id.tCallDevice)
        imgPlay = findViewById(R.id.imgPlaySound)
        imgCall = findViewById(R.id.imgCallDevice)
        linCall = findViewById(R.id.linCallDevice)
        linPlay = findViewById(R.id.linPlaySound)
    }

    fun set(device: Device, torsadexActionsInterface: TorsadexActionsInterface) {
        // Returns before the texts, row visibility and listeners are set.
        if (device.hideActionButtons()) {
            visibility = View.GONE
            return
        }
        tPlay.text = TranslationUtils.play
        tCall.text = TranslationUtils.call
        // Both checks compare with true, so a null answer hides the row.
        linPlay.visibility =
            if (device.showPlaySoundButton() == true) View.VISIBLE else View.GONE
        linCall.visibility =
            if (device.showCallButton() == true) View.VISIBLE else View.GONE
        // The listener sends true for play and false for call, together with the device serial;
        // onActionConfirmed takes the same flag.
        linPlay.setOnClickListener {
            torsadexActionsInterface.onActionClicked(true, device.deviceSNNum)
        }
        linCall.setOnClickListener {
            torsadexActionsInterface.onActionClicked(false, device.deviceSNNum)
        }
    }

    fun set(torsadexAllowance: TorsadexAllowance) {
        linCall.visibility =
            if (torsadexAllowance.familyMemberCallingAllowed) View.VISIBLE else View.GONE
    }

    fun onActionConfirmed(isPlay: Boolean) {
        if (isPlay) {
            tPlay.text = TranslationUtils.playing
            imgPlay.setImageResource(R.drawable.playing)
            // Turning off clicks stops repeated taps from firing again until the timer restores
            // the row.
            linPlay.isClickable = false
        } else {
            tCall.text = TranslationUtils.calling
            imgCall.setImageResource(R.drawable.calling)
            linCall.isClickable = false
        }
        startTimer(isPlay)
    }

    private fun startTimer(isPlay: Boolean) {
        // The timer runs 7000 ms in total with 1000 ms ticks; the ticks do nothing, and only
        // onFinish changes the view.
        val timer = object : CountDownTimer(7000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            // Restores the default label, icon and clickability of the same row that was marked
            // busy.
            override fun onFinish() {
                if (isPlay) {
                    tPlay.text = TranslationUtils.play
                    imgPlay.setImageResource(R.drawable.sound_icon)
                    linPlay.isClickable = true
                } else {
                    tCall.text = TranslationUtils.call
                    imgCall.setImageResource(R.drawable.call_icon)
                    linCall.isClickable = true
                }
            }
        }
        timer.start()
    }
}
