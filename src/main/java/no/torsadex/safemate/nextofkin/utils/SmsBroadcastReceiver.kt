package no.torsadex.safemate.nextofkin.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import no.torsadex.safemate.nextofkin.ext.getOtpMessage
import no.torsadex.safemate.nextofkin.ext.parcelable

/**
 * Receives the SMS that SmsRetriever delivers once it has been started (ext.startSmsReceiver).
 * SmsRetriever waits up to five minutes, then reports a timeout.
 */
class SmsBroadcastReceiver(private val otpInterface: OtpInterface) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Other broadcasts reaching this receiver are ignored.
        if (intent.action != SmsRetriever.SMS_RETRIEVED_ACTION) return
        // Without a status there is nothing to act on.
        val status = intent.extras?.parcelable<Status>(SmsRetriever.EXTRA_STATUS) ?: return

        // Status codes other than success and timeout are ignored.
        when (status.statusCode) {
            CommonStatusCodes.SUCCESS -> {
                // A message without a six-digit code is ignored.
                val otp = intent.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)?.getOtpMessage()
                if (!otp.isNullOrEmpty()) otpInterface.onOtpReceived(otp)
            }
            // Reported once the five-minute wait ends without a message.
            CommonStatusCodes.TIMEOUT -> otpInterface.onOtpTimeout()
        }
    }
}
