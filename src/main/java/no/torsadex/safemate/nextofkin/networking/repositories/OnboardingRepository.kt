/*
 * Wraps the API calls of the sign-in flows and of setting up a work phone. Each call is launched
 * in one shared scope and reports through a failure callback and a success callback. Several calls
 * read the phone number from SessionManager when their coroutine runs, so it must be stored before
 * they are made. Work-phone setup is two calls in order: saveWorkPhone returns a WorkPhoneToken,
 * and that token is later passed to verifyWorkPhone.
 */
package no.torsadex.safemate.nextofkin.networking.repositories

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import no.torsadex.safemate.nextofkin.model.LoginData
import no.torsadex.safemate.nextofkin.model.LoginTypeResponse
import no.torsadex.safemate.nextofkin.model.SSO
import no.torsadex.safemate.nextofkin.model.UserSSO
import no.torsadex.safemate.nextofkin.model.WorkPhoneToken
import no.torsadex.safemate.nextofkin.networking.api.ApiService
import no.torsadex.safemate.nextofkin.utils.SessionManager
import okhttp3.RequestBody
import retrofit2.HttpException

/**
 * Login, single sign-on, password reset and work-phone calls, each in its own coroutine like
 * MainRepository; both callbacks run on ioDispatcher.
 */
class OnboardingRepository(private val apiService: ApiService, private val ioDispatcher: CoroutineDispatcher) {

    /**
     * SupervisorJob: a failure in one launched call does not cancel the other calls in this scope.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + ioDispatcher)

    /**
     * Sends the encoded phone number; the stored pin goes in the pin header.
     */
    fun loginType(
        loginData: LoginData,
        onError: (Throwable) -> Unit,
        success: (LoginTypeResponse) -> Unit,
    ) = coroutineScope.launch {
        try {
            // Only phoneNum is read from loginData; no other field is sent.
            val response = withContext(ioDispatcher) { apiService.loginType(loginData.phoneNum) }
            success(response)
        } catch (error: HttpException) {
            onError(error)
        } catch (error: Exception) {
            onError(error)
        }
    }

    /**
     * The entered pin goes out with the stored phone number. The success callback gets no value,
     * so success only means the call did not throw.
     */
    fun loginTfaVerify(
        pin: String,
        onError: (Throwable) -> Unit,
        success: () -> Unit,
    ) = coroutineScope.launch {
        try {
            // The reply is discarded; only an exception tells the caller something went wrong.
            withContext(ioDispatcher) { apiService.loginTfaVerify(pin, SessionManager.getPhoneNumber()) }
            success()
        } catch (error: HttpException) {
            onError(error)
        } catch (error: Exception) {
            onError(error)
        }
    }

    fun getSSO(
        onError: (Throwable) -> Unit,
        success: (SSO) -> Unit,
    ) = coroutineScope.launch {
        try {
            val sso = withContext(ioDispatcher) { apiService.getSSO() }
            success(sso)
        } catch (error: HttpException) {
            onError(error)
        } catch (error: Exception) {
            onError(error)
        }
    }

    fun getUser(
        token: String,
        onError: (Throwable) -> Unit,
        success: (UserSSO) -> Unit,
    ) = coroutineScope.launch {
        try {
            val user = withContext(ioDispatcher) { apiService.getUser(token) }
            success(user)
        } catch (error: HttpException) {
            onError(error)
        } catch (error: Exception) {
            onError(error)
        }
    }

    /**
     * The caller builds the request body; this method passes it through unchanged.
     */
    fun resetPassword(
        emailMobile: RequestBody,
        onError: (Throwable) -> Unit,
        success: () -> Unit,
    ) = coroutineScope.launch {
        try {
            withContext(ioDispatcher) { apiService.resetPassword(emailMobile) }
            success()
        } catch (error: HttpException) {
            onError(error)
        } catch (error: Exception) {
            onError(error)
        }
    }

    /**
     * The work number is sent with the stored phone number. The returned token is what
     * verifyWorkPhone needs later as its token argument.
     */
    fun saveWorkPhone(
        workPhoneNumber: String,
        onError: (Throwable) -> Unit,
        success: (WorkPhoneToken) -> Unit,
    ) = coroutineScope.launch {
        try {
            val token = withContext(ioDispatcher) { apiService.saveWorkPhone(SessionManager.getPhoneNumber(), workPhoneNumber) }
            success(token)
        } catch (error: HttpException) {
            onError(error)
        } catch (error: Exception) {
            onError(error)
        }
    }

    /**
     * verifyWorkPhone must follow saveWorkPhone, since its token comes from that call. The success
     * callback receives the reply untyped, as Any.
     */
    fun verifyWorkPhone(
        workPhoneNumber: String,
        token: String,
        key: String,
        uuid: String,
        onError: (Throwable) -> Unit,
        success: (Any) -> Unit,
    ) = coroutineScope.launch {
        try {
            val response = withContext(ioDispatcher) {
                apiService.verifyWorkPhone(SessionManager.getPhoneNumber(), workPhoneNumber, token, key, uuid)
            }
            success(response)
        } catch (error: HttpException) {
            onError(error)
        } catch (error: Exception) {
            onError(error)
        }
    }
}
