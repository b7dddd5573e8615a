// Stands in for the Maps SDK's com.google.android.gms.maps.OnMapReadyCallback (Google Play services
// absent here, see MapView).
package com.google.android.gms.maps

fun interface OnMapReadyCallback {
    fun onMapReady(googleMap: GoogleMap)
}
