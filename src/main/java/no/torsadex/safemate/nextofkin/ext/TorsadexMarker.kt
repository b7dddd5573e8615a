/*
 * Connects TorsadexMarker data to Google Maps markers. It builds MarkerOptions titled with the
 * tranId and compares map markers with data by exact coordinates. It also searches lists by
 * coordinate or by tranId, and removeRedundant relies on the coordinate check to prune the map.
 */
package no.torsadex.safemate.nextofkin.ext

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

import java.util.ArrayList

import no.torsadex.safemate.nextofkin.model.TorsadexMarker

fun TorsadexMarker.toMarkerOptions(): MarkerOptions {
    return MarkerOptions().position(
        position()
    ).title(tranId.toString())
}

fun TorsadexMarker.position(): LatLng {
    return LatLng(
        lat,
        lon
    )
}

/**
 * Coordinates are compared with exact double equality, so values that differ only by rounding
 * count as different. A null marker never matches.
 */
fun Marker?.isSamePosition(torsadexMarker: TorsadexMarker): Boolean {
    return if (this == null) {
        return false
    } else this.position.latitude == torsadexMarker.lat && this.position.longitude == torsadexMarker.lon
}

/**
 * The comparison is strict, so an equal time is not newer.
 */
fun TorsadexMarker.isNewer(torsadexMarker: TorsadexMarker): Boolean {
    return this.time > torsadexMarker.time
}

/**
 * Keeps only map markers at the position of the last TorsadexMarker flagged isLatest; each other
 * marker is removed from the map and from this list. With no latest marker nothing is removed.
 */
fun ArrayList<Marker>.removeRedundant(newMarkers: ArrayList<TorsadexMarker>) {

    // If several markers are flagged isLatest, the last one in list order wins.
    var latestMarker : TorsadexMarker? = null
    newMarkers.forEach { marker ->
        if (marker.isLatest) {
            latestMarker = marker
        }
    }

    if (latestMarker == null) return

    // Deleting through the iterator avoids a ConcurrentModificationException. marker.remove()
    // takes the marker off the map, and iterator.remove() takes it out of this list.
    val iterator = this.iterator()
    while (iterator.hasNext()) {
        val marker = iterator.next()
        // A var captured by the lambda can't be smart-cast, so !! is used; it is non-null after
        // the early return above.
        if (!marker.isSamePosition(latestMarker!!)) {
            marker.remove()
            iterator.remove()
        }
    }
}

/**
 * Returns the first index with exactly equal lat and lon, or -1.
 */
fun List<TorsadexMarker>.indexOfByCoordinate(torsadexMarker: TorsadexMarker): Int {
    forEachIndexed { index: Int, marker: TorsadexMarker ->
        if (marker.lat == torsadexMarker.lat && marker.lon == torsadexMarker.lon) {
            return index
        }
    }
    return -1
}

/**
 * Returns the first index whose tranId matches, or -1. The non-local return works because
 * forEachIndexed is inline.
 */
fun List<TorsadexMarker>.indexOfByTranId(torsadexMarker: TorsadexMarker): Int {
    forEachIndexed { index: Int, marker: TorsadexMarker ->
        if (torsadexMarker.tranId == marker.tranId) {
            return index
        }
    }
    return -1
}
