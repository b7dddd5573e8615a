/*
 * Holds one position record as a mutable data class whose fields all default to empty or zero
 * values.
 */
package no.torsadex.safemate.nextofkin.model

data class TorsadexPosition(
    var address: String? = "",
    var posLati: String? = "",
    var posLong: String? = "",
    var posTime: Long? = 0,
    var posType: Int? = 0,
    var trackingType: String? = "",
    var shortAddress: String? = "",
    var tranId: Long? = 0
)
