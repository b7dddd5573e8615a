/*
 * Provides the app's user-facing texts by key, taking each from a translation map loaded through
 * SessionManager and, when that map is absent or lacks the key, from a built-in English table. The
 * single object caches the loaded map in one field, filled on first use and replaced by
 * reloadTranslations. Every text property and getGsmStrength funnel into the private getText,
 * which adds the "api" prefix and does the two-step lookup. Two helpers turn the system locale or
 * a language name into a short language code.
 */
package no.torsadex.safemate.nextofkin.utils

import java.util.Locale

/**
 * As a Kotlin object it is created once, on first access, and its members are initialized in
 * source order: translations is set to null, then the init block loads the map, and
 * fallbackTranslations is assigned last. Any code that runs during init must therefore not call
 * getText, because the fallback table is not yet assigned at that point. In mapOf a repeated key
 * keeps only the later value, so adding a key that already exists in the table silently replaces
 * the earlier text.
 */
object TranslationUtils {

    /**
     * Holds the last map obtained from SessionManager. A null value and a missing key are handled
     * the same way by getText: both fall through to the built-in table.
     */
    private var translations: Map<String, String>? = null

    init {
        // Runs on the first touch of any member, so the first getter call already sees whatever
        // SessionManager.getTranslations returned at that moment.
        reloadTranslations()
    }

    /**
     * Replaces the cached reference as a whole, so call it after the session's translations
     * change. No getter stores its own result; each one reads this field anew, so the next text
     * read after a reload uses the new map.
     */
    fun reloadTranslations() {
        translations = SessionManager.getTranslations()
    }

    /**
     * Returns the language code for the current system language
     */
    fun getSystemLanguageCode(): String {
        // Takes the language part of the JVM default locale, which is lower case: a default of
        // nb_NO gives "nb". A locale without a language gives an empty string. The result is not
        // passed through getLanguageCodeFromName.
        return Locale.getDefault().language
    }

    /**
     * Returns the language code from the language name
     */
    fun getLanguageCodeFromName(languageName: String): String {
        // Stays "en" when no branch matches, which covers an empty name, since startsWith is false
        // for "" here, and names such as "Français".
        var code = "en"

        // Only the first character is compared, ignoring case, so "english" and "English" both
        // give "en", "Norsk" gives "nb", "islandsk" gives "is" and "Dansk" gives "da". Each branch
        // tests a different letter, so the order of the branches does not change any result.
        if (languageName.startsWith("e", true)) {
            code = "en"
        } else if (languageName.startsWith("n", true)) {
            code = "nb"
        } else if (languageName.startsWith("i", true)) {
            code = "is"
        } else if (languageName.startsWith("s", true)) {
            code = "sv"
        } else if (languageName.startsWith("d", true)) {
            code = "da"
        }

        return code
    }

    /**
     *  GSM Status
     */
    fun getGsmStrength(level: Int): String = getText("Gsm$level")

    /**
     * Relative time and location translations
     */
    val justNow get() = getText("JustNow")
    /**
     * The built-in relative-time texts begin with a space, so appending one directly to a number
     * yields for example "3" + " days ago" = "3 days ago". The singular keys give the same form
     * for a count of one.
     */
    val daysAgo get() = getText("DaysAgo")
    val dayAgo get() = getText("DayAgo")
    val hoursAgo get() = getText("HoursAgo")
    val hourAgo get() = getText("HourAgo")
    val minsAgo get() = getText("MinsAgo")
    val minAgo get() = getText("MinAgo")
    val secsAgo get() = getText("SecsAgo")
    val secAgo get() = getText("SecAgo")
    /**
     * The fallback for this key contains a line break, so the text shows on two lines wherever
     * line breaks are honoured.
     */
    val noLocationCapabilities get() = getText("NoLocationCapabilities")
    val noAddressFound get() = getText("NoAddressFound")

    val noLocationFound get() = getText("NoLocationFound")
    val unableToDetermine get() = getText("UnableToDetermine")

    /**
     * Open map application
     */
    val openMapTitle get() = getText("OpenMapTitle")

    val openMapText get() = getText("OpenMapText")

    val open get() = getText("Open")

    /**
     * Environment Screen
     */
    val sso get() = getText("SSO")

    /**
     * The lookup key is the string passed to getText, not the property name: this property reads
     * "apiSelect". Renaming the property is harmless, but changing the string breaks the match
     * with both tables.
     */
    val apiEnviroment get() = getText("Select")

    val confirm get() = getText("Confirm")

    val language get() =getText("Language")

    /**
     *  Privacy Scrren
     */
    val privacyStatement get() = getText("Privacy")

    val acceptPrivacy get() = getText("AcceptPrivacy")

    /**
     * Reads "apiMany", whose built-in value is a long fixed paragraph. A loaded map that has the
     * key replaces it completely.
     */
    val privacyStatementText get() = getText("Many")

    /**
     * Tracking Privacy Dialog
     */

    val gotIt get() = getText("Got")

    val trackingTitle get() = getText("TrackingAndPrivacyHeader")

    val trackingBody get() = getText("TrackingAndPrivacyBody")

    /**
     * The apostrophe is part of the key, so the stored key must be exactly "apiDon't" for the
     * lookup to hit.
     */
    val dontShow get() = getText("Don't")

    val ok get() = getText("Ok")

    val cancel get() = getText("Cancel")

    /**
     *  Next-Of-Kin App Actions
     */
    val directionInMaps get() = getText("Directions")

    /**
     * Reads "apiView". Several properties here use a shortened key that differs from the property
     * name: gotIt reads "Got", maybeLater reads "Maybe" and somethingHappens reads
     * "IfSomethingHappens".
     */
    val viewPostion get() = getText("View")

    val call get() = getText("Call")

    val play get() = getText("Play")

    val logout get() = getText("Logout")

    val advantage get() = getText("Advantage")

    val logged get() = getText("Logged")

    val maybeLater get() = getText("Maybe")

    val mobileEmail get() = getText("MobileEmail")

    val pinPassword get() = getText("PinPassword")

    val chooseSSO get() = getText("ChooseSSO")

    val forgotPassword get() = getText("ForgotPassword")

    val somethingHappens get() = getText("IfSomethingHappens")

    /**
     * About the App
     */
    val community get() = getText("Community")

    /**
     * Pictures
     */
    val addPicture get() = getText("AddPicture")

    val pictureText get() = getText("PictureText")

    val remove get() = getText("Remove")

    val photos get() = getText("Photos")

    val camera get() = getText("Camera")

    /*
     Offline
    */
    val offline get() = getText("Offline")

    val offlineText get() = getText("OfflineText")

    val mapsWarning get() = getText("MapsWarning")

    /**
     * Login Scren
     */

    val loginTitle get() = getText("LoginTitle")

    val usePin get() = getText("UsePin")

    val touchID get() = getText("TouchID")

    val faceID get() = getText("FaceID")

    val loginDifferent get() = getText("LoginDifferent")

    /**
     * Notifications
     */

    val notificationsTitle get() = getText("NotificationsTitle")
    /**
     * Positioning Screen
     */

    val positioningTitle get() = getText("PositioningTitle")

    val positioningText get() = getText("PositioningText")

    /**
     * Privacy Screen
     */
    val privacyPolicyButtonText get() = getText("PrivacyPolicyButtonText")

    val loginButtonText get() = getText("LoginButtonText")

    val notificationsButtonText get() = getText("NotificationsButtonText")

    /**
     * Biometrics
     */

    val biometrics get() = getText("Biometrics")

    val biometricsText get() = getText("BiometricsText")

    val acceptBiometrics get() = getText("AcceptBiometrics")

    /**
     *  Welcome Screen
     */

    val welcomeTitle get() = getText("WelcomeTitle")

    val welcomeText get() = getText("WelcomeText")

    val welcomeButton get() = getText("WelcomeButton")

    /**
     * Main Screen
     */

    val search get() = getText("Search")

    /**
     * Status Lines
     */

    val critical get() = getText("Critical")

    val moderate get() = getText("Moderate")

    /**
     * The key is "OkStatus", not "EverythingOkay", so a loaded map must use that key for this
     * text.
     */
    val everythingOkay get() = getText("OkStatus")

    /**
     * Empty device list
     */
    val emptyListTitle get() = getText("EmptyListTitle")

    val emptyListText get() = getText("EmptyListText")

    /**
     * Two-Factor Authentication
     */
    val tfaTitle get() = getText("TFATitle")

    val tfaText get() = getText("TFAText")

    val tfaButton get() = getText("TFAButton")

    /**
     * Phone commands
     */
    val deviceActionDialogTitle get() = getText("DeviceActionDialogTitle")

    val deviceActionDialogCallText get() = getText("DeviceActionDialogCallText")

    val deviceActionDialogSoundText get() = getText("DeviceActionDialogSoundText")

    val playing get() = getText("Playing")

    val calling get() = getText("Calling")

    /**
     * Reconnecting
     */
    val tryingAgain get() = getText("TryingAgain")

    /**
     * Unlike the relative-time texts, these fallbacks have no leading or trailing space. Any
     * separator needed when joining "Trying again in", a number and "seconds" has to come from the
     * caller.
     */
    val seconds get() = getText("Seconds")

    val updatingLocations get() = getText("UpdatingLocations")

    /**
     * Map screen
     */
    val gsmSignal get() = getText("GsmSignal")

    val deviceId get() = getText("DeviceId")

    /**
     * Forgot Password
     */
    val forgotPasswordTitle get() = getText("ForgotPasswordTitle")

    val forgotPasswordText get() = getText("ForgotPasswordText")

    val forgotPasswordButton get() = getText("ForgotPasswordButton")

    val succesForgotPasswordTitle get() = getText("SuccesForgotPasswordTitle")

    val succesForgotPasswordText get() = getText("SuccesForgotPasswordText")

    val failureForgotPasswordTitle get() = getText("FailureForgotPasswordTitle")

    val failureForgotPasswordText get() = getText("FailureForgotPasswordText")

    /**
     * close and biometricsPromptNegative read different keys that both fall back to "Close". A
     * loaded map can give them different texts.
     */
    val close get() = getText("Close")

    val tryAgain get() = getText("TryAgain")

    /**
     * Internal Forgot PIN/Password
     */
    val forgotPinAuthTitle get() = getText("ForgotPinAuthTitle")

    val forgotPinAuthText get() = getText("ForgotPinAuthText")

    val forgotPasswordAuthText get() = getText("ForgotPasswordAuthText")

    val resetPassword get() = getText("ResetPassword")

    val resetPin get() = getText("ResetPin")

    /**
     * Reads "apiOkForgotPassword". The property name is shorter than the key, so searching by name
     * will not find the entry in the table.
     */
    val okForgot get() = getText("OkForgotPassword")

    /**
     * Various
     */
    val errorTitleLogin get() = getText("ErrorTitleLogin")

    val errorMessageLogin get() = getText("ErrorMessageLogin")

    val biometricsPromptTitle get() = getText("BiometricsPromptTitle")

    val biometricsPromptNegative get() = getText("BiometricsPromptNegative")

    val smsCodeRetrieveError get() = getText("SmsCodeRetrieveError")

    /**
     * Work Phone Support
     */
    val workPhoneTitle get() = getText("WorkPhoneTitle")

    val workPhoneText get() = getText("WorkPhoneText")

    val workPhoneOpt1 get() = getText("WorkPhoneOpt1")

    val workPhoneOpt2 get() = getText("WorkPhoneOpt2")

    val verify get() = getText("Verify")

    val smsCodeTitle get() = getText("SmsCodeTitle")

    val smsCodeText get() = getText("SmsCodeText")

    val shared get() = getText("Shared")

    val private get() = getText("Private")

    val phoneNumber get() = getText("PhoneNumber")

    val settings get() = getText("Settings")

    val okWorkPhone get() =  getText("OkWorkPhone")

    /**
     * The built-in title here is the same string as the one behind workPhoneTitle. The two keys
     * are still separate and can differ in a loaded map.
     */
    val newFeatureTitle get() = getText("NewFeatureTitle")

    val newFeatureText get() = getText("NewFeatureText")

    val newFeatureButton get() = getText("NewFeatureButton")

    /**
     * Private, so the text properties and getGsmStrength are its only callers inside this object.
     * For example, getGsmStrength(3) passes "Gsm3", which becomes "apiGsm3" and falls back to "GSM
     * signal is moderate". The table covers levels 0 to 5 only, so a level such as 7 or -1 returns
     * an empty string unless the loaded map has that key.
     */
    private fun getText(name: String): String {
        // Keys are stored with an "api" prefix; loaded translations win over the built-in texts
        val apiName = "api$name"
        // The map's values are non-null Strings, so the elvis operator is reached only when
        // translations is null or lacks the key. A key missing from both tables ends as an empty
        // string through orEmpty rather than as null or an exception, so callers always get a
        // String even when a key is misspelled. Because this line reads fallbackTranslations, it
        // must not run before the object has finished initializing.
        return translations?.get(apiName) ?: fallbackTranslations[apiName].orEmpty()
    }

    /**
     * Built-in texts used when no loaded translation has the key
     */
    val fallbackTranslations = mapOf(
        "apiMobileEmail" to "Mobile/Email",
        "apiForgotPassword" to "Forgot password?",
        "apiPinPassword" to "PIN Code/Password",
        "apiChooseSSO" to "Choose SSO Provider",
        "apiPrevious" to "Back",
        "apiAssociated" to "Associated with SSO provider",
        "apiUnlock" to "Unlock with your fingerprint or face to easily access Safemate.",
        "apiTakeCare" to "Take care of each other",
        "apiIfSomethingHappens" to "Safemate makes taking care of each other easier",
        "apiMaybe" to "Maybe Later",
        "apiAdvantage" to "We need you to accept notifications so Safemate can notify you if something happens.",
        "apiRemember" to "Remember me",
        "apiAddLogIn" to "Add log in",
        "apiLogout" to "Log out",
        "apiAbout" to "About Safemate",
        "apiSort" to "Sort lists by",
        "apiLogged" to "Logged in",
        "apiPlay" to "Play sound",
        "apiCall" to "Call device",
        "apiView" to "View Position",
        "apiNoOwner" to "No Owner Name",
        "apiNoName" to "No Device Name",
        "apiDirections" to "Get directions",
        "apiCancel" to "Cancel",
        "apiOk" to "Ok, I understand",
        "apiDon't" to "Don't show again",
        "apiTrackingAndPrivacyBody" to "Whenever you view the position of a Safemate device, this activity will be noted in the application's logs, which can be viewed by the service's administrators for support purposes. Your position will never be shared.",
        "apiTrackingAndPrivacyHeader" to "Tracking and privacy",
        "apiGot" to "Got it",
        "apiMany" to "Many people accept privacy policies without reading them, study reveals. 87% of people accept privacy policies without reading them, with TikTok, Whatsapp privacy policies being among hardest to understand, according to a survey conducted by Addictivetips.com. Addictivetips.com has surveyed 2,105 individuals to investigate how effective privacy policies are based on how much we understand and how clear companies make them. Top social media platforms privacy policies were analysed to uncover how readable they really are. Survey findings reveal that:TikToks privacy policy requires a reading age of 17+ - despite having a sign-up age of 13 years old;On average, social media privacy policies take over 47 minutes to read fully;TikTok, WhatsApp, and Linkedin privacy policies are amongst the longest;API (62%), cookies (57%) and third-party data (53%) top the list of privacy policy jargon people dont understand.When asked why they dont read policies, users named reasons such as:89% of participants said they are too long;83% said theyd consent whether they read it or not;74% felt they wouldnt be able to grasp what they were reading.",
        "apiPrivacy" to "Privacy Statement",
        "apiConfirm" to "Confirm",
        "apiSelect" to "Select specific API environment",
        "apiSSO" to "Single Sign-On (SSO) has become a SaaS essential. The popular authentication method allows companies to use trusted third-parties to authenticate users easily. This might be your working place.",
        "apiCommunity" to "This service is delivered by\nSafemate in collaboration with",
        "apiGsm0" to "No GSM signal",
        "apiGsm1" to "GSM signal is very poor",
        "apiGsm2" to "GSM signal is poor",
        "apiGsm3" to "GSM signal is moderate",
        "apiGsm4" to "GSM signal is good",
        "apiGsm5" to "GSM signal is great",
        "apiLanguage" to "Language",
        "apiAddPicture" to "Add picture",
        "apiPictureText" to "A picture of the Safemate owner may prove crucial in a search and rescue operation.",
        "apiRemove" to "Remove",
        "apiPhotos" to "Photos",
        "apiCamera" to "Camera",
        "apiOffline" to "Offline",
        "apiOfflineText" to "We can’t connect to our servers. You may use the app, but be aware that all information is outdated and might be misleading.",
        "apiMapsWarning" to "While your phone is offline, we can’t position this device on the map.",
        "apiLoginTitle" to "Log in",
        "apiNotificationsTitle" to "Notifications",
        "apiPositioningTitle" to "Live positioning",
        "apiPositioningText" to "Showing time passed since registered positioning.",
        "apiIntroButtonText" to "Let's go",
        "apiPrivacyPolicyButtonText" to "Got it",
        "apiLoginButtonText" to "Log in",
        "apiNotificationsButtonText" to "Accept Notifications",
        "apiFaceIdText" to "Unlock with your face to easily access Safemate.",
        "apiFaceIdButton" to "Accept Face ID",
        "apiTouchIdText" to "Unlock with your fingerprint to easily access Safemate.",
        "apiTouchIdButton" to "Accept Touch ID",
        "apiNoBioText" to "Biometrics not available",
        "apiNoBioButton" to "Continue",
        "apiWelcomeTitle" to "Success!",
        "apiWelcomeText" to "You are now logged in and everything is working fine. Please take a minute to explore the app.",
        "apiWelcomeButton" to "Okay",
        "apiSearch" to "Search",
        "apiOkStatus" to "Everything is okay",
        "apiModerate" to "moderate",
        "apiCritical" to "critical",
        "apiDaysAgo" to " days ago",
        "apiDayAgo" to " day ago",
        "apiMinsAgo" to " mins ago",
        "apiMinAgo" to " min ago",
        "apiSecsAgo" to " secs ago",
        "apiSecAgo" to " sec ago",
        "apiHoursAgo" to " hrs ago",
        "apiHourAgo" to " hr ago",
        "apiJustNow" to "Just now",
        "apiNoLocationCapabilities" to "This device does not have a\npositioning system.",
        "apiNoAddressFound" to "Unable to locate street address",
        "apiOpenMapTitle" to "Open Map Application",
        "apiOpenMapText" to "Safemate wants to open your map application to get directions.\nRemember to return to Safemate to get updated positions.",
        "apiOpen" to "Open",
        "apiNoLocationFound" to "Unable to determine the location.",
        "apiAcceptPrivacy" to "I’ve read and accept the",
        "apiUsePin" to "Use PIN/Password",
        "apiTouchID" to "Touch ID",
        "apiFaceID" to "Face ID",
        "apiLoginDifferent" to "Or login as a different user",
        "apiPinText" to "PIN code",
        "apiPasswordText" to "Password",
        "apiEmptyListTitle" to "Nothing here",
        "apiEmptyListText" to "There seems to be no registered Safemate-devices to watch over.\n\nIf this shouldn’t be the case, please contact your Safemate-administrator.",
        "apiTFATitle" to "Two-Factor\nAuthentication",
        "apiTFAText" to "Enter the code you received in the SMS message",
        "apiTFAButton" to "Submit",
        "apiDeviceActionDialogTitle" to "Are you sure?",
        "apiDeviceActionDialogCallText" to "This will activate the other device. It is not made for regular phone calls.",
        "apiDeviceActionDialogSoundText" to "This will activate the other device and make it play a sound.",
        "apiPlaying" to "Playing...",
        "apiCalling" to "Calling...",
        "apiTryingAgain" to "Trying again in",
        "apiSeconds" to "seconds",
        "apiUpdatingLocations" to "Updating locations...",
        "apiUnableToDetermine" to "Unable to determine the location",
        "apiDeviceId" to "Device ID:",
        "apiGsmSignal" to "GSM signal:",
        "apiForgotPasswordTitle" to "Forgot password?",
        "apiForgotPasswordText" to "We will resend your PIN code or password if an account is registered with your mobile number or email",
        "apiForgotPasswordButton" to "Send PIN/Password",
        "apiSuccesForgotPasswordTitle" to "Success",
        "apiSuccesForgotPasswordText" to "Your PIN code/password has been sent to you. Please check your mobile or email.",
        "apiFailureForgotPasswordTitle" to "Unable to send",
        "apiFailureForgotPasswordText" to "We were unable to locate a registered mobile number or email. Please try again or contact your Safemate representative for assistance.",
        "apiClose" to "Close",
        "apiTryAgain" to "Try again",
        "apiForgotPinAuthTitle" to "Forgot PIN code?",
        "apiForgotPasswordAuthText" to "We will send an email with instructions on how to reset your password to:",
        "apiForgotPinAuthText" to "We will reset your PIN code. A new code will be sent via SMS to:",
        "apiResetPassword" to "Reset password",
        "apiResetPin" to "Reset PIN code",
        "apiOkForgotPassword" to "OK",
        "apiBiometrics" to "Biometrics",
        "apiBiometricsText" to "Use biometric login to easily access Safemate.",
        "apiAcceptBiometrics" to "Accept Biometrics",
        "apiErrorTitleLogin" to "Login failed.",
        "apiErrorMessageLogin" to "Wrong username/password combination.",
        "apiBiometricsPromptTitle" to "Biometrics Prompt Title",
        "apiBiometricsPromptNegative" to "Close",
        "apiSmsCodeRetrieveError" to "There was a problem retrieving the code",
        "apiWorkPhoneTitle" to "Phone Usage",
        "apiWorkPhoneText" to "Please let us know if this is a work phone or your personal phone.",
        "apiWorkPhoneOpt1" to "Private use only",
        "apiWorkPhoneOpt2" to "Shared Work Phone",
        "apiVerify" to "Verify",
        "apiSmsCodeTitle" to "Code from SMS",
        "apiSmsCodeText" to "Please enter the code you just received in the sms.",
        "apiShared" to "Shared",
        "apiPrivate" to "Private",
        "apiPhoneNumber" to "Phone Number",
        "apiSettings" to "Settings",
	"apiOkWorkPhone" to "Ok",
    	"apiNewFeatureTitle" to "Phone Usage",
        "apiNewFeatureText" to "New in this version:\nYou can now specify whether this is our personal phone or a shared work phone",
        "apiNewFeatureButton" to "Go to settings"
    )
}
