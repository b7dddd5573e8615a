/*
 * Fetches a device's locations for the session phone number within the given map session.
 */
package no.torsadex.safemate.nextofkin.networking.repositories

import no.torsadex.safemate.nextofkin.utils.SessionManager

suspend fun MainRepository.getLocationsResponse(deviceSNNum: String, mapSessionId: String) =
    apiService.getLocations(
        SessionManager.getPhoneNumber(),
        deviceSNNum,
        mapSessionId
    )
