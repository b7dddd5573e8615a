/*
 * Login form data; encrypt overwrites both fields in place with their toBase64 results, so calling
 * it again encodes them again.
 */
package no.torsadex.safemate.nextofkin.model

import no.torsadex.safemate.nextofkin.ext.toBase64

data class LoginData(
        var phoneNum: String = "",
        var pin: String = ""
) {

    fun encrypt() {
        phoneNum = phoneNum.toBase64()
        pin = pin.toBase64()
    }

}
