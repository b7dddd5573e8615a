/*
 * Mutable map point with time, tranId and two flags that default to false.
 */
package no.torsadex.safemate.nextofkin.model

data class TorsadexMarker(var lat: Double, var lon: Double,
                        var time: Long, var tranId: Long,
                        var isActive: Boolean = false, var isLatest: Boolean = false)
