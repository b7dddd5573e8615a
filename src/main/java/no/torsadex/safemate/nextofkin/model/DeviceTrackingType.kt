/*
 * Holds an optional image URL and name for a tracking type.
 */
package no.torsadex.safemate.nextofkin.model

data class DeviceTrackingType(
        val imageURL: String?,
        val name: String?
)
