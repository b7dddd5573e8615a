// Stands in for the Maps SDK's com.google.android.gms.maps.model.MarkerOptions (Google Play services
// absent here, see com.google.android.gms.maps.MapView).
package com.google.android.gms.maps.model

class MarkerOptions {

    var position: LatLng? = null
        private set

    var title: String? = null
        private set

    var icon: BitmapDescriptor? = null
        private set

    fun position(latLng: LatLng): MarkerOptions {
        position = latLng
        return this
    }

    fun title(title: String?): MarkerOptions {
        this.title = title
        return this
    }

    fun icon(icon: BitmapDescriptor?): MarkerOptions {
        this.icon = icon
        return this
    }
}
