package no.torsadex.safemate.nextofkin.model

/**
 * The token the work-phone save call returns; it is sent back with the SMS code to verify. Null or
 * empty means no code was sent.
 */
data class WorkPhoneToken(
    val token: String? = ""
)
