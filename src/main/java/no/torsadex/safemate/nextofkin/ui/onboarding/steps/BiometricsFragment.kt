/*
 * Onboarding step that offers biometric sign-in. It detects the device's biometric type, shows the
 * matching text and icon, and records the type in SessionManager. The user can then open the
 * biometric prompt or skip. Skipping and SSO logins both advance through move() on context.
 */
package no.torsadex.safemate.nextofkin.ui.onboarding.steps

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import no.torsadex.safemate.nextofkin.databinding.FragmentBiometricsBinding
import no.torsadex.safemate.nextofkin.model.BiometricType
import no.torsadex.safemate.nextofkin.ui.onboarding.OnboardingFragment
import no.torsadex.safemate.nextofkin.utils.BiometricsUtils
import no.torsadex.safemate.nextofkin.utils.SessionManager
import no.torsadex.safemate.nextofkin.utils.TranslationUtils

class BiometricsFragment : OnboardingFragment() {

    private lateinit var binding: FragmentBiometricsBinding
    private lateinit var biometricsUtils: BiometricsUtils

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onAttach runs before onCreateView, so biometricsUtils is ready when setUI runs during
        // inflation.
        biometricsUtils = BiometricsUtils(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentBiometricsBinding.inflate(layoutInflater).also {
            binding = it
            setUI()
        }.root
    }

    private fun setUI() {
        val isSSOLogin = SessionManager.isSSOLogin()
        // SSO users leave this step at once: no view text is set, no type is stored and no
        // listeners are attached.
        if (isSSOLogin) {
            context.move()
            return
        }

        val type = biometricsUtils.getBiometricType()

        var buttonText = TranslationUtils.acceptBiometrics

        // With no biometrics the button is disabled and shows the NONE type's text, leaving
        // maybe-later as the only way forward.
        if (type == BiometricType.NONE) {
            binding.btBiometrics.isEnabled = false
            buttonText = type.text
        }

        binding.tBiometricsType.text = type.text
        binding.tDescriptionBiometrics.text = TranslationUtils.biometricsText
        binding.imgBiometric.setImageResource(type.icon)
        binding.btBiometrics.text = buttonText
        binding.tMaybeLater.text = TranslationUtils.maybeLater

        // Stored on every non-SSO visit, NONE included.
        SessionManager.setBiometricsType(type)

        listeners()
    }

    private fun listeners() {
        binding.btBiometrics.setOnClickListener {
            biometricsUtils.authenticate(context.getBiometricPrompt())
        }
        // Skipping stores nothing beyond the type already saved above.
        binding.tMaybeLater.setOnClickListener {
            context.move()
        }
    }
}
