/*
 * Fetches the details of one device for the session phone number.
 */
package no.torsadex.safemate.nextofkin.networking.repositories

import no.torsadex.safemate.nextofkin.utils.SessionManager

/**
 * Uses "en" when no language code is stored.
 */
suspend fun MainRepository.getDetailsResponse(deviceSNNum: String) =
    apiService.getDetails(
        SessionManager.getPhoneNumber(),
        deviceSNNum,
        SessionManager.getLanguageCode() ?: "en"
    )
