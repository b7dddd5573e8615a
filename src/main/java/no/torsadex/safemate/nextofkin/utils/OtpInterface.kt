/*
 * Callback contract for a one-time code: the code arrives, or time runs out.
 */
package no.torsadex.safemate.nextofkin.utils

interface OtpInterface {
    fun onOtpReceived(otp: String)
    fun onOtpTimeout()
}
