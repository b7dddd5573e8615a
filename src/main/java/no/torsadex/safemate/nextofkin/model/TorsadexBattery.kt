/*
 * Holds read-only battery readings: two integers and a charging flag.
 */
package no.torsadex.safemate.nextofkin.model

data class TorsadexBattery(
    val percentage: Int,
    val level: Int,
    val isCharging: Boolean
)
