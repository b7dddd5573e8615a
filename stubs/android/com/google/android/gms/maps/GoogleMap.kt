// Stands in for the Maps SDK's com.google.android.gms.maps.GoogleMap (Google Play services absent
// here, see MapView).
package com.google.android.gms.maps

import android.view.View
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

/**
 * Keeps the map type, markers, listeners and camera it is given; renders nothing.
 */
class GoogleMap internal constructor() {

    companion object {
        const val MAP_TYPE_NORMAL = 1
        const val MAP_TYPE_SATELLITE = 2
        const val MAP_TYPE_TERRAIN = 3
    }

    fun interface OnMarkerClickListener {
        fun onMarkerClick(marker: Marker): Boolean
    }

    interface InfoWindowAdapter {
        fun getInfoWindow(marker: Marker): View?
        fun getInfoContents(marker: Marker): View?
    }

    var mapType = MAP_TYPE_NORMAL

    var isMyLocationEnabled = false

    val markers = ArrayList<Marker>()

    var onMarkerClickListener: OnMarkerClickListener? = null
        private set

    var infoWindowAdapter: InfoWindowAdapter? = null
        private set

    var cameraUpdate: CameraUpdate? = null
        private set

    fun addMarker(options: MarkerOptions): Marker {
        return Marker(this, options).also { markers.add(it) }
    }

    fun setOnMarkerClickListener(listener: OnMarkerClickListener?) {
        onMarkerClickListener = listener
    }

    fun setInfoWindowAdapter(adapter: InfoWindowAdapter?) {
        infoWindowAdapter = adapter
    }

    /**
     * This only records the update for tests to read; the Maps SDK's animateCamera moves the
     * camera, which here draws nothing.
     */
    fun animateCamera(update: CameraUpdate) {
        cameraUpdate = update
    }
}
