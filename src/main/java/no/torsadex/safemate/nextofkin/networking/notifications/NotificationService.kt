package no.torsadex.safemate.nextofkin.networking.notifications

import android.app.PendingIntent
import android.content.Intent
import android.util.Log
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import javax.inject.Inject
import no.torsadex.safemate.nextofkin.R
import no.torsadex.safemate.nextofkin.SafemateApplication
import no.torsadex.safemate.nextofkin.ext.getUniqueId
import no.torsadex.safemate.nextofkin.model.TorsadexNotification
import no.torsadex.safemate.nextofkin.networking.repositories.NotificationRepository
import no.torsadex.safemate.nextofkin.ui.EmptyActivity
import no.torsadex.safemate.nextofkin.utils.SessionManager

/**
 * Receives push tokens and messages. A message's data carries the TorsadexNotification fields by
 * name; it is shown and reported back as received.
 */
class NotificationService : FirebaseMessagingService() {

    companion object {
        private const val TAG = "TAG_DEV"
        private const val CHANNEL_ID = "DEVICE_EVENTS"
    }

    @Inject
    lateinit var notificationRepository: NotificationRepository

    override fun onCreate() {
        super.onCreate()
        // The system, not Dagger, creates the service, so the repository is injected here;
        // onNewToken and onMessageReceived run only after onCreate.
        SafemateApplication.appComponents.inject(this)
    }

    /**
     * Only a user who registered for notifications has a token to replace; the new one is stored
     * and registered under the same device id.
     */
    override fun onNewToken(token: String) {
        SessionManager.getNotificationsData() ?: return
        val notificationsData = Pair(token, getUniqueId())
        SessionManager.setNotificationsData(notificationsData)
        notificationRepository.register(
            notificationsData.first,
            notificationsData.second,
            { Log.d(TAG, "Notifications error! ${it.message}") },
            { Log.d(TAG, "Registered new token!") }
        )
    }

    override fun onMessageReceived(message: RemoteMessage) {
        // Gson reads the all-string data map into the typed fields; missing keys keep defaults.
        val gson = Gson()
        val notification = gson.fromJson(gson.toJsonTree(message.data), TorsadexNotification::class.java)
        // A notification payload's title and body take precedence; the data fields fill in when it
        // has none.
        showNotification(
            message.notification?.title ?: notification.deviceName,
            message.notification?.body ?: notification.message,
            notification.notId
        )
        // Reported only after it is shown; a failed report is logged and not retried.
        notificationRepository.updateNotification(
            notification.copy(received = true),
            { Log.d(TAG, "Notification update error! ${it.message}") },
            { Log.d(TAG, "Notification ${notification.notId} received!") }
        )
    }

    /**
     * Tapping the notification opens EmptyActivity, which finishes at once and leaves the app in
     * front.
     */
    private fun showNotification(title: String, text: String, id: Int) {
        val notificationManager = NotificationManagerCompat.from(this)
        // Creating the channel on every message is harmless: an existing channel keeps its
        // importance and only its name is updated.
        notificationManager.createNotificationChannel(
            NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_HIGH)
                .setName(getString(R.string.app_name))
                .build()
        )
        // notId is the request code, so different notifications keep separate PendingIntents;
        // FLAG_IMMUTABLE is required from API 31.
        val pendingIntent = PendingIntent.getActivity(
            this,
            id,
            Intent(this, EmptyActivity::class.java),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        // PRIORITY_HIGH is what counts below API 26, where channels do not exist.
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.notifications_icon)
            .setContentTitle(title)
            .setContentText(text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()
        // Without the notification permission the system drops it silently.
        notificationManager.notify(id, notification)
    }
}
