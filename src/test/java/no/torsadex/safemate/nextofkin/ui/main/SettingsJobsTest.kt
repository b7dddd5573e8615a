/*
 * Drives MainActivity's settings sheets in Robolectric as an employee would: opening settings from
 * the menu icon, choosing a language, saving a shared work phone with its SMS code, toggling
 * biometrics, logging out, and the one-time new-feature dialog. Every sheet is a DialogFragment
 * found by tag in the activity's fragment manager, and each step waits for that sheet's view
 * before touching it, because showing a fragment is asynchronous. The session state set in
 * startAsNurse decides what settings shows, and the server's recorded actions and registry confirm
 * what reached the API.
 */
package no.torsadex.safemate.nextofkin.ui.main

import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import no.torsadex.safemate.nextofkin.AppTest
import no.torsadex.safemate.nextofkin.R
import no.torsadex.safemate.nextofkin.model.BiometricType
import no.torsadex.safemate.nextofkin.ui.onboarding.OnboardingActivity
import no.torsadex.safemate.nextofkin.utils.SessionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.api.Action

class SettingsJobsTest : AppTest() {

    /**
     * Login of the employee every test starts as; it is also the key for the server's user, code
     * and registry lookups.
     */
    private val nurse = "nurse@example.com"

    /**
     * Kept so a test can recreate the activity and read the new instance from it.
     */
    private lateinit var controller: ActivityController<MainActivity>

    /** An employee as the login page leaves one (login, employee, market); the device list is up with its settings loaded. */
    private fun startAsNurse(hasSeenNewFeature: Boolean = true): MainActivity {
        storeLogin(nurse, "4321")
        SessionManager.setEmployee(true)
        SessionManager.setMarket("SE")
        // Marking the work-phone onboarding as shown keeps the new-feature dialog away; the tests
        // about that dialog pass false.
        if (hasSeenNewFeature) SessionManager.setWorkPhoneOnboarding()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Language options arrive with the loaded settings, so a non-empty list means the settings
        // call has been answered.
        waitUntil { SessionManager.getLanguageOptions().isNotEmpty() }
        return controller.get()
    }

    /**
     * Null when no fragment has the tag; inSheet and text throw instead, through !! and
     * requireView, so callers wait for the sheet's view first.
     */
    private fun MainActivity.sheet(tag: String) = supportFragmentManager.findFragmentByTag(tag) as DialogFragment?

    private fun <T : View> MainActivity.inSheet(tag: String, id: Int): T = sheet(tag)!!.requireView().findViewById(id)

    private fun MainActivity.text(tag: String, id: Int) = inSheet<TextView>(tag, id).text.toString()

    private fun MainActivity.openSettings() {
        findViewById<View>(R.id.imgMenu).performClick()
        waitUntil { sheet("SETTINGS_TAG")?.view != null }
    }

    private fun MainActivity.chooseLanguage(name: String) {
        inSheet<View>("SETTINGS_TAG", R.id.tLanguage).performClick()
        waitUntil { sheet("LANGUAGES_TAG")?.view != null }
        val list = inSheet<RecyclerView>("LANGUAGES_TAG", R.id.recLanguages)
        // Rows exist only after the list lays out; then the row whose radio label equals name is
        // clicked, and first throws if no row matches.
        waitUntil { list.childCount > 0 }
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tRadioItem).text == name }.performClick()
    }

    /** Saves a shared work phone in the settings' work-phone sheet and types the code the server sent. */
    private fun MainActivity.saveSharedWorkPhone(number: String, code: () -> String?) {
        inSheet<View>("SETTINGS_TAG", R.id.tWorkPhone).performClick()
        waitUntil { sheet("WORK_PHONE_SHEET_TAG")?.view != null }
        inSheet<View>("WORK_PHONE_SHEET_TAG", R.id.linCustomOpt).performClick()
        inSheet<TextView>("WORK_PHONE_SHEET_TAG", R.id.etWorkPhone).text = number
        inSheet<View>("WORK_PHONE_SHEET_TAG", R.id.btWP).performClick()
        waitUntil { sheet("TAG_TFA_DIALOG")?.view != null }
        // code is called only once the code dialog is up, after the send click, so a code the
        // server issued can be read by then.
        inSheet<TextView>("TAG_TFA_DIALOG", R.id.etTFACode).text = code()
        inSheet<View>("TAG_TFA_DIALOG", R.id.btSubmitTFA).performClick()
    }

    @Test
    fun settingsChangeLanguageAndWorkPhoneThenLogOut() {
        // Registered for push as onboarding leaves it: the token on the server, its device id stored.
        server.registry(nurse).tokens[PHONE_ID] = "token-1"
        SessionManager.setNotificationsData(Pair("token-1", PHONE_ID))
        val activity = startAsNurse()

        activity.openSettings()
        assertEquals(nurse, activity.text("SETTINGS_TAG", R.id.tLoggedUsername))
        assertEquals("English", activity.text("SETTINGS_TAG", R.id.tLanguage))
        assertEquals(View.VISIBLE, activity.inSheet<View>("SETTINGS_TAG", R.id.linWorkPhone).visibility)
        assertEquals("Private", activity.text("SETTINGS_TAG", R.id.tWorkPhone))
        // The community row turns visible later than the rest of the sheet, hence a wait rather
        // than an assert.
        waitUntil { activity.inSheet<View>("SETTINGS_TAG", R.id.incCommunity).visibility == View.VISIBLE }

        activity.chooseLanguage("Norsk")
        // The sheet's labels re-render in the chosen language, so the language label's new text
        // shows the switch has taken effect.
        waitUntil { activity.text("SETTINGS_TAG", R.id.tLanguageText) == "Språk" }
        assertEquals("Norsk", activity.text("SETTINGS_TAG", R.id.tLanguage))

        activity.saveSharedWorkPhone("+4790000001") { server.workPhoneCode(nurse) }
        waitUntil { activity.sheet("WORK_PHONE_SHEET_TAG") == null }
        assertEquals("Shared", activity.text("SETTINGS_TAG", R.id.tWorkPhone))
        assertEquals("+4790000001", server.user(nurse)!!.workPhone)
        // The action's detail is the number followed by the phone's device id.
        assertTrue(Action("workphone", nurse, "+4790000001 $PHONE_ID") in server.actions)

        activity.inSheet<View>("SETTINGS_TAG", R.id.tLogout).performClick()
        waitUntil { activity.isFinishing }
        assertEquals(OnboardingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // Unregistering sends the device id together with the market set in startAsNurse.
        assertTrue(Action("unregister", nurse, "$PHONE_ID SE") in server.actions)
        assertTrue(server.registry(nurse).tokens.isEmpty())
        // Logout clears the login and the push data, while the language, its translations and the
        // work phone are kept.
        assertEquals("", SessionManager.getPhoneNumberRaw())
        assertNull(SessionManager.getNotificationsData())
        assertEquals("nb", SessionManager.getLanguageCode())
        assertEquals("Alt er i orden", SessionManager.getTranslations()["apiStatusOk"])
        assertEquals("+4790000001", SessionManager.getWorkPhone())
    }

    @Test
    fun wrongWorkPhoneCodeShowsTheErrorAndKeepsPrivate() {
        val activity = startAsNurse()
        activity.openSettings()
        activity.saveSharedWorkPhone("+4790000001") { "1234567" }
        // The error shows as a fragment whose ARG_TEXT argument carries the server's 400 status.
        waitUntil { activity.supportFragmentManager.fragments.any { it.arguments?.getString("ARG_TEXT").orEmpty().contains("400") } }
        // A refused code saves nothing locally or on the server and leaves the work-phone sheet
        // open.
        assertEquals("", SessionManager.getWorkPhone())
        assertEquals("", server.user(nurse)!!.workPhone)
        assertNotNull(activity.sheet("WORK_PHONE_SHEET_TAG"))
        assertEquals("Private", activity.text("SETTINGS_TAG", R.id.tWorkPhone))
    }

    @Test
    fun biometricsSwitchIsForNonSsoLoginsOnDevicesWithBiometricsAndStoresItsState() {
        // Biometrics available with a strong type is what lets the row show for a non-SSO login.
        setBiometrics(available = true)
        SessionManager.setBiometricsType(BiometricType.STRONG)
        val activity = startAsNurse()
        activity.openSettings()
        assertEquals(View.VISIBLE, activity.inSheet<View>("SETTINGS_TAG", R.id.linBiometrics).visibility)
        activity.inSheet<View>("SETTINGS_TAG", R.id.swBiometrics).performClick()
        assertTrue(SessionManager.isBiometricsActive())
        activity.inSheet<View>("SETTINGS_TAG", R.id.swBiometrics).performClick()
        assertFalse(SessionManager.isBiometricsActive())

        activity.sheet("SETTINGS_TAG")!!.dismiss()
        SessionManager.setSSOLogin(true)
        // Dismissal is a fragment transaction, so the old sheet is waited out before a new one
        // opens; with SSO now set, the row is hidden.
        waitUntil { activity.sheet("SETTINGS_TAG") == null }
        activity.openSettings()
        assertEquals(View.GONE, activity.inSheet<View>("SETTINGS_TAG", R.id.linBiometrics).visibility)
    }

    @Test
    fun newFeatureDialogShowsOnceAndOpensTheWorkPhoneSettings() {
        startAsNurse(hasSeenNewFeature = false).also { first ->
            waitUntil { first.sheet("NEW_FEATURE_DIALOG")?.view != null }
            // Until the dialog is answered, the menu icon shows the notification drawable.
            assertEquals(R.drawable.menu_notification, shadowOf(first.findViewById<ImageView>(R.id.imgMenu).drawable).createdFromResId)
        }
        // Turned while open, the dialog comes back and still answers.
        controller.recreate()
        val activity = controller.get()
        waitUntil { activity.sheet("NEW_FEATURE_DIALOG")?.view != null }
        val menu = activity.findViewById<ImageView>(R.id.imgMenu)

        // The dialog's button closes it, records the onboarding as shown, and opens the work-phone
        // sheet on top of settings.
        activity.inSheet<View>("NEW_FEATURE_DIALOG", R.id.btNewFeature).performClick()
        waitUntil { activity.sheet("WORK_PHONE_SHEET_TAG")?.view != null }
        assertNotNull(activity.sheet("SETTINGS_TAG"))
        assertNull(activity.sheet("NEW_FEATURE_DIALOG"))
        assertTrue(SessionManager.hasShownWorkPhoneOnboarding())
        assertEquals(R.drawable.menu_icon, shadowOf(menu.drawable).createdFromResId)

        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Idling runs whatever the new activity posted, so a dialog that would show has had its
        // chance.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(again.sheet("NEW_FEATURE_DIALOG"))
    }

    @Test
    fun newFeatureDialogClosedAnyWayIsRecorded() {
        // Three ways to close: two buttons, and null for cancelling the dialog itself, as back or
        // an outside tap would.
        for (close in listOf(R.id.tNewFeatureMaybeLater, R.id.imgClose, null)) {
            val activity = startAsNurse(hasSeenNewFeature = false)
            waitUntil { activity.sheet("NEW_FEATURE_DIALOG")?.view != null }
            if (close != null) activity.inSheet<View>("NEW_FEATURE_DIALOG", close).performClick()
            else activity.sheet("NEW_FEATURE_DIALOG")!!.requireDialog().cancel()
            waitUntil { activity.sheet("NEW_FEATURE_DIALOG") == null }
            assertTrue(SessionManager.hasShownWorkPhoneOnboarding())
            assertNull(activity.sheet("SETTINGS_TAG"))
            // Reset so the next pass shows the dialog again.
            SessionManager.setWorkPhoneOnboarding(false)
        }
    }
}
