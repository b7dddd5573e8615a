package no.torsadex.safemate.nextofkin

import android.os.Looper
import no.torsadex.safemate.nextofkin.model.LoginData
import no.torsadex.safemate.nextofkin.utils.SessionManager
import no.torsadex.safemate.nextofkin.utils.SharedPrefs
import no.torsadex.safemate.nextofkin.utils.TranslationUtils
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.api.ApiStub

/**
 * Runs the app under Robolectric against a fresh API stand-in on a free local port, which the app's
 * own API URL setting points at.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    protected lateinit var server: ApiStub

    @Before
    fun startServer() {
        server = ApiStub.start(port = 0)
        // SessionManager keeps one SharedPrefs for the whole test JVM: start each test signed out.
        SharedPrefs.getInstance()!!.clear()
        TranslationUtils.reloadTranslations()
        SessionManager.setApiUrl(server.url)
    }

    @After
    fun stopServer() = server.stop()

    /** Stores a login as the login page does, so the app starts as for a returning user. */
    protected fun storeLogin(login: String, pin: String) =
        SessionManager.setLoginData(LoginData(login, pin).apply { encrypt() })

    /** Runs the main looper until the condition holds, while the app's calls reach the stand-in. */
    protected fun waitUntil(timeoutMillis: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "condition not reached in $timeoutMillis ms" }
            Thread.sleep(20)
        }
    }
}
