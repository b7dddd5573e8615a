/*
 * Rewrites every request so its scheme, host and port come from the base URL read on that call,
 * keeping the request's encoded path. A changed stored URL therefore applies to the next request.
 */
package no.torsadex.safemate.nextofkin.networking.api

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

class BaseUrlInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val oldBaseUrl = request.url
        // If the base can't become an HttpUrl, the request's own URL is used and the request goes
        // out unchanged.
        val newBaseUrl = TorsadexURLProvider().getBaseURL().toHttpUrlOrNull() ?: oldBaseUrl

        val computedUrl = newBaseUrl.newBuilder()
            .encodedPath(request.url.encodedPath)
            .build()

       val newRequest = request.newBuilder()
            .url(computedUrl)
            .build()
        return chain.proceed(newRequest)
    }
}
