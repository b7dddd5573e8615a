/*
 * Checks NotificationService's handling of token refreshes and incoming messages for a stored
 * login. The token tests hinge on SessionManager's notifications data. When a token and device id
 * pair is stored, a new token is registered on the server under that id and replaces the stored
 * token. When none is stored, nothing reaches the server. The message test checks the posted
 * notification, its report to the server and where a tap on it leads.
 */
package no.torsadex.safemate.nextofkin.networking.notifications

import android.app.NotificationManager
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.RemoteMessage
import no.torsadex.safemate.nextofkin.AppTest
import no.torsadex.safemate.nextofkin.ui.EmptyActivity
import no.torsadex.safemate.nextofkin.utils.SessionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class NotificationServiceTest : AppTest() {

    private val login = "+4791000001"
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        storeLogin(login, "1234")
    }

    /**
     * create() only runs the service's onCreate; the tests then call its callbacks directly, as
     * the messaging library would.
     */
    private fun startService() = Robolectric.buildService(NotificationService::class.java).create().get()

    @Test
    fun newTokenIsRegisteredUnderTheStoredDeviceId() {
        SessionManager.setNotificationsData(Pair("token-1", PHONE_ID))
        startService().onNewToken("token-2")
        waitUntil { server.registry(login).tokens[PHONE_ID] == "token-2" }
        assertEquals(Pair("token-2", PHONE_ID), SessionManager.getNotificationsData())
    }

    @Test
    fun newTokenWithoutRegistrationIsNotSent() {
        startService().onNewToken("token-2")
        // When nothing is sent there is no event to wait for, so the test sleeps briefly and then
        // checks that the server saw no actions.
        Thread.sleep(300)
        assertTrue(server.actions.isEmpty())
        assertNull(SessionManager.getNotificationsData())
    }

    @Test
    fun messageIsPostedReportedAndOpensEmptyActivity() {
        startService().onMessageReceived(RemoteMessage(mapOf("deviceName" to "Ola Nordmann", "deviceSNNum" to "SM100",
            "market" to "NO", "message" to "Alarm from Ola", "notId" to "42", "read" to "false", "timestamp" to "1700000000000")))

        val manager = shadowOf(context.getSystemService(NotificationManager::class.java))
        // The notification is looked up by the message's notId, 42, which is also the key the
        // server's report is stored under.
        val notification = manager.getNotification(42)
        assertEquals("Ola Nordmann", notification.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals("Alarm from Ola", notification.extras.getString(NotificationCompat.EXTRA_TEXT))
        waitUntil { server.registry(login).notifications[42] != null }
        assertTrue(server.registry(login).notifications[42]!!.get("received").asBoolean)

        val tapped = shadowOf(notification.contentIntent).savedIntent
        assertEquals(EmptyActivity::class.java.name, tapped.component?.className)
        // Set up with the tapped intent, EmptyActivity is expected to be finishing at once.
        assertTrue(Robolectric.buildActivity(EmptyActivity::class.java, tapped).setup().get().isFinishing)
    }
}
