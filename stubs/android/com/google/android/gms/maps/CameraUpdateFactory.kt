// Stands in for the Maps SDK's com.google.android.gms.maps.CameraUpdateFactory and CameraUpdate
// (Google Play services absent here, see MapView).
package com.google.android.gms.maps

import com.google.android.gms.maps.model.LatLng

class CameraUpdate internal constructor(val target: LatLng, val zoom: Float)

object CameraUpdateFactory {
    /**
     * Needs no initialization, unlike the SDK.
     */
    @JvmStatic
    fun newLatLngZoom(latLng: LatLng, zoom: Float) = CameraUpdate(latLng, zoom)
}
