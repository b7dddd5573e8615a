/*
 * Shows one device as a card with its image and status badge, battery, action buttons, serial
 * number, GSM signal, and a view-position button with location messages. A host first calls set,
 * which stores the device and the callback interface, fills every child view and leaves the
 * position button disabled. setViewPosition then decides whether that button shows and whether a
 * retry countdown runs. updateBasicDetails patches the stored device in place and redraws battery
 * and badge, so it needs set first. The countdown only reports to the interface, setTimerText is
 * how its text gets back into the view, and dismiss stops it.
 */
package no.torsadex.safemate.nextofkin.utils.design

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import no.torsadex.safemate.nextofkin.R
import no.torsadex.safemate.nextofkin.model.BasicDetails
import no.torsadex.safemate.nextofkin.model.Device
import no.torsadex.safemate.nextofkin.model.PositioningState
import no.torsadex.safemate.nextofkin.model.TorsadexAllowance
import no.torsadex.safemate.nextofkin.utils.TranslationUtils

class TorsadexDevice @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Length of the retry countdown in milliseconds, ten seconds, ticked once per second.
         */
        const val REFRESH_RATE = 10000L
    }

    init {
        inflate(context, R.layout.torsadex_device, this)
    }

    private val torsadexImage = findViewById<TorsadexImage>(R.id.torsadexImage)
    private val torsadexBattery = findViewById<TorsadexBattery>(R.id.torsadexBattery)
    private val torsadexActions = findViewById<TorsadexActions>(R.id.torsadexActions)
    private val btPosition = findViewById<MaterialButton>(R.id.btViewPosition)

    private val tLocationProblemTitle = findViewById<TextView>(R.id.tLocationProblemTitle)
    private val tLocationProblemText = findViewById<TextView>(R.id.tLocationProblemText)
    private val linLocationProblem = findViewById<LinearLayout>(R.id.linLocationProblem)
    private val tLocationUnavailable = findViewById<TextView>(R.id.tLocationUnavailable)


    private val tSerialText = findViewById<TextView>(R.id.tSerialText)
    private val tSerialNumber = findViewById<TextView>(R.id.tSerialNumber)

    private val tSignalText = findViewById<TextView>(R.id.tSignalText)
    private val tSignal = findViewById<TextView>(R.id.tSignalStrength)

    private var torsadexDeviceInterface: TorsadexDeviceInterface? = null

    private var timer: CountDownTimer? = null

    /**
     * Assigned only by set; since it is lateinit, updateBasicDetails or a countdown tick before
     * set throws.
     */
    private lateinit var device: Device

    fun set(device: Device,
            torsadexDeviceInterface: TorsadexDeviceInterface,
            torsadexActionsInterface: TorsadexActionsInterface,
            shouldShowTwinImage: Boolean = true,
    ) {
        this.device = device
        this.torsadexDeviceInterface = torsadexDeviceInterface

        torsadexImage.set(
                url = device.getIcon(shouldShowTwinImage),
                size = TorsadexImage.DEVICE_IMAGE_SIZE,
                torsadexStatus = device.status,
                statusSize = TorsadexImage.DEVICE_STATUS_SIZE
        )

        torsadexBattery.set(device.torsadexBattery)
        torsadexActions.set(device, torsadexActionsInterface)

        tSerialText.text = TranslationUtils.deviceId
        tSerialNumber.text = device.deviceSNNum

        tSignalText.text = TranslationUtils.gsmSignal
        tSignal.text = device.signalStrength


        tLocationProblemTitle.text = TranslationUtils.unableToDetermine
        btPosition.text = TranslationUtils.viewPostion
        // The button stays disabled until setViewPosition enables it from a positioning state.
        btPosition.isEnabled = false
        // The listener is replaced on each set call, so clicks reach only the latest interface
        // with the latest device.
        btPosition.setOnClickListener {
            torsadexDeviceInterface.onViewPositionClicked(device)
        }
    }

    fun updateBasicDetails(basicDetails: BasicDetails) {

        // Only fields present in the update overwrite the stored device; null fields keep their
        // old values, and the same device object is changed in place.
        basicDetails.battery?.let { battery -> device.battery = battery }
        basicDetails.batteryLevel?.let { batteryLevel -> device.batteryLevel = batteryLevel }
        basicDetails.charging?.let { charging -> device.charging = charging }
        basicDetails.statusTranslated?.let { status -> device.statusTranslated = status }
        basicDetails.deviceStatus?.let { deviceStatus -> device.deviceStatus = deviceStatus }

        torsadexBattery.set(device.torsadexBattery)
        torsadexImage.setStatus(device.status, TorsadexImage.DEVICE_STATUS_SIZE)
    }

    fun setViewPosition(positioningState: PositioningState) {
        // A disabled button is still shown, but dimmed to half opacity.
        btPosition.visibility = if (positioningState.shouldShowButton) View.VISIBLE else View.GONE
        btPosition.isEnabled = positioningState.shouldDisableButton.not()
        btPosition.alpha = if (positioningState.shouldDisableButton) 0.5f else 1f

        // With no button there is nothing to retry, so the message replaces the location texts and
        // no countdown starts; the fallback text is used when the state gives none.
        if (!positioningState.shouldShowButton) {
            setLocationUnavailable(positioningState.positioningNotAvailableText ?: TranslationUtils.noLocationCapabilities)
            return
        }

        if (positioningState.shouldStartTimer) {

            // Cancelling the old countdown first keeps at most one running when the state repeats.
            timer?.cancel()
            timer =
                    object : CountDownTimer(REFRESH_RATE, 1000) {
                        override fun onTick(millisUntilFinished: Long) {

                            // Integer division rounds down and the +1 counts the current second,
                            // so 9990 ms left gives 9 + 1 = 10 and 990 ms gives 0 + 1 = 1, and the
                            // last second reads 1 rather than 0.
                            val secondsLeft = millisUntilFinished.toInt() / 1000 + 1
                            torsadexDeviceInterface?.onTick(
                                    "${TranslationUtils.tryingAgain} $secondsLeft ${TranslationUtils.seconds}",
                                    device.deviceSNNum
                            )
                        }

                        override fun onFinish() {
                            // Both callbacks pass the serial number, so the host can tell which
                            // card is counting.
                            torsadexDeviceInterface?.onFinished(device.deviceSNNum)
                            timer?.cancel()
                            // Clearing the reference lets dismiss and the next countdown see that
                            // none is running.
                            timer = null
                        }
                    }

            timer?.start()
        } else {
            // When neither a countdown nor an unavailable message is wanted, both location texts
            // are hidden.
            hideLocationTexts()
        }
    }

    fun setAllowance(torsadexAllowance: TorsadexAllowance) {
        torsadexActions.set(torsadexAllowance)
    }

    /**
     * Shows the problem box with the given text and hides the unavailable line, because these
     * helpers never show both at once.
     */
    fun setTimerText(text: String) {
        tLocationUnavailable.visibility = View.GONE
        linLocationProblem.visibility = View.VISIBLE
        tLocationProblemText.text = text
    }

    private fun setLocationUnavailable(text: String) {
        tLocationUnavailable.visibility = View.VISIBLE
        linLocationProblem.visibility = View.GONE
        tLocationUnavailable.text = text
    }

    private fun hideLocationTexts() {
        tLocationUnavailable.visibility = View.GONE
        linLocationProblem.visibility = View.GONE
    }

    fun startAction(isPlay: Boolean) {
        torsadexActions.onActionConfirmed(isPlay)
    }

    /**
     * Stops any running countdown so that no further onTick or onFinished calls reach the
     * interface. Call it when the card goes away.
     */
    fun dismiss() {
        timer?.cancel()
        timer = null
    }
}
