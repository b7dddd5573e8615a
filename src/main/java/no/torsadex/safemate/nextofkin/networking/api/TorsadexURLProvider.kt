/*
 * Uses the stored API URL when it is non-empty and the production entry otherwise. A malformed
 * stored string throws MalformedURLException.
 */
package no.torsadex.safemate.nextofkin.networking.api

import java.net.URL
import no.torsadex.safemate.nextofkin.utils.SessionManager

class TorsadexURLProvider {
    fun getBaseURL(): URL {
        val apiURL = SessionManager.getApiUrl()
        val defaultURL = TorsadexURL.PRODUCTION.url
        return URL(if (apiURL.isNotEmpty()) apiURL else defaultURL)
    }
}
