/*
 * Fetches position details for the given tranId and device, with the session phone number sent
 * last.
 */
package no.torsadex.safemate.nextofkin.networking.repositories

import no.torsadex.safemate.nextofkin.utils.SessionManager

suspend fun MainRepository.getPositionResponse(tranId: String, deviceSNNum: String) =
    apiService.getPositionDetails(tranId, deviceSNNum, SessionManager.getPhoneNumber())
