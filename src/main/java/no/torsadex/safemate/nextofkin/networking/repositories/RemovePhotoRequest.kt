/*
 * Asks the server to delete a device's photo, identified by SessionManager's phone number.
 */
package no.torsadex.safemate.nextofkin.networking.repositories

import no.torsadex.safemate.nextofkin.utils.SessionManager

suspend fun MainRepository.removePhotoRequest(deviceSNNum :String) { apiService.deletePhoto(phoneNum = SessionManager.getPhoneNumber(), deviceSNNum= deviceSNNum) }
