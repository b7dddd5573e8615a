// Stands in for the Maps SDK's com.google.android.gms.maps.model.LatLng (Google Play services absent
// here, see com.google.android.gms.maps.MapView).
package com.google.android.gms.maps.model

/**
 * No clamping or wrapping here, unlike the SDK.
 */
data class LatLng(@JvmField val latitude: Double, @JvmField val longitude: Double)
