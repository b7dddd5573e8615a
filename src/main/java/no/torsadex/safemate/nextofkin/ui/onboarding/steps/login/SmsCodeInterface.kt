/*
 * Callbacks for an SMS code prompt, reporting either a submitted code or a dismissal.
 */
package no.torsadex.safemate.nextofkin.ui.onboarding.steps.login

interface SmsCodeInterface {
    fun onSmsCodeSubmitted(code: String)
    fun onSmsCodeDismissed()
}
