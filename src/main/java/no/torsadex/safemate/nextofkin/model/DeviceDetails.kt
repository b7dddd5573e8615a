/*
 * Holds one device's reported state, such as battery, connection, phone number and last position,
 * as mutable properties whose defaults let an instance be built with no arguments.
 */
package no.torsadex.safemate.nextofkin.model

/**
 * As a data class, equals, hashCode and copy() use every property here. Most properties are
 * nullable, but posAvailable, positionCapable, positionDisabled and requestPosition are non-null
 * and default to false.
 */
data class DeviceDetails(

    var battery: Int? = 0,
    var batteryLevel: Int? = 0,
    var charging: Boolean? = false,
    var connected: Boolean? = false,
    var detyId: Int? = 0,
    var deviId: Int? = 0,
    var deviceName: String? = "",
    var deviceSNNum: String? = "",
    var deviceStatus: String? = "",
    var deviceStatuses: List<String>? = ArrayList<String>(),
    var formattedPhoneNumE164: String? = "",
    var gsmStrength: Int? = 0,
    var minionTwin: Boolean? = false,
    var phoneNumber: String? = "",
    var posAvailable: Boolean = false,
    var posLati: String? = "",
    var posLong: String? = "",
    var posNotAvailableText: String? = "",
    var posTime: Long? = 0,
    var posType: Int? = 0,
    var positionCapable: Boolean = false,
    var positionDisabled: Boolean = false,
    var requestPosition: Boolean = false,
    var statusTranslated: String? = "",
    var twinId: Int? = 0,
    var watchOnHand: Boolean? = false

)
