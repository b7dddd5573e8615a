/*
 * Checks the app's object graph through OnboardingActivity, covering both the view-model factory
 * it receives and the pages its pager adapter builds. Each test works on prefs that AppTest has
 * cleared, so the page order first reflects a signed-out user and then changes with one
 * SessionManager flag.
 */
package no.torsadex.safemate.nextofkin.di

import androidx.lifecycle.ViewModel
import no.torsadex.safemate.nextofkin.AppTest
import no.torsadex.safemate.nextofkin.adapters.OnboardingPagerAdapter
import no.torsadex.safemate.nextofkin.ui.main.MainViewModel
import no.torsadex.safemate.nextofkin.ui.onboarding.OnboardingActivity
import no.torsadex.safemate.nextofkin.ui.onboarding.OnboardingViewModel
import no.torsadex.safemate.nextofkin.ui.onboarding.steps.BiometricsFragment
import no.torsadex.safemate.nextofkin.ui.onboarding.steps.BiometricsLoginFragment
import no.torsadex.safemate.nextofkin.ui.onboarding.steps.IntroFragment
import no.torsadex.safemate.nextofkin.ui.onboarding.steps.NotificationsFragment
import no.torsadex.safemate.nextofkin.ui.onboarding.steps.login.LoginFragment
import no.torsadex.safemate.nextofkin.ui.onboarding.steps.login.LoginViewModel
import no.torsadex.safemate.nextofkin.ui.onboarding.steps.privacypolicy.PrivacyPolicyFragment
import no.torsadex.safemate.nextofkin.ui.onboarding.steps.workphone.WorkPhoneFragment
import no.torsadex.safemate.nextofkin.ui.onboarding.steps.workphone.WorkPhoneViewModel
import no.torsadex.safemate.nextofkin.utils.SessionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.robolectric.Robolectric

class AppGraphTest : AppTest() {

    @Test
    fun theInjectedFactoryGivesEachViewModel() {
        // setup() drives the activity through its lifecycle, and the test relies on
        // viewModelFactory being set by then.
        val factory = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get().viewModelFactory
        listOf(MainViewModel::class.java, OnboardingViewModel::class.java, LoginViewModel::class.java,
            WorkPhoneViewModel::class.java).forEach { assertEquals(it, factory.create(it).javaClass) }
        // An anonymous ViewModel subclass is a class the factory has no binding for, so create
        // must reject it with IllegalArgumentException.
        val unbound = object : ViewModel() {}.javaClass
        assertThrows(IllegalArgumentException::class.java) { factory.create(unbound) }
    }

    @Test
    fun onboardingPagesComeInTheOrderTheStepsSkipBy() {
        // Builds a new activity and adapter on each call, without setup(), so the page list
        // follows SessionManager at that moment. Each page's class is read by creating its
        // fragment.
        fun pages() = OnboardingPagerAdapter(Robolectric.buildActivity(OnboardingActivity::class.java).get())
            .let { adapter -> (0 until adapter.itemCount).map { adapter.createFragment(it).javaClass } }

        assertEquals(listOf(IntroFragment::class.java, LoginFragment::class.java, PrivacyPolicyFragment::class.java,
            WorkPhoneFragment::class.java, BiometricsFragment::class.java, NotificationsFragment::class.java), pages())
        // With biometrics turned on, the pager shrinks to two pages: the biometrics login, then
        // the plain login.
        SessionManager.setBiometricsActivity(true)
        assertEquals(listOf(BiometricsLoginFragment::class.java, LoginFragment::class.java), pages())
    }
}
