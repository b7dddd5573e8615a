/*
 * Receives taps from TorsadexActions: isPlay is true for play sound and false for call.
 */
package no.torsadex.safemate.nextofkin.utils.design

interface TorsadexActionsInterface {
    fun onActionClicked(isPlay: Boolean, deviceSNNum: String)
}
