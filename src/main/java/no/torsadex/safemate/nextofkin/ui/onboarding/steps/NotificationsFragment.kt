/*
 * Shows the onboarding step that asks the user to allow notifications, with all texts taken from
 * TranslationUtils. On Android 13 and later, the main button hands the POST_NOTIFICATIONS request
 * to a launcher held by context. Below that version, it records notifications as on and calls
 * move. "Maybe later" calls move without storing anything.
 */
package no.torsadex.safemate.nextofkin.ui.onboarding.steps

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import no.torsadex.safemate.nextofkin.databinding.FragmentNotificationsBinding
import no.torsadex.safemate.nextofkin.ui.onboarding.OnboardingFragment
import no.torsadex.safemate.nextofkin.utils.SessionManager
import no.torsadex.safemate.nextofkin.utils.TranslationUtils

class NotificationsFragment : OnboardingFragment() {

    private lateinit var binding: FragmentNotificationsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentNotificationsBinding.inflate(layoutInflater).apply {
            tNotificationsTitle.setText(TranslationUtils.notificationsTitle)
            tNotifications.setText(TranslationUtils.advantage)
            btNotifications.setText(TranslationUtils.notificationsButtonText)
            tMaybeLaterNotifications.setText(TranslationUtils.maybeLater)
        }

        binding.btNotifications.setOnClickListener {
            // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so there the
            // result is left to the launcher's callback instead of being stored here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                // Older versions show notifications without a permission prompt, so the setting is
                // stored as true before moving on.
                SessionManager.setNotifications(true)
                context.move()
            }
        }
        // Skipping leaves the stored notification setting untouched.
        binding.tMaybeLaterNotifications.setOnClickListener { context.move() }
        return binding.root
    }
}
