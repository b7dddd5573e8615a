/*
 * Drives the onboarding activity's login page in Robolectric: PIN and password login, the SMS
 * two-factor dialog, the forgot dialog, and the hidden API-environment picker. openLoginPage
 * builds the activity, taps past the intro and waits for a chosen view; the extension helpers then
 * click, type and read views on the activity or on a DialogFragment found by tag. Results are read
 * from the pager's current page, the session store and the server's recorded actions and codes,
 * with a wait wherever a dialog or page change happens asynchronously.
 */
package no.torsadex.safemate.nextofkin.ui.onboarding

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.viewpager2.widget.ViewPager2
import java.time.Duration
import no.torsadex.safemate.nextofkin.AppTest
import no.torsadex.safemate.nextofkin.R
import no.torsadex.safemate.nextofkin.di.modules.NetworkModule
import no.torsadex.safemate.nextofkin.networking.api.TorsadexURL
import no.torsadex.safemate.nextofkin.utils.SessionManager
import no.torsadex.safemate.nextofkin.utils.TranslationUtils
import no.torsadex.safemate.nextofkin.utils.design.ErrorDialog
import no.torsadex.safemate.nextofkin.utils.design.ForgotPasswordDialog
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.api.Action

/** Jobs 2, 3, 4 and 6: log in, two-factor, forgot PIN or password, API environment. */
class LoginJobsTest : AppTest() {

    @Test
    fun rightPinMovesPastTheAcceptedPrivacyPolicy() {
        val activity = openLoginPage()
        val button = activity.findViewById<View>(R.id.btLogin)
        // The login button stays disabled until both the login and the PIN fields hold text.
        assertFalse(button.isEnabled)
        activity.type(R.id.etMobileEmail, "+4791000001")
        assertFalse(button.isEnabled)
        activity.type(R.id.etPinPassword, "1234")
        assertTrue(button.isEnabled)
        button.performClick()
        // Landing on page 3 rather than 2 means the privacy-policy page was passed by.
        waitUntil { activity.page == 3 }
        assertEquals("NO", SessionManager.getMarket())
        assertFalse(SessionManager.isEmployee())
    }

    @Test
    fun wrongPinAndUnknownLoginShowTheLoginError() {
        val activity = openLoginPage()
        // The second refusal comes while the first one's error still shows.
        for ((index, login) in listOf("+4791000001" to "9999", "nobody@example.com" to "1234").withIndex()) {
            activity.type(R.id.etMobileEmail, login.first)
            activity.type(R.id.etPinPassword, login.second)
            activity.click(R.id.btLogin)
            // The count grows by one per refusal, so the second error opens while the first is
            // still showing.
            waitUntil { activity.errors().size == index + 1 }
        }
        assertEquals(List(2) { TranslationUtils.errorTitleLogin }, activity.errors().map { it.text(R.id.errorTitle) })
        assertEquals(1, activity.page)
        assertEquals("", SessionManager.getPhoneNumberRaw())
    }

    @Test
    fun tfaUserTypesTheSmsCodeAndMovesOn() {
        val activity = openLoginPage()
        activity.type(R.id.etMobileEmail, "kari@example.com")
        activity.type(R.id.etPinPassword, "kari2024")
        activity.click(R.id.btLogin)
        // SmsRetriever can't start without Play services: its error comes over the code dialog.
        assertEquals(TranslationUtils.smsCodeRetrieveError, activity.closeError().second)
        val tfa = activity.dialog("TAG_TFA_DIALOG")!!
        val code = server.tfaCode("kari@example.com")!!
        // Picks a six-digit code sure to differ from the server's: "111111" when the real one is
        // "000000", otherwise "000000".
        tfa.type(R.id.etTFACode, if (code == "000000") "111111" else "000000")
        tfa.click(R.id.btSubmitTFA)
        // A wrong code brings the login error title, and the same dialog is then used again for
        // the right code.
        assertEquals(TranslationUtils.errorTitleLogin, activity.closeError().first)
        tfa.type(R.id.etTFACode, code)
        tfa.click(R.id.btSubmitTFA)
        // Privacy policy not yet accepted: one page on, to it.
        waitUntil { activity.page == 2 && activity.dialog("TAG_TFA_DIALOG") == null }
        // The server holds no code for this login once it has been used.
        assertNull(server.tfaCode("kari@example.com"))
    }

    @Test
    fun forgotPinSucceedsOrFailsAndTriesAgain() {
        openLoginPage().openForgot()
        // Turned while open, the dialog comes back and still sends.
        controller.recreate()
        val activity = controller.get()
        var forgot = activity.dialog(ForgotPasswordDialog.TAG)!!
        forgot.type(R.id.etForgot, "kari@example.com")
        forgot.click(R.id.btForgot)
        waitUntil { forgot.text(R.id.tForgotTitle) == TranslationUtils.succesForgotPasswordTitle }
        // Only one action is recorded: a forgot request for the login, with the login as its
        // detail.
        assertEquals(listOf(Action("forgot", "kari@example.com", "kari@example.com")), server.actions)
        // After success the same button closes the dialog.
        forgot.click(R.id.btForgot)
        waitUntil { activity.dialog(ForgotPasswordDialog.TAG) == null }

        forgot = activity.openForgot()
        forgot.type(R.id.etForgot, "nobody@example.com")
        forgot.click(R.id.btForgot)
        waitUntil { forgot.text(R.id.tForgotTitle) == TranslationUtils.failureForgotPasswordTitle }
        assertEquals(TranslationUtils.tryAgain, forgot.text(R.id.btForgot))
        forgot.click(R.id.btForgot)
        // Try again swaps the dialog for a fresh one rather than reusing it; idling 100 ms of
        // looper time lets that swap run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val again = activity.dialog(ForgotPasswordDialog.TAG)!!
        assertTrue(again !== forgot && again.view(R.id.etForgot).isShown)
        // The failed request for an unknown login adds no action.
        assertEquals(1, server.actions.size)
    }

    @Test
    fun returningNumericLoginGetsThePinWording() {
        // A returning employee meets the login page again, the stored login locked in.
        storeLogin("4791000001", "1234")
        SessionManager.setEmployee(true)
        // openLoginPage waits on btLogin here rather than on its default login field.
        val forgot = openLoginPage(R.id.btLogin).openForgot()
        assertEquals(TranslationUtils.forgotPinAuthTitle, forgot.text(R.id.tForgotTitle))
        assertEquals(TranslationUtils.resetPin, forgot.text(R.id.btForgot))
        assertEquals("4791000001", forgot.text(R.id.tForgotEmailMobile))
    }

    @Test
    fun fiveTapsOnTheLoginIconChooseTheApiEnvironment() {
        val activity = openLoginPage()
        // The start-up calls are answered before another base is chosen.
        waitUntil { !SessionManager.isEmpty && SessionManager.getLanguageCode() != null }
        repeat(4) { activity.click(R.id.loginIcon) }
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.dialog("ENVIRONMENT_DIALOG"))
        // Four taps opened nothing; this fifth one opens the picker.
        activity.click(R.id.loginIcon)
        shadowOf(Looper.getMainLooper()).idle()
        val environment = activity.dialog("ENVIRONMENT_DIALOG")!!
        environment.click(R.id.betaRB)
        environment.click(R.id.btConfirmAPI)
        assertEquals(TorsadexURL.BETA.url, SessionManager.getApiUrl())

        // The app's client with a last step that answers in place of the network: nothing leaves.
        var sent: Request? = null
        // addInterceptor appends after the module's own interceptors, so this one sees the request
        // as they leave it and answers with an empty 200 instead of a network call.
        val client = NetworkModule().providesOkHttpClient().newBuilder().addInterceptor { chain ->
            sent = chain.request()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("{}".toResponseBody()).build()
        }.build()
        client.newCall(Request.Builder().url(server.url + "v1/app/setting").build()).execute().close()
        // The request aimed at the local server's URL left with the beta base in its place, so the
        // module's client rewrites the base from the stored choice.
        assertEquals(TorsadexURL.BETA.url + "v1/app/setting", sent!!.url.toString())
    }

    private lateinit var controller: ActivityController<OnboardingActivity>

    /** Starts onboarding as a user does and taps through the intro to the login page. */
    private fun openLoginPage(shownId: Int = R.id.etMobileEmail): OnboardingActivity {
        controller = Robolectric.buildActivity(OnboardingActivity::class.java).setup()
        val activity = controller.get()
        waitUntil { activity.findViewById<View>(R.id.btIntro)?.isShown == true }
        activity.click(R.id.btIntro)
        waitUntil { activity.findViewById<View>(shownId)?.isShown == true }
        return activity
    }

    private val OnboardingActivity.page get() = findViewById<ViewPager2>(R.id.pagerOnboarding).currentItem

    private fun OnboardingActivity.click(id: Int) = findViewById<View>(id).performClick()

    private fun OnboardingActivity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun OnboardingActivity.dialog(tag: String) = supportFragmentManager.findFragmentByTag(tag) as DialogFragment?

    private fun OnboardingActivity.openForgot(): DialogFragment {
        click(R.id.tForgotPassword)
        // Idling commits the pending fragment transaction, after which the dialog can be found by
        // tag.
        shadowOf(Looper.getMainLooper()).idle()
        return dialog(ForgotPasswordDialog.TAG)!!
    }

    /** Waits for the error dialog, closes it as the user does and gives its title and text. */
    private fun OnboardingActivity.closeError(): Pair<String, String> {
        // Waits for the dialog to be showing, not just added, so its views exist.
        waitUntil { dialog("ERROR_DIALOG")?.dialog?.isShowing == true }
        val error = dialog("ERROR_DIALOG")!!
        val shown = error.text(R.id.errorTitle) to error.text(R.id.errorText)
        error.click(R.id.imgCloseError)
        // Waiting for removal keeps the next closeError from reading this same dialog.
        waitUntil { dialog("ERROR_DIALOG") == null }
        return shown
    }

    /**
     * Only error dialogs still showing count, so closed ones are ignored.
     */
    private fun OnboardingActivity.errors() =
        supportFragmentManager.fragments.filterIsInstance<ErrorDialog>().filter { it.dialog?.isShowing == true }

    /**
     * requireView throws if the dialog's view has not been created yet.
     */
    private fun DialogFragment.view(id: Int) = requireView().findViewById<View>(id)

    private fun DialogFragment.click(id: Int) = view(id).performClick()

    private fun DialogFragment.type(id: Int, text: String) = (view(id) as EditText).setText(text)

    private fun DialogFragment.text(id: Int) = (view(id) as TextView).text.toString()
}
