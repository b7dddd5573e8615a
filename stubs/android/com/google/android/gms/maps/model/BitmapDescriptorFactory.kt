// Stands in for the Maps SDK's com.google.android.gms.maps.model.BitmapDescriptor and
// BitmapDescriptorFactory (Google Play services absent here, see com.google.android.gms.maps.MapView).
package com.google.android.gms.maps.model

import android.graphics.Bitmap

class BitmapDescriptor internal constructor(val bitmap: Bitmap)

object BitmapDescriptorFactory {
    /**
     * Needs no map initialization, unlike the SDK.
     */
    @JvmStatic
    fun fromBitmap(bitmap: Bitmap) = BitmapDescriptor(bitmap)
}
