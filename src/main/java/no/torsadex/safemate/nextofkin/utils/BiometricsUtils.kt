/*
 * Reports whether the device can use strong biometrics and shows a biometric prompt with
 * translated title and cancel text; callers pass in a BiometricPrompt whose callbacks receive the
 * result.
 */
package no.torsadex.safemate.nextofkin.utils

import android.content.Context
import android.os.Build
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricPrompt
import no.torsadex.safemate.nextofkin.model.BiometricType

class BiometricsUtils(val context: Context) {

    private val biometricsManager = BiometricManager.from(context)

    fun getBiometricType(): BiometricType {
        // Devices below API 30 report NONE without querying the manager.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return BiometricType.NONE
        }

        // Any status other than success, such as no enrolled biometrics or missing hardware, maps
        // to NONE.
        return when (biometricsManager.canAuthenticate(BIOMETRIC_STRONG)) {
            BiometricManager.BIOMETRIC_SUCCESS -> BiometricType.STRONG
            else -> BiometricType.NONE
        }
    }

    fun hasBiometricsCapability(): Boolean {
        return getBiometricType() != BiometricType.NONE
    }

    fun authenticate(biometricPrompt: BiometricPrompt) {
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(TranslationUtils.biometricsPromptTitle)
            .setNegativeButtonText(TranslationUtils.biometricsPromptNegative)
            .setConfirmationRequired(false)
            .build()
        biometricPrompt.authenticate(promptInfo)
    }
}
