package no.torsadex.safemate.nextofkin.ui.onboarding.steps

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import no.torsadex.safemate.nextofkin.databinding.FragmentBiometricsLoginBinding
import no.torsadex.safemate.nextofkin.model.BiometricType
import no.torsadex.safemate.nextofkin.ui.onboarding.OnboardingFragment
import no.torsadex.safemate.nextofkin.utils.BiometricsUtils
import no.torsadex.safemate.nextofkin.utils.TranslationUtils

class BiometricsLoginFragment : OnboardingFragment() {

    private lateinit var binding: FragmentBiometricsLoginBinding
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentBiometricsLoginBinding.inflate(layoutInflater).also {
            binding = it
            binding.btUsePinPassword.text = TranslationUtils.usePin
            // Choosing PIN or password calls move() without any biometric prompt, and drops a
            // prompt not yet opened.
            binding.btUsePinPassword.setOnClickListener {
                handler.removeCallbacksAndMessages(null)
                context.move()
            }
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The prompt opens 300 ms after the view is created. It is skipped when no biometric type
        // is available, leaving only the PIN button, and dropped when the view goes first.
        handler.postDelayed({
            val biometricsUtils = BiometricsUtils(context)
            if (biometricsUtils.getBiometricType() != BiometricType.NONE) {
                biometricsUtils.authenticate(
                    context.getBiometricPrompt()
                )
            }
        }, 300)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        handler.removeCallbacksAndMessages(null)
    }
}
