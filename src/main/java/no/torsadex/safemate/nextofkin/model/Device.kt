package no.torsadex.safemate.nextofkin.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import no.torsadex.safemate.nextofkin.utils.SessionManager
import no.torsadex.safemate.nextofkin.utils.TranslationUtils

/**
 * One device of the device list, with the same field names as DeviceDetails. twinId defaults to
 * null, since a non-null twinId marks one half of a twin pair.
 */
@Parcelize
data class Device(
    var battery: Int? = 0,
    var batteryLevel: Int? = 0,
    var charging: Boolean? = false,
    var detyId: Int? = 0,
    var deviId: Int? = 0,
    var deviceName: String = "",
    var deviceSNNum: String = "",
    var deviceStatus: String? = "",
    var gsmStrength: Int? = 0,
    var minionTwin: Boolean? = false,
    var statusTranslated: String? = "",
    var twinId: Int? = null
) : Parcelable {

    /**
     * The settings' device type with this detyId, or null when the settings hold none.
     */
    private val deviceType
        get() = SessionManager.deviceTypes.find { it.detyId == detyId }

    /**
     * Null when the settings hold no type with this detyId.
     */
    val deviceTypeName
        get() = deviceType?.deviceTypeName

    /**
     * The settings' status rank named by deviceStatus, described by statusTranslated when that is
     * set. An unknown name gives severity 0, which counts as everything okay.
     */
    val status: TorsadexStatus
        get() {
            // If the settings list a name twice, the first rank wins.
            val rank = SessionManager.torsadexStatuses.find { it.name == deviceStatus } ?: TorsadexStatus()
            // copy replaces only the description; the rank's other fields stay as in the settings.
            return if (statusTranslated.isNullOrEmpty()) rank else rank.copy(description = statusTranslated.orEmpty())
        }

    /**
     * Missing values read as 0 and not charging; level 0 hides the battery view.
     */
    val torsadexBattery
        get() = TorsadexBattery(battery ?: 0, batteryLevel ?: 0, charging == true)

    /**
     * A missing strength reads as 0 before translation.
     */
    val signalStrength
        get() = TranslationUtils.getGsmStrength(gsmStrength ?: 0)

    /**
     * The twin image is used only for a twin and when asked for; otherwise, or when the type has
     * no twin image, the type's own image. Empty when the type is unknown.
     */
    fun getIcon(shouldShowTwinImage: Boolean): String {
        // A twin asked for its twin image still falls back to the type's image when that URL is
        // null.
        val twinImage = if (shouldShowTwinImage && twinId != null) deviceType?.twinDeviceImageURL else null
        return twinImage ?: deviceType?.imageURL ?: ""
    }

    /**
     * Null when the device type or its capabilities are unknown.
     */
    fun showPlaySoundButton() = deviceType?.deviceCapabilities?.findMe

    /**
     * Null, like showPlaySoundButton, when type or capabilities are unknown; hideActionButtons
     * counts null as hidden.
     */
    fun showCallButton() = deviceType?.deviceCapabilities?.callGsm

    /**
     * True when neither the play-sound nor the call button would be shown.
     */
    fun hideActionButtons() = showPlaySoundButton() != true && showCallButton() != true
}
