/*
 * Lists the devices for the session phone number, in the stored language, or in "en" when none is
 * set.
 */
package no.torsadex.safemate.nextofkin.networking.repositories

import no.torsadex.safemate.nextofkin.utils.SessionManager

suspend fun MainRepository.getDevicesResponse() =
    apiService.getDevices(
        SessionManager.getPhoneNumber(),
        SessionManager.getLanguageCode() ?: "en"
    )
