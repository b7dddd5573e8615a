/*
 * Fetches the customer image URL for the phone number held by SessionManager.
 */
package no.torsadex.safemate.nextofkin.networking.repositories

import no.torsadex.safemate.nextofkin.utils.SessionManager

suspend fun MainRepository.getCustomerImageUrlResponse() =
    apiService.getCustomerImageURL(SessionManager.getPhoneNumber())
