/*
 * Keeps the user's session and app preferences in the SharedPrefs store under fixed string keys,
 * with a getter and setter for each. Objects such as settings, login data and translations are
 * stored as Gson JSON and parsed again on every read, so derived values like statuses or device
 * types always reflect the last saved settings. Reads of unset keys fall back to empty strings,
 * false, zero, empty lists or default objects. clearData wipes the store but writes a chosen few
 * values back, and clearNetworkData empties WebView storage and cookies.
 */
package no.torsadex.safemate.nextofkin.utils

import android.webkit.CookieManager
import android.webkit.WebStorage
import com.google.android.gms.maps.GoogleMap
import no.torsadex.safemate.nextofkin.ext.fromBase64
import no.torsadex.safemate.nextofkin.model.BiometricType
import no.torsadex.safemate.nextofkin.model.DeviceType
import no.torsadex.safemate.nextofkin.model.LoginData
import no.torsadex.safemate.nextofkin.model.TorsadexLanguage
import no.torsadex.safemate.nextofkin.model.TorsadexSettings
import no.torsadex.safemate.nextofkin.model.TorsadexStatus

object SessionManager {

    /**
     * These key strings are what is persisted; renaming any of them makes values saved under the
     * old string unreadable.
     */
    private const val API_URL_KEY = "ApiUrlKey"
    private const val BIOMETRICS_ACTIVE_KEY = "BiometricsActiveKey"
    private const val BIOMETRICS_TYPE_KEY = "BiometricsTypeKey"
    private const val EMPLOYEE_KEY = "EmployeeKey"
    private const val LANGUAGE_KEY = "LanguageKey"
    private const val LOGIN_DATA_KEY = "UserInfoKey"
    private const val MAP_TYPE_KEY = "MapTypeKey"
    private const val MARKET_KEY = "MarketKey"
    private const val PRIVACY_POLICY_KEY = "PrivacyPolicyKey"
    private const val NOTIFICATIONS_KEY = "NotificationsKey"
    private const val NOTIFICATIONS_DATA_KEY = "NotificationsDataKey"
    private const val SHOW_TRACKING_KEY = "ShowTrackingKey"
    private const val SSO_LOGIN_KEY = "SSOLoginKey"
    private const val TRANSLATIONS_KEY = "TranslationsKey"
    private const val SETTINGS_KEY = "SettingsKey"
    private const val WELCOME_KEY = "WelcomeKey"
    private const val WORK_PHONE_KEY = "WorkPhoneNumberKey"
    private const val WORK_PHONE_ONBOARDING_KEY = "WorkPhoneOnboardingKey"

    /**
     * Uses the SharedPrefs singleton, so this object and other users of that instance read and
     * write the same preferences file.
     */
    private val sharedPrefs = SharedPrefs.getInstance() ?: SharedPrefs()

    /**
     * True until setSettings has run, and again after clearData, since settings are not kept
     * across the clear.
     */
    val isEmpty get() = (settings == null)

    val torsadexStatuses
        get() = settings?.deviceStatusRanks ?: listOf<TorsadexStatus>()

    val deviceTypes
        get() = settings?.deviceTypes ?: listOf<DeviceType>()

    fun getDeviceTrackingTypeImage(name: String): String {
        // Returns an empty string when settings are missing or no tracking type has that exact
        // name; with duplicate names the first match wins.
        return settings?.deviceTrackingTypes?.find { it.name == name }?.imageURL ?: ""
    }

    fun setSettings(torsadexSettings: TorsadexSettings) {
        sharedPrefs.saveObject(SETTINGS_KEY, torsadexSettings)
    }

    /**
     * Re-reads and parses the settings JSON on each access, and is null when the key is unset.
     */
    private val settings get() = sharedPrefs.getObject<TorsadexSettings>(SETTINGS_KEY)

    fun setWorkPhone(workPhone: String) {
        sharedPrefs.saveString(WORK_PHONE_KEY, workPhone)
    }

    fun getWorkPhone() = sharedPrefs.getString(WORK_PHONE_KEY)

    fun setWorkPhoneOnboarding(hasShown: Boolean = true) {
        sharedPrefs.saveBool(WORK_PHONE_ONBOARDING_KEY, hasShown)
    }

    fun hasShownWorkPhoneOnboarding() = sharedPrefs.getBool(WORK_PHONE_ONBOARDING_KEY)

    fun setMapType(mapType: Int) {
        sharedPrefs.saveInt(MAP_TYPE_KEY, mapType)
    }

    fun getMapType(): Int {
        // An unset key reads as 0, which is mapped to the normal map type; any stored nonzero
        // value is returned as is.
        return when (val mapType = sharedPrefs.getInt(MAP_TYPE_KEY)) {
            0 -> GoogleMap.MAP_TYPE_NORMAL
            else -> mapType
        }
    }

    fun setTranslations(translations: Map<String, String>) {
        sharedPrefs.saveObject(TRANSLATIONS_KEY, translations)
    }

    fun getTranslations(): Map<String, String> {
        // Falls back to TranslationUtils.fallbackTranslations when nothing is stored.
        return sharedPrefs.getObject<Map<String, String>>(TRANSLATIONS_KEY)
            ?: TranslationUtils.fallbackTranslations
    }

    fun getLanguageOptions(): List<TorsadexLanguage> {
        return settings?.languages ?: listOf()
    }

    fun setEmployee(hasApproved: Boolean) {
        sharedPrefs.saveBool(EMPLOYEE_KEY, hasApproved)
    }

    fun isEmployee() = sharedPrefs.getBool(EMPLOYEE_KEY)

    fun setMarket(market: String) {
        sharedPrefs.saveString(MARKET_KEY, market)
    }

    fun getMarket() = sharedPrefs.getString(MARKET_KEY)

    fun setShowTracking(shouldShow: Boolean) {
        sharedPrefs.saveBool(SHOW_TRACKING_KEY, shouldShow)
    }

    fun shouldShowTracking(): Boolean = sharedPrefs.getBool(SHOW_TRACKING_KEY)

    fun setSSOLogin(isSSOLogin: Boolean) {
        sharedPrefs.saveBool(SSO_LOGIN_KEY, isSSOLogin)
    }

    fun isSSOLogin() = sharedPrefs.getBool(SSO_LOGIN_KEY)

    fun setShowWelcome(shouldShow: Boolean) {
        sharedPrefs.saveBool(WELCOME_KEY, shouldShow)
    }

    fun shouldShowWelcome() = sharedPrefs.getBool(WELCOME_KEY)

    fun setApiUrl(apiUrl: String) {
        sharedPrefs.saveString(API_URL_KEY, apiUrl)
    }

    fun getApiUrl() = sharedPrefs.getString(API_URL_KEY)

    /**
     * Unlike getPhoneNumber, this passes the stored phone number through fromBase64; with no login
     * data stored it returns the default LoginData's value.
     */
    fun getPhoneNumberRaw() = getRawLoginData().phoneNum

    fun setLoginData(loginData: LoginData) {
        sharedPrefs.saveObject(LOGIN_DATA_KEY, loginData)
    }

    /**
     * Returns the stored fields unchanged, or a default LoginData when none is saved.
     */
    private val loginData get() = sharedPrefs.getObject<LoginData>(LOGIN_DATA_KEY) ?: LoginData()

    private fun getRawLoginData(): LoginData {
        val data = sharedPrefs.getObject<LoginData>(LOGIN_DATA_KEY) ?: return LoginData()
        return LoginData(phoneNum = data.phoneNum.fromBase64(), pin = data.pin.fromBase64())
    }

    fun getPhoneNumber() = loginData.phoneNum

    fun getPin() = loginData.pin

    fun getLanguageCode(): String? {
        // getString yields an empty string for an unset key, and that is turned into null here.
        val code = sharedPrefs.getString(LANGUAGE_KEY)
        return when {
            code.isNotEmpty() -> code
            else -> null
        }
    }

    fun setLanguageCode(languageCode: String) {
        sharedPrefs.saveString(LANGUAGE_KEY, languageCode)
    }

    fun getLanguageName(): String {
        // A null or unknown code, for example "de", maps to English.
        return when (getLanguageCode()) {
            "nb" -> "Norsk"
            "sv" -> "Svenska"
            "da" -> "Dansk"
            "is" -> "Islandsk"
            else -> "English"
        }
    }

    /**
     * Null when no type has ever been saved.
     */
    fun getBiometricsType() = sharedPrefs.getObject<BiometricType>(BIOMETRICS_TYPE_KEY)

    fun setBiometricsType(biometricType: BiometricType) {
        sharedPrefs.saveObject(BIOMETRICS_TYPE_KEY, biometricType)
    }

    fun setBiometricsActivity(isActive: Boolean) {
        sharedPrefs.saveBool(BIOMETRICS_ACTIVE_KEY, isActive)
    }

    fun isBiometricsActive() = sharedPrefs.getBool(BIOMETRICS_ACTIVE_KEY)

    fun getNotificationsData(): Pair<String, String>? {
        return sharedPrefs.getObject<Pair<String, String>>(NOTIFICATIONS_DATA_KEY)
    }

    fun setNotificationsData(notificationData: Pair<String, String>) {
        sharedPrefs.saveObject(NOTIFICATIONS_DATA_KEY, notificationData)
    }

    fun setNotifications(hasAccepted: Boolean) {
        sharedPrefs.saveBool(NOTIFICATIONS_KEY, hasAccepted)
    }

    fun hasAcceptedNotifications() = sharedPrefs.getBool(NOTIFICATIONS_KEY)

    fun setPrivacyPolicy(hasAccepted: Boolean) {
        sharedPrefs.saveBool(PRIVACY_POLICY_KEY, hasAccepted)
    }

    fun hasAcceptedPrivacyPolicy() = sharedPrefs.getBool(PRIVACY_POLICY_KEY)

    fun clearNetworkData() {
        WebStorage.getInstance().deleteAllData()
        // flush writes the cookie store's in-memory state to persistent storage.
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
    }

    /**
     * Snapshots language, translations, work-phone values and the API URL before wiping prefs, so
     * a logout or failed login keeps them; everything else, including login data and settings, is
     * lost.
     */
    fun clearData() {
        // values kept across the clear below
        val languageCode =
            getLanguageCode() ?: ""
        // Read before the clear; when nothing is stored this is the fallback map, which then gets
        // written back as stored translations.
        val translations = getTranslations()
        val workPhone = getWorkPhone()
        val hasShownWorkPhoneOnboarding =
            hasShownWorkPhoneOnboarding()
        val apiUrl = getApiUrl()

        clearNetworkData()

        sharedPrefs.clear()
        // Unset values come back as empty strings or false, so after a clear these keys hold those
        // defaults explicitly rather than being absent.
        setWorkPhone(workPhone)
        setWorkPhoneOnboarding(hasShownWorkPhoneOnboarding)
        setApiUrl(apiUrl)
        // With no language code saved, translations are not restored either; for example, a user
        // who never picked a language loses stored translations, and later reads get the fallback
        // map.
        if (languageCode.isEmpty()) {
            return
        }
        setLanguageCode(languageCode)
        setTranslations(translations)
    }
}
