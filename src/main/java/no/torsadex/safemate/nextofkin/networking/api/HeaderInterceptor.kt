/*
 * Adds a JSON content type, Basic credentials and Connection: close to every request. It also adds
 * a pin header when the session's pin is non-empty. header() replaces any value of the same name
 * that is already set.
 */
package no.torsadex.safemate.nextofkin.networking.api

import android.util.Base64
import java.io.IOException
import no.torsadex.safemate.nextofkin.utils.SessionManager
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("Content-Type", "application/json;charset=UTF-8")
            .header("Authorization", getBasicAuth())
            .header("Connection", "close")
        if (SessionManager.getPin().isNotEmpty()) {
            request.header("pin", SessionManager.getPin())
        }
        return chain.proceed(request.build())
    }

    private fun getBasicAuth(): String {
        val username = "YOUR_API_USERNAME"
        val password = "YOUR_API_PASSWORD"
        val auth: String = "$username:$password"
        val data: ByteArray = auth.toByteArray()
        // NO_WRAP keeps the Base64 text on one line, because a trailing newline would make the
        // header value invalid.
        val base64 = Base64.encodeToString(data, Base64.NO_WRAP)
        return "Basic $base64"
    }
}
