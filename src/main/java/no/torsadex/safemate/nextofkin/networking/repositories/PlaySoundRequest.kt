/*
 * Asks the server to play a sound on a device, sending SessionManager's phone number.
 */
package no.torsadex.safemate.nextofkin.networking.repositories

import no.torsadex.safemate.nextofkin.utils.SessionManager

suspend fun MainRepository.playSoundRequest(deviceSNNum :String) { apiService.playSound(phoneNum = SessionManager.getPhoneNumber(), deviceSNNum= deviceSNNum) }
