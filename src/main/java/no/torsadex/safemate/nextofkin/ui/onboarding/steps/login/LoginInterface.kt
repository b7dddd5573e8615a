/*
 * Callbacks the login screens use to report an SSO choice, a forgot-password reopen and a reset
 * request.
 */
package no.torsadex.safemate.nextofkin.ui.onboarding.steps.login

import no.torsadex.safemate.nextofkin.model.SSODetails

interface LoginInterface {
    fun onSSOClicked(sso: SSODetails)
    fun onReopenForgotPasswordDialog()
    fun onResetPasswordClicked(emailMobile: String)
}
