/*
 * Device type description whose two image URLs can be reassigned while its other nullable fields
 * stay fixed.
 */
package no.torsadex.safemate.nextofkin.model

data class DeviceType(
        val detyId: Int?,
        val deviceCapabilities: DeviceCapabilities?,
        val deviceTypeName: String?,
        var imageURL: String?,
        var twinDeviceImageURL: String?,
        val icon: String?
)
