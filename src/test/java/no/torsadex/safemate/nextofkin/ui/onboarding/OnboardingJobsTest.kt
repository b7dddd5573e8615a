/*
 * Drives onboarding from the launcher activity through SSO, the privacy-policy, work-phone,
 * biometrics and notification pages, and the returning-user unlock. The controller field holds the
 * current activity, and the activity and pager getters read it afresh, so they follow start and
 * newIntent; page finds a view in the pager's visible fragment. Browser steps run outside the app
 * with a plain OkHttp client against the API server, and their redirect returns to the app through
 * the web view client or a deep-link intent. waitFor is used where a page posts delayed steps, and
 * the server's users, actions and registry confirm what was sent.
 */
package no.torsadex.safemate.nextofkin.ui.onboarding

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import java.util.concurrent.TimeUnit
import no.torsadex.safemate.nextofkin.AppTest
import no.torsadex.safemate.nextofkin.R
import no.torsadex.safemate.nextofkin.ui.main.MainActivity
import no.torsadex.safemate.nextofkin.ui.onboarding.steps.login.SSOSheet
import no.torsadex.safemate.nextofkin.ui.onboarding.steps.privacypolicy.PrivacyPolicySheet
import no.torsadex.safemate.nextofkin.utils.SessionManager
import no.torsadex.safemate.nextofkin.utils.TranslationUtils
import no.torsadex.safemate.nextofkin.utils.design.ErrorDialog
import no.torsadex.safemate.nextofkin.utils.design.TFADialog
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import stubs.api.Action
import stubs.api.ApiStub
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowLooper

/**
 * Jobs 5, 7, 8, 9 and the onboarding part of 10, each started from the launcher activity as a user
 * starts it. Onboarding pages: 0 intro, 1 login, 2 privacy policy, 3 work phone, 4 biometrics,
 * 5 notifications.
 */
class OnboardingJobsTest : AppTest() {

    private lateinit var controller: ActivityController<OnboardingActivity>
    private val activity get() = controller.get()
    private val pager get() = activity.findViewById<ViewPager2>(R.id.pagerOnboarding)

    @Test
    fun ssoLoginInTheWebView() {
        val providers = openSSOSheet()
        // Providers are read in list order; the first is handled in the web view, the second in a
        // custom tab.
        assertEquals(listOf("Demo ID", "MitID"), providers.map { it.findViewById<TextView>(R.id.tSSOName).text.toString() })

        providers[0].performClick()
        val webView = page<WebView>(R.id.loginWebView)
        // The web view's last loaded URL is the provider page the browser step starts from.
        val callback = browserLogin(shadowOf(webView).lastLoadedUrl, "+4791000001", "1234")
        // Handed to the web view client as a navigation, the callback must be claimed by the app,
        // which returns true.
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, callback))

        waitForPage(5)
        assertTrue(SessionManager.isSSOLogin())
        assertEquals("+4791000001", SessionManager.getPhoneNumberRaw())
    }

    @Test
    fun mitIdLoginThroughTheCustomTabAndDeepLink() {
        openSSOSheet()[1].performClick()
        val customTab = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, customTab.action)
        // The custom tab's URL carries platform=android as its last query parameter.
        assertTrue(customTab.dataString!!.endsWith("&platform=android"))

        val callback = browserLogin(customTab.dataString!!, "nurse@example.com", "4321")
        // The callback arrives as a deep link, delivered to the running activity through
        // newIntent.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(callback)))

        waitForPage(5)
        assertTrue(SessionManager.isSSOLogin() && SessionManager.isEmployee())
        assertEquals("nurse@example.com", SessionManager.getPhoneNumberRaw())
    }

    @Test
    fun privacyPolicyAcceptanceReachesTheServer() {
        // Accepted on this phone before: the page opens with it and keeps it.
        SessionManager.setPrivacyPolicy(true)
        logIn("+4791000002", "0000")
        waitForPage(2)
        val switch = page<CompoundButton>(R.id.swPrivacyPolicy)
        val button = page<View>(R.id.btPrivacyPolicy)
        assertTrue(switch.isChecked && button.isEnabled && SessionManager.hasAcceptedPrivacyPolicy())
        // Turning the switch off disables the accept button.
        switch.performClick()
        assertFalse(button.isEnabled)

        page<View>(R.id.tSwitch).performClick()
        // Idling lets the sheet's fragment transaction commit before it is looked up.
        ShadowLooper.idleMainLooper()
        val sheet = activity.supportFragmentManager.findFragmentByTag(PrivacyPolicySheet.TAG) as PrivacyPolicySheet
        sheet.requireDialog().findViewById<View>(R.id.btAcceptPolicy).performClick()
        ShadowLooper.idleMainLooper()
        // Accepting in the sheet turns the switch back on and re-enables the button.
        assertTrue(switch.isChecked && button.isEnabled)

        // Not stored while the server is away: the page stays for another try.
        server.stop()
        button.performClick()
        // Looks up OnboardingViewModel in the activity's ViewModelStore.
        val viewModel = ViewModelProvider(activity)[OnboardingViewModel::class.java]
        waitUntil { viewModel.observePrivacyPolicy.value == false }
        // A false result keeps the pager on the privacy-policy page.
        assertEquals(2, pager.currentItem)
        // The new server may listen on another port, so the session's API URL is updated to it.
        server = ApiStub.start(port = 0)
        SessionManager.setApiUrl(server.url)

        button.performClick()
        waitForPage(4)
        assertTrue(server.user("+4791000002")!!.privacyPolicyAccepted)
    }

    @Test
    fun aNewStartDuringOnboardingOpensItAfresh() {
        // Clearing this user's acceptance makes the login stop at the privacy-policy page.
        server.user("nurse@example.com")!!.privacyPolicyAccepted = false
        logIn("nurse@example.com", "4321")
        waitForPage(2)
        page<View>(R.id.swPrivacyPolicy).performClick()
        page<View>(R.id.btPrivacyPolicy).performClick()
        waitForPage(3)

        // A launcher intent delivered to the running activity restarts onboarding at the intro
        // page instead of finishing it.
        controller.newIntent(Intent(Intent.ACTION_MAIN))
        ShadowLooper.idleMainLooper()
        assertFalse(activity.isFinishing)
        assertEquals(0, pager.currentItem)
    }

    @Test
    fun sharedWorkPhoneIsVerifiedWithTheSmsCode() {
        // Verified on this phone before: the page opens with it, ready to verify.
        SessionManager.setWorkPhone("+4740000111")
        logIn("nurse@example.com", "4321")
        waitForPage(3)
        assertEquals("+4740000111", page<EditText>(R.id.etWorkPhone).text.toString())
        assertTrue(page<View>(R.id.btWP).isEnabled)
        // A different number is sent, so the stored one may change only after a correct code.
        page<EditText>(R.id.etWorkPhone).setText("+4740000999")

        submitCode { "wrong" }
        // The wrong code is answered with an error dialog whose text contains 400, and the stored
        // number stays as it was.
        waitUntil { errorTexts().any { "400" in it } }
        assertEquals("+4740000111", SessionManager.getWorkPhone())

        submitCode { server.workPhoneCode("nurse@example.com") }
        waitForPage(4)
        assertEquals("+4740000999", SessionManager.getWorkPhone())
        assertEquals(Action("workphone", "nurse@example.com", "+4740000999 $PHONE_ID"), server.actions.last())
    }

    @Test
    fun biometricsTurnedOnByThePrompt() {
        setBiometrics(available = true)
        toBiometricsPage()
        assertEquals(TranslationUtils.acceptBiometrics, page<TextView>(R.id.btBiometrics).text)

        page<View>(R.id.btBiometrics).performClick()
        // The prompt shows after the click, so the test waits until Robolectric has a current
        // prompt.
        waitUntil { ShadowBiometricPrompt.getCurrentPrompt() != null }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        // A successful prompt stores biometrics as active and moves on to the notifications page.
        waitForPage(5)
        assertTrue(SessionManager.isBiometricsActive())
    }

    @Test
    fun maybeLaterSkipsBiometricsAndNotifications() {
        setBiometrics(available = false)
        toBiometricsPage()
        // Without biometrics the button is disabled and only maybe-later leads on.
        assertFalse(page<View>(R.id.btBiometrics).isEnabled)

        page<View>(R.id.tMaybeLater).performClick()
        waitForPage(5)
        page<View>(R.id.tMaybeLaterNotifications).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertFalse(SessionManager.isBiometricsActive() || SessionManager.hasAcceptedNotifications())
        // Nothing is turned on and no push token reaches the server.
        assertTrue(server.registry("nurse@example.com").tokens.isEmpty())
    }

    @Test
    fun returningUserUnlocksWithBiometricsOrUsesPin() {
        setBiometrics(available = true)
        storeLogin("nurse@example.com", "4321")
        SessionManager.setEmployee(true)
        // With biometrics active, a new start prompts before showing the login.
        SessionManager.setBiometricsActivity(true)

        start()
        // waitFor advances the looper clock, so a prompt raised by a delayed step gets to show.
        waitFor { ShadowBiometricPrompt.getCurrentPrompt() != null }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        waitUntil { shadowOf(activity).nextStartedActivity?.component?.className == MainActivity::class.java.name }

        // A second start builds a new activity; cancelling its prompt offers the PIN path instead.
        start()
        waitFor { ShadowBiometricPrompt.getCurrentPrompt() != null }
        ShadowBiometricPrompt.cancelCurrentSession()
        page<View>(R.id.btUsePinPassword).performClick()
        waitForPage(1)
        assertEquals("nurse@example.com", page<TextView>(R.id.tLoginEmail).text.toString())
    }

    @Test
    fun allowedNotificationsRegisterThePushToken() {
        logIn("+4791000001", "1234")
        waitForPage(5)

        page<View>(R.id.btNotifications).performClick()
        // The click asks for POST_NOTIFICATIONS, and Robolectric records the request without
        // answering it.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        shadowOf(activity.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        @Suppress("DEPRECATION")
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))

        // The push token is registered on the server under PHONE_ID.
        waitUntil { server.registry("+4791000001").tokens.keys == setOf(PHONE_ID) }
        assertTrue(SessionManager.hasAcceptedNotifications())
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    private fun start() {
        // Replaces the controller, so activity and pager now refer to the new instance.
        controller = Robolectric.buildActivity(OnboardingActivity::class.java).setup()
    }

    /** A view of the page the pager shows. */
    private fun <T : View> page(id: Int): T =
        activity.supportFragmentManager.findFragmentByTag("f${pager.currentItem}")!!.requireView().findViewById(id)

    /** Like waitUntil, but lets the pages' delayed steps (up to 300 ms) run on the main looper's clock. */
    private fun waitFor(condition: () -> Boolean) = waitUntil {
        // Each poll moves the main looper clock by 50 ms, so a 300 ms step has run after six
        // polls.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        condition()
    }

    private fun waitForPage(position: Int) = waitFor { pager.currentItem == position }

    private fun openLogin() {
        start()
        page<View>(R.id.btIntro).performClick()
        waitForPage(1)
    }

    private fun logIn(login: String, pin: String) {
        openLogin()
        page<EditText>(R.id.etMobileEmail).setText(login)
        page<EditText>(R.id.etPinPassword).setText(pin)
        page<View>(R.id.btLogin).performClick()
    }

    /** Opens "choose SSO" on the login page and returns the sheet's provider rows. */
    private fun openSSOSheet(): List<View> {
        openLogin()
        activity.findViewById<View>(R.id.tSSO).performClick()
        // The sheet appears through a fragment transaction, so it is waited for before its list is
        // read.
        waitUntil { activity.supportFragmentManager.findFragmentByTag(SSOSheet.TAG) != null }
        val list = (activity.supportFragmentManager.findFragmentByTag(SSOSheet.TAG) as SSOSheet)
            .requireDialog().findViewById<RecyclerView>(R.id.recSSO)
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so !!
        // fails if a provider row is off screen.
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    /** The browser's part: opens the provider's page, posts its form and returns the redirect to the app. */
    private fun browserLogin(pageUrl: String, login: String, pin: String): String {
        // Redirects are not followed, so the 302 and its Location header stay visible.
        val client = OkHttpClient.Builder().followRedirects(false).build()
        val html = client.newCall(Request.Builder().url(pageUrl).build()).execute().use { it.body!!.string() }
        // The form's action is taken from the first action attribute in the HTML; !! fails if
        // there is none.
        val action = Regex("action=\"([^\"]+)\"").find(html)!!.groupValues[1]
        val form = FormBody.Builder().add("login", login).add("pin", pin).build()
        // The action is resolved against the page URL, so a relative action works.
        client.newCall(Request.Builder().url(pageUrl.toHttpUrl().resolve(action)!!).post(form).build()).execute().use {
            assertEquals(302, it.code)
            return it.header("Location")!!
        }
    }

    /** Sends the work phone typed on the page, then types the code in the code dialog and submits it. */
    private fun submitCode(code: () -> String?) {
        page<View>(R.id.btWP).performClick()
        // isAdded guards against reading the dialog before the send's answer has opened it.
        waitUntil { activity.supportFragmentManager.findFragmentByTag("TAG_TFA_DIALOG")?.isAdded == true }
        val dialog = (activity.supportFragmentManager.findFragmentByTag("TAG_TFA_DIALOG") as TFADialog).requireDialog()
        // code is called only now, after the send, so the server has issued a code to read.
        dialog.findViewById<EditText>(R.id.etTFACode).setText(code())
        dialog.findViewById<View>(R.id.btSubmitTFA).performClick()
    }

    private fun errorTexts() = activity.supportFragmentManager.fragments.filterIsInstance<ErrorDialog>()
        .map { it.requireDialog().findViewById<TextView>(R.id.errorText).text.toString() }

    /** An employee who takes the private work phone reaches the biometrics page. */
    private fun toBiometricsPage() {
        logIn("nurse@example.com", "4321")
        waitForPage(3)
        // Choosing the private work phone needs no SMS code, so sending goes straight to page 4.
        page<View>(R.id.linPrivate).performClick()
        page<View>(R.id.btWP).performClick()
        waitForPage(4)
    }

}
