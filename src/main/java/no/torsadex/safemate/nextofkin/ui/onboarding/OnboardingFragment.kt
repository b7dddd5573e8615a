/*
 * Base for onboarding pages, giving them their host OnboardingActivity through getContext.
 */
package no.torsadex.safemate.nextofkin.ui.onboarding

import no.torsadex.safemate.nextofkin.base.BaseFragment

abstract class OnboardingFragment : BaseFragment() {
    override fun getContext(): OnboardingActivity {
        return activity as OnboardingActivity
    }
}
