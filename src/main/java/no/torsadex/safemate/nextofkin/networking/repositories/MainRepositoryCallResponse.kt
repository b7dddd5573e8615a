/*
 * Requests a call for one device through the API service, sending the session's phone numbers.
 */
package no.torsadex.safemate.nextofkin.networking.repositories

import no.torsadex.safemate.nextofkin.utils.SessionManager

/**
 * An empty work phone number is sent as a single space.
 */
suspend fun MainRepository.callResponse(deviceSNNum: String) =
    apiService.call(
        SessionManager.getPhoneNumber(),
        deviceSNNum,
        SessionManager.getWorkPhone().ifEmpty { " " }
    )
