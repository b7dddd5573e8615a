package no.torsadex.safemate.nextofkin.networking.repositories

import no.torsadex.safemate.nextofkin.utils.SessionManager

/**
 * Takes no arguments; the next of kin comes only from SessionManager.getPhoneNumber().
 */
suspend fun MainRepository.setPrivacyPolicyRequest() { apiService.setPrivacyPolicy(phoneNum = SessionManager.getPhoneNumber()) }
