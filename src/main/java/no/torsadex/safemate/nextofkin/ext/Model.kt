/*
 * Compares devices by deviId, and treats two DeviceListItems as equal when they hold the same
 * device pair in either order.
 */
package no.torsadex.safemate.nextofkin.ext

import java.util.ArrayList

import no.torsadex.safemate.nextofkin.model.Device
import no.torsadex.safemate.nextofkin.model.DeviceListItem

fun Device.equalById(device: Device?): Boolean =
    (device != null && this.deviId == device.deviId)

/**
 * Matches a direct or a crossed pairing. A null deviceClone on this item never matches, because
 * the safe call gives null rather than true.
 */
fun DeviceListItem.equalAsClone(deviceListItem: DeviceListItem): Boolean {
    return if (device.equalById(deviceListItem.device) && deviceClone?.equalById(
            deviceListItem.deviceClone
        ) == true
    ) {
        true
    } else device.equalById(deviceListItem.deviceClone) && deviceClone?.equalById(deviceListItem.device) == true
}

/**
 * Linear scan that returns on the first match.
 */
fun ArrayList<DeviceListItem>.containsClone(deviceListItem: DeviceListItem): Boolean {
    forEach { item ->
        if (item.equalAsClone(deviceListItem)) return true
    }
    return false
}
