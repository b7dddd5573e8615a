/*
 * Holds one notification; every field has a default, so it builds without arguments, and only
 * timestamp is nullable.
 */
package no.torsadex.safemate.nextofkin.model

data class TorsadexNotification(
    val deviceName: String = "",
    val deviceSNNum: String = "",
    val market: String = "",
    val message: String = "",
    val notId: Int = 0,
    val read: Boolean = false,
    val received: Boolean = false,
    val timestamp: String? = ""
)
