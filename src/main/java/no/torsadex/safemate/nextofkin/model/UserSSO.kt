/*
 * Holds a username and pin pair, both defaulting to empty strings.
 */
package no.torsadex.safemate.nextofkin.model

data class UserSSO(
    var username: String = "",
    var pin: String = ""
)
