// Stands in for Firebase Messaging's com.google.firebase.messaging.RemoteMessage (Google Play
// services absent here, see FirebaseMessagingService).
package com.google.firebase.messaging

/**
 * A push message: its data map and, when sent with one, its notification part.
 */
class RemoteMessage(val data: Map<String, String>, val notification: Notification? = null) {

    class Notification(val title: String?, val body: String?)
}
