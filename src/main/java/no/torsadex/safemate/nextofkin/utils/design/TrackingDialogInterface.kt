package no.torsadex.safemate.nextofkin.utils.design

import no.torsadex.safemate.nextofkin.model.Device

/**
 * Callback for TrackingDialog, called when the notice is accepted for the device.
 */
interface TrackingDialogInterface {
    /**
     * Receives the device the dialog was built with. It is never called on cancel or close.
     */
    fun onTrackingAccepted(device: Device)
}
