// Stands in for the Maps SDK's com.google.android.gms.maps.model.Marker (Google Play services absent
// here, see com.google.android.gms.maps.MapView).
package com.google.android.gms.maps.model

import android.view.View
import com.google.android.gms.maps.GoogleMap

/**
 * A marker on a stand-in GoogleMap; showInfoWindow asks the map's adapter for its view, as the SDK
 * does.
 */
class Marker internal constructor(private val map: GoogleMap, options: MarkerOptions) {

    /**
     * An unset position gives 0,0, whereas the SDK throws.
     */
    val position: LatLng = options.position ?: LatLng(0.0, 0.0)

    var tag: Any? = null

    var infoWindow: View? = null
        private set

    fun showInfoWindow() {
        infoWindow = map.infoWindowAdapter?.let { it.getInfoWindow(this) ?: it.getInfoContents(this) }
    }

    fun remove() {
        map.markers.remove(this)
    }
}
