// Stands in for Firebase Messaging's com.google.firebase.messaging.FirebaseMessaging: the served
// library gets its token through Google Play services and Google's servers, absent on these machines.
package com.google.firebase.messaging

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.util.UUID

/**
 * Gives a token made once per install and kept in the app's preferences.
 */
class FirebaseMessaging private constructor(private val context: Context) {

    companion object {
        private const val PREFS_NAME = "FirebaseMessagingStandIn"
        private const val TOKEN_KEY = "Token"

        @JvmStatic
        fun getInstance() = FirebaseMessaging(FirebaseApp.getInstance().applicationContext)
    }

    val token: Task<String>
        get() {
            val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            val token = prefs.getString(TOKEN_KEY, null)
                ?: UUID.randomUUID().toString().also { prefs.edit().putString(TOKEN_KEY, it).apply() }
            return Tasks.forResult(token)
        }
}
