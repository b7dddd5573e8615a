/*
 * Login type result in which type may be null and privacyPolicyAccepted defaults to false.
 */
package no.torsadex.safemate.nextofkin.model

data class LoginTypeResponse (

	val loginType : String,
	val market : String,
	val type : String?,
	val privacyPolicyAccepted : Boolean? = false
)
