/*
 * Holds one position fix with coordinates kept as strings; coordinates and time stay mutable.
 */
package no.torsadex.safemate.nextofkin.model

data class TorsadexLocation(
        val accuracy: Int?,
        val hdop: Int?,
        val numSat: Int?,
        var posLati: String?,
        var posLong: String?,
        var posTime: Long?,
        val tranId: Long?,
        val valid: Boolean?
) {

    companion object {

        /**
         * Compares all eight constructor fields with ==, so null matches null, and any one
         * differing field makes the fixes unequal.
         */
        fun equals(lhs: TorsadexLocation, rhs: TorsadexLocation): Boolean {
            return lhs.accuracy == rhs.accuracy && lhs.hdop == rhs.hdop && lhs.numSat == rhs.numSat && lhs.posLati == rhs.posLati && lhs.posLong == rhs.posLong && lhs.posTime == rhs.posTime && lhs.tranId == rhs.tranId && lhs.valid == rhs.valid
        }
    }

}
