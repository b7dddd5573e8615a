/*
 * Groups four Boolean flags, a nullable URL string and a mutable list of SSODetails.
 */
package no.torsadex.safemate.nextofkin.model

data class SSO(
    val ldapOnly: Boolean,
    val ssoSelect: Boolean,
    val ssoUser: Boolean,
    val ssoAdmin: Boolean,
    val renounceUrl: String?,
    val idps: MutableList<SSODetails>
)
