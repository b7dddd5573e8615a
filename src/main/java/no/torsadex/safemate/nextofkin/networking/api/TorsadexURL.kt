/*
 * Lists the three known API base URLs, each ending in a slash so relative paths append.
 */
package no.torsadex.safemate.nextofkin.networking.api

enum class TorsadexURL(val url: String) {
    BETA("https://api-beta.vendor.example/api/sec/nextofkin/"),
    STAGING("https://api-stage.vendor.example/api/sec/nextofkin/"),
    PRODUCTION("https://api.vendor.example/api/sec/nextofkin/")
}
