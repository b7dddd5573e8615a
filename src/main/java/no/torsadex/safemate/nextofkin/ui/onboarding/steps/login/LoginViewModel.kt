/*
 * Runs the login repository calls and reports their outcome through LiveData that a screen
 * observes. Each method first posts loading true, and its callbacks post loading false plus either
 * a result or an error. getUser feeds the SSO user's credentials back into login with isThroughSSO
 * true, so one SSO sign-in runs two loading cycles. login writes session state to SessionManager
 * both before the network call and after it succeeds.
 */
package no.torsadex.safemate.nextofkin.ui.onboarding.steps.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import javax.inject.Inject

import no.torsadex.safemate.nextofkin.ext.toLocalError
import no.torsadex.safemate.nextofkin.model.LocalError
import no.torsadex.safemate.nextofkin.model.LoginData
import no.torsadex.safemate.nextofkin.model.LoginTypeResponse
import no.torsadex.safemate.nextofkin.model.SSO
import no.torsadex.safemate.nextofkin.networking.repositories.OnboardingRepository
import no.torsadex.safemate.nextofkin.utils.SessionManager
import no.torsadex.safemate.nextofkin.utils.TranslationUtils

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class LoginViewModel @Inject constructor(private val onboardingRepository: OnboardingRepository) : ViewModel() {

    companion object {
        /**
         * Evaluated once, when the companion is first used, so it keeps the translation texts
         * present at that moment.
         */
        val LOGIN_ERROR = LocalError(
            title = TranslationUtils.errorTitleLogin,
            text = TranslationUtils.errorMessageLogin
        )
    }

    /**
     * Every update uses postValue so repository callbacks may run off the main thread; if several
     * values arrive before the main thread runs, observers see only the last one.
     */
    val observeLoginTypeResponse = MutableLiveData<LoginTypeResponse>()
    val observeVerify = MutableLiveData<Boolean>()
    val observeSSO = MutableLiveData<SSO>()
    val observeResetPassword = MutableLiveData<Boolean>()
    val observeLoading = MutableLiveData<Boolean>()
    val observeError = MutableLiveData<LocalError>()

    fun login(emailMobile: String, passwordPin: String, isThroughSSO: Boolean = false) {
        observeLoading.postValue(true)
        // Empty input fails locally with LOGIN_ERROR, and loading is reset first so it does not
        // stay on.
        if (emailMobile.isEmpty() || passwordPin.isEmpty()) {
            observeLoading.postValue(false)
            observeError.postValue(LOGIN_ERROR)
            return
        }
        // Read before the call: if a raw phone number is already stored, a failed login keeps
        // session data; otherwise clearData also wipes the login data saved just below.
        val isAuthentication = SessionManager.getPhoneNumberRaw().isNotEmpty()
        // encrypt is applied to the LoginData before it is stored and sent.
        val loginData = LoginData(emailMobile, passwordPin).apply { encrypt() }
        SessionManager.setLoginData(loginData)
        // On success, any loginType other than "nextOfKin" counts as employee; for example,
        // "nextOfKin" gives false and also blanks the work phone. Market and the SSO flag are
        // stored before observers get the response.
        onboardingRepository.loginType(loginData, onError = {
            if (!isAuthentication) SessionManager.clearData()
            observeLoading.postValue(false)
            observeError.postValue(LOGIN_ERROR)
        }, success = {
            val isEmployee = it.loginType != "nextOfKin"
            SessionManager.setEmployee(isEmployee)
            SessionManager.setMarket(it.market)
            SessionManager.setSSOLogin(isThroughSSO)
            if (!isEmployee) SessionManager.setWorkPhone("")
            observeLoading.postValue(false)
            observeLoginTypeResponse.postValue(it)
        })
    }

    /**
     * Only true is ever posted to observeVerify; failures go to observeError instead.
     */
    fun verifyTFAPin(code: String) {
        observeLoading.postValue(true)
        onboardingRepository.loginTfaVerify(code, onError = {
            observeLoading.postValue(false)
            observeError.postValue(LOGIN_ERROR)
        }, success = {
            observeLoading.postValue(false)
            observeVerify.postValue(true)
        })
    }

    /**
     * Unlike the other calls, the repository's own error is converted with toLocalError rather
     * than replaced by LOGIN_ERROR.
     */
    fun getSSO() {
        observeLoading.postValue(true)
        onboardingRepository.getSSO(onError = {
            observeLoading.postValue(false)
            observeError.postValue(it.toLocalError())
        }, success = {
            observeLoading.postValue(false)
            observeSSO.postValue(it)
        })
    }

    /**
     * On success, loading drops to false briefly and then login turns it on again with the SSO
     * username and pin.
     */
    fun getUser(token: String) {
        observeLoading.postValue(true)
        onboardingRepository.getUser(
            token = token,
            onError = {
                observeLoading.postValue(false)
                observeError.postValue(LOGIN_ERROR)
            },
            success = { userSSO ->
                observeLoading.postValue(false)
                login(userSSO.username, userSSO.pin, true)
            }
        )
    }

    /**
     * The address goes out as a text/plain body, and failure is reported as false on
     * observeResetPassword, not through observeError.
     */
    fun resetPassword(emailMobile: String) {
        observeLoading.postValue(true)
        onboardingRepository.resetPassword(
            emailMobile = emailMobile.toRequestBody("text/plain".toMediaTypeOrNull()),
            onError = {
                observeLoading.postValue(false)
                observeResetPassword.postValue(false)
            },
            success = {
                observeLoading.postValue(false)
                observeResetPassword.postValue(true)
            }
        )
    }
}
