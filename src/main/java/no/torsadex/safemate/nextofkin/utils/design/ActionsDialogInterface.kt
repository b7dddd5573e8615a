package no.torsadex.safemate.nextofkin.utils.design

/**
 * Callback for ActionsDialog; isDismissed is true when the action was not confirmed.
 */
interface ActionsDialogInterface {
    /**
     * isPlay and deviceSNNum are passed back as the dialog was built with them.
     */
    fun onActionsDialogClosed(isDismissed: Boolean, isPlay: Boolean, deviceSNNum: String)
}
