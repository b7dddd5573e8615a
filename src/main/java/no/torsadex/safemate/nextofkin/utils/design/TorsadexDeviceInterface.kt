/*
 * Callbacks a device card sends to its host for position clicks, countdown ticks and countdown
 * completion.
 */
package no.torsadex.safemate.nextofkin.utils.design

import no.torsadex.safemate.nextofkin.model.Device

interface TorsadexDeviceInterface {
    fun onViewPositionClicked(device: Device)
    fun onTick(text: String, deviceSNNum: String)
    fun onFinished(deviceSNNum: String)
}
