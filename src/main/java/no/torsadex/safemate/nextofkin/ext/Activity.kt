package no.torsadex.safemate.nextofkin.ext

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import com.google.android.gms.auth.api.phone.SmsRetriever
import no.torsadex.safemate.nextofkin.utils.SmsBroadcastReceiver

/**
 * Opens the given activity and finishes this one, so screens are replaced rather than stacked.
 */
fun Activity.intent(activityClass: Class<*>) {
    startActivity(Intent(this, activityClass))
    // Finishing after the start leaves this screen off the back stack, so Back does not return to
    // it.
    finish()
}

/**
 * The receiver is registered before SmsRetriever starts, so an early code is not missed; it stays
 * registered when the start fails, and callers unregister it themselves. Only Google Play services,
 * holding SmsRetriever's send permission, can deliver to it.
 */
fun Activity.startSmsReceiver(smsReceiver: SmsBroadcastReceiver, onFailure: () -> Unit) {
    // RECEIVER_EXPORTED is needed because the broadcast is sent from another app.
    ContextCompat.registerReceiver(
        this,
        smsReceiver,
        IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
        SmsRetriever.SEND_PERMISSION,
        null,
        ContextCompat.RECEIVER_EXPORTED
    )
    // Only failure is reported. On success nothing is called here, and any code reaches
    // smsReceiver later.
    SmsRetriever.getClient(this).startSmsRetriever()
        .addOnFailureListener { onFailure() }
}
