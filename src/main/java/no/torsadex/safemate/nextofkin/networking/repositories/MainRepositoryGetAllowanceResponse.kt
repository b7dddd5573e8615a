/*
 * Fetches the allowance for a device, using the session phone number and the given device number.
 */
package no.torsadex.safemate.nextofkin.networking.repositories

import no.torsadex.safemate.nextofkin.utils.SessionManager

suspend fun MainRepository.getAllowanceResponse(deviceSNNum: String) =
    apiService.getAllowance(SessionManager.getPhoneNumber(), deviceSNNum)
