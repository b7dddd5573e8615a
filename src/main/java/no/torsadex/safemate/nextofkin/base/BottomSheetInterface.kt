/*
 * Callback contract for reacting when a bottom sheet is dismissed.
 */
package no.torsadex.safemate.nextofkin.base

interface BottomSheetInterface {
    fun onSheetDismissed()
}
