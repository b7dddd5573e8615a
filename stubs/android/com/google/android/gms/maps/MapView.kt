// Stands in for the Maps SDK's com.google.android.gms.maps.MapView: the served SDK only shows a
// notice and never calls getMapAsync back without Google Play services, which these machines lack.
package com.google.android.gms.maps

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Draws no map; holds one GoogleMap and hands it to getMapAsync callbacks on the main looper.
 */
class MapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val googleMap = GoogleMap()

    fun getMapAsync(callback: OnMapReadyCallback) {
        Handler(Looper.getMainLooper()).post { callback.onMapReady(googleMap) }
    }

    /**
     * Empty here, whereas the SDK's view needs these calls forwarded.
     */
    fun onCreate(savedInstanceState: Bundle?) {}

    fun onResume() {}

    fun onPause() {}

    fun onDestroy() {}
}
