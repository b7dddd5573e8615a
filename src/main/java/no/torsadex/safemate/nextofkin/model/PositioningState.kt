/*
 * Holds mutable button, timer and message state for positioning; defaults leave the button hidden
 * and the text null.
 */
package no.torsadex.safemate.nextofkin.model

data class PositioningState(
    var deviceSNNum: String = "",
    var shouldShowButton: Boolean = false,
    var shouldDisableButton: Boolean = false,
    var shouldStartTimer: Boolean = false,
    var positioningNotAvailableText: String? = null
)
