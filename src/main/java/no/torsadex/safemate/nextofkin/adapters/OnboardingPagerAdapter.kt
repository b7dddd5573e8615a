package no.torsadex.safemate.nextofkin.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import no.torsadex.safemate.nextofkin.ui.onboarding.steps.BiometricsFragment
import no.torsadex.safemate.nextofkin.ui.onboarding.steps.BiometricsLoginFragment
import no.torsadex.safemate.nextofkin.ui.onboarding.steps.IntroFragment
import no.torsadex.safemate.nextofkin.ui.onboarding.steps.NotificationsFragment
import no.torsadex.safemate.nextofkin.ui.onboarding.steps.login.LoginFragment
import no.torsadex.safemate.nextofkin.ui.onboarding.steps.privacypolicy.PrivacyPolicyFragment
import no.torsadex.safemate.nextofkin.ui.onboarding.steps.workphone.WorkPhoneFragment
import no.torsadex.safemate.nextofkin.utils.SessionManager

/**
 * The onboarding pages, chosen once at construction: a user with biometric unlock turned on gets
 * only the authentication pages, everyone else the full onboarding.
 */
class OnboardingPagerAdapter(private val activity: FragmentActivity) : FragmentStateAdapter(activity) {

    /**
     * Both lists must keep at least one entry, since the pager has no page to show without one.
     */
    companion object {
        /**
         * The steps skip by position (OnboardingActivity.move), so this order is relied on: login
         * is page 1, and privacy policy, work phone and biometrics follow it in that order.
         */
        val ONBOARDING: List<() -> Fragment> = listOf(
            ::IntroFragment,
            ::LoginFragment,
            ::PrivacyPolicyFragment,
            ::WorkPhoneFragment,
            ::BiometricsFragment,
            ::NotificationsFragment
        )

        /**
         * Biometric unlock, with the PIN or password login as the way around it.
         */
        val ONBOARDING_AUTHENTICATION: List<() -> Fragment> = listOf(
            ::BiometricsLoginFragment,
            ::LoginFragment
        )
    }

    /**
     * Read once, when the adapter is built. Turning biometric unlock on or off changes the pages
     * only for an adapter made after that.
     */
    private val pages = if (SessionManager.isBiometricsActive()) ONBOARDING_AUTHENTICATION else ONBOARDING

    override fun getItemCount(): Int = pages.size

    /**
     * Each call builds a new fragment from the factory, as FragmentStateAdapter needs for
     * restoring saved page state.
     */
    override fun createFragment(position: Int): Fragment = pages[position]()

    /**
     * FragmentStateAdapter tags each page's fragment "f" plus its item id, which is the position
     * here; null when that page has not been created.
     */
    fun getCurrent(position: Int): Fragment? =
        activity.supportFragmentManager.findFragmentByTag("f${getItemId(position)}")
}
