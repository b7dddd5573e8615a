/*
 * Uploads a prebuilt multipart image as a device's photo, sending SessionManager's phone number
 * alongside.
 */
package no.torsadex.safemate.nextofkin.networking.repositories

import no.torsadex.safemate.nextofkin.utils.SessionManager
import okhttp3.MultipartBody

suspend fun MainRepository.uploadPhotoRequest(deviceSNNum :String, image : MultipartBody.Part) { apiService.uploadPhoto(phoneNum = SessionManager.getPhoneNumber(), deviceSNNum= deviceSNNum,file = image) }
