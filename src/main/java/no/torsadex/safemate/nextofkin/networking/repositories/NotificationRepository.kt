/*
 * Sends push-token registration, unregistration and notification-status updates to the API for the
 * stored phone number. Each method launches a coroutine in one shared scope and reports only
 * through its callback pair. The returned Job lets a caller cancel or join the call.
 */
package no.torsadex.safemate.nextofkin.networking.repositories

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import no.torsadex.safemate.nextofkin.model.TorsadexNotification
import no.torsadex.safemate.nextofkin.networking.api.ApiService
import no.torsadex.safemate.nextofkin.utils.SessionManager
import retrofit2.HttpException

/**
 * Push registration and notification calls, each in its own coroutine like MainRepository; both
 * callbacks run on ioDispatcher.
 */
class NotificationRepository(private val apiService: ApiService, private val ioDispatcher: CoroutineDispatcher) {

    /**
     * The SupervisorJob keeps one failed child from cancelling the others in this scope. Nothing
     * here cancels the scope, so calls run on after the caller that started them is gone.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + ioDispatcher)

    /**
     * NotificationService calls this from onNewToken after storing the new token and device id
     * pair. The phone number is read when the coroutine runs, not when register is called.
     */
    fun register(
        token: String,
        deviceId: String,
        onError: (Throwable) -> Unit,
        onSuccess: (Map<String, String>) -> Unit,
    ) = coroutineScope.launch {
        try {
            val response = withContext(ioDispatcher) {
                apiService.registerNotifications(SessionManager.getPhoneNumber(), token, deviceId)
            }
            onSuccess(response)
        } catch (error: HttpException) {
            onError(error)
        } catch (error: Exception) {
            onError(error)
        }
    }

    /**
     * Uses the device id stored at registration and the stored market; with nothing stored the
     * device id is sent empty.
     */
    fun unregister(
        onError: (Throwable) -> Unit,
        onSuccess: (Map<String, String>) -> Unit,
    ) = coroutineScope.launch {
        try {
            val deviceId = SessionManager.getNotificationsData()?.second.orEmpty()
            val response = withContext(ioDispatcher) {
                apiService.unregisterNotifications(SessionManager.getPhoneNumber(), deviceId, SessionManager.getMarket())
            }
            onSuccess(response)
        } catch (error: HttpException) {
            onError(error)
        } catch (error: Exception) {
            onError(error)
        }
    }

    /**
     * NotificationService passes a copy of the received notification with received set to true,
     * and the whole object is sent back.
     */
    fun updateNotification(
        notification: TorsadexNotification,
        onError: (Throwable) -> Unit,
        onSuccess: () -> Unit,
    ) = coroutineScope.launch {
        try {
            // The reply is not read; the call counts as successful if it completes without
            // throwing.
            withContext(ioDispatcher) { apiService.updateNotification(notification) }
            onSuccess()
        } catch (error: HttpException) {
            onError(error)
        } catch (error: Exception) {
            onError(error)
        }
    }
}
