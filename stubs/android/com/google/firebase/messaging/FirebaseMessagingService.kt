// Stands in for Firebase Messaging's com.google.firebase.messaging.FirebaseMessagingService: the
// served library receives tokens and messages through Google Play services, absent on these machines.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * Nothing calls these here but the app itself or a test, as Firebase would.
 */
open class FirebaseMessagingService : Service() {

    open fun onNewToken(token: String) {}

    open fun onMessageReceived(message: RemoteMessage) {}

    override fun onBind(intent: Intent?): IBinder? = null
}
