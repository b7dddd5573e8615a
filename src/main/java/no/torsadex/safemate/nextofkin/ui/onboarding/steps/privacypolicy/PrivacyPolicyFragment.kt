/*
 * Runs the privacy-policy onboarding step, where a switch shows and writes the stored acceptance
 * flag in SessionManager, a tappable text opens PrivacyPolicySheet, and a button is usable only
 * while the policy is accepted. All state goes through setState, which writes the flag and redraws
 * every view. setState runs on creation, on each switch change, on resume and when the sheet
 * reports dismissal, so an acceptance made in the sheet shows up here.
 */
package no.torsadex.safemate.nextofkin.ui.onboarding.steps.privacypolicy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import no.torsadex.safemate.nextofkin.base.BottomSheetInterface
import no.torsadex.safemate.nextofkin.databinding.FragmentPrivacyPolicyBinding
import no.torsadex.safemate.nextofkin.ext.setHtmlText
import no.torsadex.safemate.nextofkin.ext.setStyle
import no.torsadex.safemate.nextofkin.ui.onboarding.OnboardingFragment
import no.torsadex.safemate.nextofkin.utils.SessionManager
import no.torsadex.safemate.nextofkin.utils.TranslationUtils

class PrivacyPolicyFragment : OnboardingFragment(), BottomSheetInterface {

    private lateinit var binding: FragmentPrivacyPolicyBinding


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentPrivacyPolicyBinding.inflate(layoutInflater).also {

            // Must be assigned before setState runs, since setState reads binding.
            binding = it

            // Starts from the stored acceptance, which setState writes back unchanged.
            setState(SessionManager.hasAcceptedPrivacyPolicy())

            // setState assigns isChecked the value it already has, so this listener does not fire
            // again and the call does not recurse.
            binding.swPrivacyPolicy.setOnCheckedChangeListener { _, isChecked ->
                setState(isChecked)
            }

            binding.tSwitch.setOnClickListener { showSheet() }

            binding.btPrivacyPolicy.setOnClickListener { context.setPrivacyPolicy() }

        }.root


    override fun onResume() {

        super.onResume()

        // Re-reads the flag, since the sheet or another screen may have changed it while this
        // fragment was paused.
        setState(SessionManager.hasAcceptedPrivacyPolicy())
    }


    /**
     * Registering this fragment as the sheet's interface is what routes dismissal back to
     * onSheetDismissed.
     */
    private fun showSheet() = PrivacyPolicySheet()
        .also { it.setBottomSheetInterface(this) }
        .show(context.supportFragmentManager, PrivacyPolicySheet.TAG)


    /**
     * If the sheet's accept button was pressed, the flag is now true and the switch turns on; a
     * plain close leaves it unchanged.
     */
    override fun onSheetDismissed() = setState(SessionManager.hasAcceptedPrivacyPolicy())


    private fun setState(isChecked: Boolean) {

        SessionManager.setPrivacyPolicy(isChecked)

        binding.tDescriptionPrivacyPolicy.text = TranslationUtils.somethingHappens

        binding.tSwitch.setHtmlText(
            "${TranslationUtils.acceptPrivacy} <u>${TranslationUtils.privacyStatement}</u>"
        )

        binding.btPrivacyPolicy.text = TranslationUtils.privacyPolicyButtonText
        binding.btPrivacyPolicy.isEnabled = isChecked
        // Dims the disabled button to half opacity so the locked state is visible.
        binding.btPrivacyPolicy.alpha = if (isChecked) 1.0f else 0.5f

        binding.swPrivacyPolicy.isChecked = isChecked
        binding.swPrivacyPolicy.setStyle()
    }
}
