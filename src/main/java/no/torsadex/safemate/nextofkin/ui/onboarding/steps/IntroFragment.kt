/*
 * First onboarding step: it shows the intro layout and advances when its single button is tapped.
 */
package no.torsadex.safemate.nextofkin.ui.onboarding.steps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import no.torsadex.safemate.nextofkin.databinding.FragmentIntroBinding
import no.torsadex.safemate.nextofkin.ui.onboarding.OnboardingFragment

class IntroFragment : OnboardingFragment() {

    private lateinit var binding: FragmentIntroBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentIntroBinding.inflate(layoutInflater).also {
            binding = it
            // The tap saves nothing and only calls move() on context to reach the next step.
            binding.btIntro.setOnClickListener {
                context.move()
            }
        }.root
    }

}
