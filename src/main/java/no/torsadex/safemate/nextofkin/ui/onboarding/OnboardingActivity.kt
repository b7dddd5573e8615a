/*
 * Runs the onboarding pager. On creation it injects a view model, observes settings and
 * privacy-policy results, and either opens the main screen at once when a session already exists
 * or builds a pager that the user cannot swipe. Pages call back into the activity through
 * setPrivacyPolicy, getBiometricPrompt, the notification launcher and logout. Each of those
 * results ends in move, which either jumps ahead or leaves for the main screen. Deep-link
 * callbacks and back presses reach the current page only when it is a LoginFragment.
 */
package no.torsadex.safemate.nextofkin.ui.onboarding

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.tabs.TabLayoutMediator

import no.torsadex.safemate.nextofkin.adapters.OnboardingPagerAdapter
import no.torsadex.safemate.nextofkin.base.BaseActivity
import no.torsadex.safemate.nextofkin.databinding.ActivityOnboardingBinding
import no.torsadex.safemate.nextofkin.ext.intent
import no.torsadex.safemate.nextofkin.ext.observe
import no.torsadex.safemate.nextofkin.ext.underline
import no.torsadex.safemate.nextofkin.model.TorsadexSettings
import no.torsadex.safemate.nextofkin.ui.main.MainActivity
import no.torsadex.safemate.nextofkin.ui.onboarding.steps.login.LoginFragment
import no.torsadex.safemate.nextofkin.utils.SessionManager
import no.torsadex.safemate.nextofkin.utils.TranslationUtils

class OnboardingActivity : BaseActivity() {

    private lateinit var binding: ActivityOnboardingBinding
    private lateinit var pagerAdapter: OnboardingPagerAdapter
    private lateinit var viewModel: OnboardingViewModel

    /**
     * Registered as a field initializer, before the activity starts, as the result API requires.
     * Onboarding advances whether permission is granted or refused.
     */
    val notificationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        onNotificationPermission(isGranted)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initialize()
    }

    private fun initialize() {
        binding = ActivityOnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A rebuild from onNewIntent keeps the view model and its observers, so no stored result
        // is handed to them again.
        if (!::viewModel.isInitialized) {
            appComponents.inject(this)

            viewModel = ViewModelProvider(this, viewModelFactory)[OnboardingViewModel::class.java]
            observe(viewModel.observeSettings, ::onSettingsLoaded)
            observe(viewModel.observePrivacyPolicy, ::onPrivacyPolicyLoaded)
        }
        setUI()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later reads of intent see this one.
        setIntent(intent)

        // Only a URI with the app's scheme and host "callback" goes to the login page; any other
        // URI is ignored.
        val uri = intent.data
        if (uri == null) {
            // Runs initialize again, which inflates a new binding and rebuilds the pager.
            initialize()
        } else if (uri.scheme == "no.torsadex.safemate.nextofkin" && uri.host == "callback") {
            (pagerAdapter.getCurrent(binding.pagerOnboarding.currentItem) as? LoginFragment)?.onMitIdCompleted(uri)
        }
    }

    private fun onSettingsLoaded(torsadexSettings: TorsadexSettings?) {
        // Null means no settings have arrived yet, so nothing is stored.
        torsadexSettings ?: return
        SessionManager.setSettings(torsadexSettings)
    }

    private fun onPrivacyPolicyLoaded(isStored: Boolean?) {
        // Only a stored acceptance moves on; after a failure the page stays for another try.
        if (isStored != true) return

        // An employee who has not yet seen the work-phone page moves one page; everyone else moves
        // two. For example, from page 0 they land on page 1 or page 2.
        if (!SessionManager.hasShownWorkPhoneOnboarding() && SessionManager.isEmployee()) {
            move(pagesToMove = 1)
        } else {
            move(pagesToMove = 2)
        }
    }

    private fun onNotificationPermission(isGranted: Boolean) {
        SessionManager.setNotifications(isGranted)
        move()
    }

    /**
     * Adds pagesToMove to the current page. For example, with 4 pages, current 2 and pagesToMove
     * 2, next is 4, which is outside 0 until 4, so onboarding ends. A target inside the range,
     * without skipToMain, changes the page without animation.
     */
    fun move(skipToMain: Boolean = false, pagesToMove: Int = 1) {
        try {
            val pagerSize = binding.pagerOnboarding.adapter?.itemCount ?: 0
            val next = binding.pagerOnboarding.currentItem + pagesToMove
            if (next in 0 until pagerSize && !skipToMain) {
                runOnUiThread {
                    binding.pagerOnboarding.setCurrentItem(next, false)
                }
                // The SSO link shows only on page index 1.
                binding.tSSO.visibility = if (binding.pagerOnboarding.currentItem == 1) View.VISIBLE else View.GONE
            } else {

                // Notifications are registered only when the session holds an acceptance.
                if (SessionManager.hasAcceptedNotifications()) {
                    viewModel.registerNotifications(this)
                }

                // Exit onboarding process
                intent(MainActivity::class.java)
            }
        } catch (exception: Exception) {
            Toast.makeText(this, "PAE: $exception", Toast.LENGTH_LONG).show()
            Log.d("TAG_ANDRA", "PAE: $exception")
            intent(MainActivity::class.java)
        }
    }

    /**
     * Each call builds a new prompt bound to this activity.
     */
    fun getBiometricPrompt() =
        BiometricPrompt(this, ContextCompat.getMainExecutor(this),
            object : BiometricPrompt.AuthenticationCallback() {
                // Errors are ignored, so the page stays for another attempt.
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {}

                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    SessionManager.setBiometricsActivity(true)

                    // Skips to main when the adapter holds exactly the authentication page set;
                    // otherwise it advances one page. With no adapter it does not skip.
                    val skipToMain = binding.pagerOnboarding.adapter?.let {
                        it.itemCount == OnboardingPagerAdapter.ONBOARDING_AUTHENTICATION.size
                    } ?: false
                    move(skipToMain)
                }
            })

    fun setPrivacyPolicy() {
        viewModel.setPrivacyPolicy()
    }

    fun setSSOVisibility(isVisible: Boolean) {
        binding.tSSO.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * setUI then re-evaluates the session after it is cleared.
     */
    fun logout() {
        SessionManager.clearData()
        setUI()
    }

    /**
     * Back reaches only the login page. Since super is not called, back never closes the activity
     * here.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        (pagerAdapter.getCurrent(binding.pagerOnboarding.currentItem) as? LoginFragment)?.onBackPressed()
    }

    private fun setUI() {
        // A next-of-kin user counts as logged in when not an employee and a raw phone number is
        // stored.
        val isNextOfKinLoggedIn = !SessionManager.isEmployee() && SessionManager.getPhoneNumberRaw().isNotEmpty()

        if (SessionManager.isSSOLogin() || isNextOfKinLoggedIn) {
            move(true)
        } else {
            pagerAdapter = OnboardingPagerAdapter(this)
            binding.pagerOnboarding.adapter = pagerAdapter
            // Swiping is disabled so that only move changes pages.
            binding.pagerOnboarding.isUserInputEnabled = false
            binding.tabLayoutOnboarding.visibility = View.GONE

            binding.tSSO.text = TranslationUtils.chooseSSO
            binding.tSSO.underline()
            binding.tSSO.setOnClickListener {
                (pagerAdapter.getCurrent(binding.pagerOnboarding.currentItem) as? LoginFragment)?.showSSO()
            }

            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

            // Tabs are made unclickable so they cannot change pages either.
            TabLayoutMediator(binding.tabLayoutOnboarding, binding.pagerOnboarding) { tab, _ ->
                tab.view.isClickable = false
            }.attach()
        }
    }
}
