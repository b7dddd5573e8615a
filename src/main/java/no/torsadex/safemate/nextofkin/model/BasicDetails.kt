/*
 * Device status values; every property is nullable but defaults to an empty string, zero or false
 * when left out.
 */
package no.torsadex.safemate.nextofkin.model

data class BasicDetails(
    val deviceSNNum: String? = "",
    val detyId: Int? = 0,
    val deviId: Int? = 0,
    val battery: Int? = 0,
    val batteryLevel: Int? = 0,
    val charging: Boolean? = false,
    val deviceStatus: String? = "",
    val statusTranslated: String? = ""
)
