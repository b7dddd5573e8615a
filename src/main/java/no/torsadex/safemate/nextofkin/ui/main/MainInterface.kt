/*
 * Callback contract whose single method receives the clicked DeviceListItem.
 */
package no.torsadex.safemate.nextofkin.ui.main

import no.torsadex.safemate.nextofkin.model.DeviceListItem

interface MainInterface {
    fun onDeviceClicked(deviceListItem: DeviceListItem)
}
