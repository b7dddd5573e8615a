/*
 * Fetches settings from the API service without sending a session phone number or language.
 */
package no.torsadex.safemate.nextofkin.networking.repositories

suspend fun MainRepository.getSettingsResponse() =
    apiService.getSettings()
