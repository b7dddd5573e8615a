/*
 * Checks SessionManager and TranslationUtils: a stored login is kept encoded and read back raw,
 * clearData keeps only a few settings, a loaded translation map overrides built-in texts key by
 * key, language names map to codes, and getSinceUpdated formats an elapsed time. storeLogin and
 * server come from AppTest.
 */
package no.torsadex.safemate.nextofkin.utils

import no.torsadex.safemate.nextofkin.AppTest
import no.torsadex.safemate.nextofkin.ext.getSinceUpdated
import org.junit.Assert.assertEquals
import org.junit.Test

class SessionTest : AppTest() {

    @Test
    fun loginIsStoredEncodedAndReadBackDecoded() {
        storeLogin("kari@example.com", "kari2024")
        // getPhoneNumber returns the value as stored, and getPhoneNumberRaw returns the decoded
        // login.
        assertEquals("a2FyaUBleGFtcGxlLmNvbQ==", SessionManager.getPhoneNumber())
        assertEquals("kari@example.com", SessionManager.getPhoneNumberRaw())
    }

    @Test
    fun clearDataKeepsLanguageTranslationsWorkPhoneAndApiUrlOnly() {
        storeLogin("nurse@example.com", "4321")
        SessionManager.setWorkPhone("+4790000000")
        SessionManager.setWorkPhoneOnboarding()
        SessionManager.setTranslations(mapOf("apiLogout" to "Logg ut"))
        SessionManager.setEmployee(true)

        // Without a chosen language the translations are not kept.
        SessionManager.clearData()
        // The login and the employee flag are wiped, while the work phone, its onboarding flag and
        // the API URL survive.
        assertEquals("", SessionManager.getPhoneNumberRaw())
        assertEquals(false, SessionManager.isEmployee())
        assertEquals("+4790000000", SessionManager.getWorkPhone())
        assertEquals(true, SessionManager.hasShownWorkPhoneOnboarding())
        assertEquals(server.url, SessionManager.getApiUrl())
        assertEquals(TranslationUtils.fallbackTranslations, SessionManager.getTranslations())

        SessionManager.setLanguageCode("nb")
        SessionManager.setTranslations(mapOf("apiLogout" to "Logg ut"))
        SessionManager.clearData()
        assertEquals("nb", SessionManager.getLanguageCode())
        assertEquals(mapOf("apiLogout" to "Logg ut"), SessionManager.getTranslations())
    }

    @Test
    fun loadedTranslationsWinOverTheBuiltInTexts() {
        assertEquals("Log out", TranslationUtils.logout)
        SessionManager.setTranslations(mapOf("apiLogout" to "Logg ut"))
        // The map is stored first and reloaded second, and logout is read only after the reload.
        TranslationUtils.reloadTranslations()
        assertEquals("Logg ut", TranslationUtils.logout)
        // A key the loaded map lacks still has its built-in text.
        assertEquals("Cancel", TranslationUtils.cancel)
    }

    @Test
    fun languageCodeGoesByTheNamesFirstLetter() {
        // Lower-case "svenska" still gives "sv", and both "English" and the empty name give "en".
        assertEquals(listOf("nb", "sv", "da", "is", "en", "en"),
            listOf("Norsk", "svenska", "Dansk", "Islandsk", "English", "").map(TranslationUtils::getLanguageCodeFromName))
    }

    @Test
    fun timeSinceUpdateShowsTheCoarsestUnit() {
        val now = System.currentTimeMillis()
        // Each offset is subtracted from one fixed now: 7_300_000 ms is just over 2 hours,
        // 90_000_000 ms is 25 hours and shows as 1 day, and 260_000_000 ms is about 3 days.
        assertEquals(listOf("Just now", "5 secs ago", "1 min ago", "5 mins ago", "2 hrs ago", "1 day ago", "3 days ago"),
            listOf(0L, 5_000L, 60_000L, 300_000L, 7_300_000L, 90_000_000L, 260_000_000L).map { (now - it).getSinceUpdated() })
    }
}
