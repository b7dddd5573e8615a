package no.torsadex.safemate.nextofkin

import android.hardware.biometrics.BiometricManager
import android.hardware.biometrics.BiometricManager.Authenticators.BIOMETRIC_STRONG
import android.os.Looper
import android.provider.Settings
import no.torsadex.safemate.nextofkin.model.LoginData
import no.torsadex.safemate.nextofkin.utils.SessionManager
import no.torsadex.safemate.nextofkin.utils.SharedPrefs
import no.torsadex.safemate.nextofkin.utils.TranslationUtils
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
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
        // Port 0 lets the system pick a free port, so no test depends on a fixed one. server.url
        // carries the chosen port.
        server = ApiStub.start(port = 0)
        // SessionManager keeps one SharedPrefs for the whole test JVM: start each test signed out.
        SharedPrefs.getInstance()!!.clear()
        TranslationUtils.reloadTranslations()
        // Set after the clear, which would otherwise wipe it.
        SessionManager.setApiUrl(server.url)
        // A phone has an ANDROID_ID, which the app sends as its device id; Robolectric leaves it empty.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, PHONE_ID)
    }

    @After
    fun stopServer() = server.stop()

    /** Stores a login as the login page does, so the app starts as for a returning user. */
    protected fun storeLogin(login: String, pin: String) =
        SessionManager.setLoginData(LoginData(login, pin).apply { encrypt() })

    /** What the phone's biometric service answers: strong biometrics, or none. */
    protected fun setBiometrics(available: Boolean) {
        val manager = RuntimeEnvironment.getApplication().getSystemService(BiometricManager::class.java)
        Shadow.extract<ShadowBiometricManager>(manager).apply {
            setCanAuthenticate(available)
            // With none available, the authenticator type is 0, meaning no authenticator.
            setAuthenticatorType(if (available) BIOMETRIC_STRONG else 0)
        }
    }

    /** Runs the main looper until the condition holds, while the app's calls reach the stand-in. */
    protected fun waitUntil(timeoutMillis: Long = 10_000, condition: () -> Boolean) {
        // The deadline is in wall-clock time, since the stub answers on other threads while the
        // looper is idled.
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            // Checked before the deadline, so a condition that holds on the last round still
            // passes. At 20 ms per round, 10 s is about 500 rounds.
            if (condition()) return
            check(System.currentTimeMillis() < end) { "condition not reached in $timeoutMillis ms" }
            Thread.sleep(20)
        }
    }

    companion object {
        /**
         * Written as ANDROID_ID before every test. The notification tests expect device ids to
         * match it.
         */
        const val PHONE_ID = "android-1"
    }
}
