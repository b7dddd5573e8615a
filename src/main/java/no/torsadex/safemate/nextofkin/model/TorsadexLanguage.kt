/*
 * Holds one language entry with nullable ids, code and name.
 */
package no.torsadex.safemate.nextofkin.model

data class TorsadexLanguage(
        val id: Int?,
        val lanId: Int?,
        val languageCode: String?,
        val languageName: String?
)
