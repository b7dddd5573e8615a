/*
 * Fetches translations for a language code chosen by the caller rather than read from the session.
 */
package no.torsadex.safemate.nextofkin.networking.repositories

suspend fun MainRepository.getTranslationsResponse(languageCode: String) =
    apiService.getTranslations(languageCode)
