/*
 * Callbacks that NewFeatureDialog sends its host for the positive choice and for closing.
 */
package no.torsadex.safemate.nextofkin.utils.design

interface NewFeatureInterface {
    fun onPositiveButtonClicked()
    fun onNewFeatureDialogDismissed()
}
