/*
 * String helpers for a numeric check, a UTF-8 Base64 round trip without line wrapping, and
 * extracting a six-digit code.
 */
package no.torsadex.safemate.nextofkin.ext

import android.util.Base64

import java.nio.charset.StandardCharsets

/**
 * Allows an optional minus sign and an optional decimal part, e.g. "-3.5", but not "3." or "+3".
 */
val String.isNumeric: Boolean
    get() = "-?\\d+(\\.\\d+)?".toRegex().matches(this)

fun String.toBase64(): String {
    return  Base64.encodeToString(this.toByteArray(StandardCharsets.UTF_8), Base64.NO_WRAP)
}

fun String.fromBase64(): String {
    return  Base64.decode(this, Base64.NO_WRAP).decodeToString()
}

/*For 6 digit number*/
fun String.getOtpMessage() : String {
    val pattern = Regex(
        "\\d{6}"

    )
    // Returns the first run of six digits, or an empty string when there is none. For "1234567" it
    // returns "123456".
    return pattern.find(this)?.value ?: ""

}
