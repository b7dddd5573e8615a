/*
 * Mutable record of an action aimed at a device serial number, with an in-progress flag.
 */
package no.torsadex.safemate.nextofkin.model

data class DeviceAction(
    var type: DeviceActionType = DeviceActionType.INACTIVE,
    var deviceSNNum: String = "",
    var inExecution : Boolean = false
)
