/*
 * Shows the settings bottom sheet over MainActivity, with language, work phone sharing, the
 * biometrics switch, the community image and logout. Each run of setUI rereads session values from
 * SessionManager and labels from TranslationUtils; it runs on resume and whenever translations
 * finish loading. The sheet observes three streams on the activity-scoped MainViewModel: customer
 * image, translations and logout. A logout event sends the user to onboarding. Child sheets are
 * opened with this sheet as their BottomSheetInterface, so closing them calls onSheetDismissed and
 * refreshes the work phone label.
 */
package no.torsadex.safemate.nextofkin.ui.main.settings

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.bottomsheet.BottomSheetBehavior

import no.torsadex.safemate.nextofkin.R
import no.torsadex.safemate.nextofkin.base.BaseBottomSheet
import no.torsadex.safemate.nextofkin.base.BottomSheetInterface
import no.torsadex.safemate.nextofkin.databinding.SheetSettingsBinding
import no.torsadex.safemate.nextofkin.ext.intent
import no.torsadex.safemate.nextofkin.ext.loadImage
import no.torsadex.safemate.nextofkin.ext.observe
import no.torsadex.safemate.nextofkin.ext.setStyle
import no.torsadex.safemate.nextofkin.ext.underline
import no.torsadex.safemate.nextofkin.model.BiometricType
import no.torsadex.safemate.nextofkin.ui.main.MainActivity
import no.torsadex.safemate.nextofkin.ui.main.MainViewModel
import no.torsadex.safemate.nextofkin.ui.onboarding.OnboardingActivity
import no.torsadex.safemate.nextofkin.utils.BiometricsUtils
import no.torsadex.safemate.nextofkin.utils.SessionManager
import no.torsadex.safemate.nextofkin.utils.TranslationUtils

class SettingsSheet : BaseBottomSheet(), BottomSheetInterface {

    private lateinit var viewModel: MainViewModel
    private lateinit var binding: SheetSettingsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SheetSettingsBinding.inflate(layoutInflater)

        // Injection must run before viewModelFactory is read on the next statement.
        appComponents.inject(this)

        // Scoping the ViewModel to MainActivity shares one instance with the activity and with
        // LanguagesSheet, which gets it below. Any other host activity throws.
        viewModel = when (activity) {
            is MainActivity -> ViewModelProvider(activity as MainActivity, viewModelFactory)[MainViewModel::class.java]
            else            -> throw Exception("Invalid Activity Exception")
        }

        observe(viewModel.observeCustomerImageURL, ::onCustomerImageLoaded)
        observe(viewModel.observeTranslations, ::onTranslationsLoaded)
        observe(viewModel.observeLogout, ::onLogout)

        // The flag comes from newInstance. When it is true, WorkPhoneSheet is stacked on top while
        // this view is still being created.
        arguments?.let {
            if (it.getBoolean(ARG_SHOW_WORK_PHONE)) showWorkPhone()
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Rebuilding on every resume picks up session changes made elsewhere, such as a new
        // language.
        setUI()
    }

    private fun setUI() {
        binding.apply {

            // texts
            tLogout.underline()
            tLanguage.text = SessionManager.getLanguageName()
            tLanguage.underline()
            tWPSettings.text = TranslationUtils.workPhoneTitle
            // An empty stored work phone means the private label; any other value means shared.
            // onSheetDismissed applies the same rule.
            tWorkPhone.text = if (SessionManager.getWorkPhone().isEmpty()) TranslationUtils.private else TranslationUtils.shared
            tWorkPhone.underline()

            // Show Work Phone only for employees
            linWorkPhone.visibility = if (SessionManager.isEmployee()) View.VISIBLE else View.GONE
            settingsDivider2.visibility = if (SessionManager.isEmployee()) View.VISIBLE else View.GONE

            // Personalized data
            tLoggedUsername.text = SessionManager.getPhoneNumberRaw()

            // SSO logins never show the biometrics row. Other logins show it only if the device
            // reports biometric capability.
            val isBiometricsPresent = when (!SessionManager.isSSOLogin()) {
                true -> BiometricsUtils(requireContext()).hasBiometricsCapability()
                else -> false
            }
            linBiometrics.visibility = if (isBiometricsPresent) View.VISIBLE else View.GONE
            bottomSettingsDivider.visibility = if (isBiometricsPresent) View.VISIBLE else View.GONE

            // A null or NONE biometric type leaves the switch, label and icon as the layout
            // defines them.
            SessionManager.getBiometricsType()?.apply {
                if (this != BiometricType.NONE) {
                    swBiometrics.isChecked = SessionManager.isBiometricsActive()
                    swBiometrics.setStyle()
                    tBiometricsSettings.text = this.text
                    imgBiometricsSettings.setImageResource(this.settingsIcon)
                }
            }
        }

        binding.tLogout.text = TranslationUtils.logout
        binding.tLanguageText.text = TranslationUtils.language
        binding.tLoggedIn.text = TranslationUtils.logged
        binding.incCommunity.tCommunityText.text = TranslationUtils.community

        // setOnClickListener replaces any earlier listener, so repeated setUI calls do not stack
        // handlers. On later calls, setting isChecked above fires the switch listener from the
        // previous call, which writes the same value back and recolours the track.
        listeners()
    }

    fun onLogout(hasLoggedOut: Boolean?) {

        // Null means no logout event. Any non-null value, false included, starts
        // OnboardingActivity.
        hasLoggedOut ?: return

        this@SettingsSheet.activity?.let { activity ->
            activity.intent(OnboardingActivity::class.java)
        }
    }

    fun onTranslationsLoaded(isLoaded: Boolean?) {
        // Any non-null value, true or false, triggers a full rebuild of the texts.
        isLoaded ?: return

        setUI()
    }

    fun onCustomerImageLoaded(imageURL: String?) {

        // A null or empty URL hides the community block without trying to load anything.
        if (imageURL.isNullOrEmpty()) {
            binding.incCommunity.root.visibility = View.GONE
            return
        }
        // The block becomes visible only when the loader reports success; a failed load keeps it
        // hidden.
        this@SettingsSheet.activity?.let { activity ->
            activity.loadImage(imageURL, binding.incCommunity.imgCommunity, R.drawable.user_icon) { isSuccess ->
                binding.incCommunity.root.apply { visibility = if (isSuccess) View.VISIBLE else View.GONE }
            }
        }

    }

    /**
     * Child sheets call this when they close, and it refreshes only the work phone label from the
     * session.
     */
    override fun onSheetDismissed() {
        binding.tWorkPhone.text = if (SessionManager.getWorkPhone().isEmpty()) TranslationUtils.private else TranslationUtils.shared
    }

    private fun showWorkPhone() {
        // If the fragment is not attached to an activity, nothing is shown.
        this@SettingsSheet.activity?.supportFragmentManager?.let { manager ->
            val sheet = WorkPhoneSheet.newInstance()
            sheet.setBottomSheetInterface(this@SettingsSheet)
            sheet.show(manager, WorkPhoneSheet.TAG)
        }
    }

    private fun listeners() {

        binding.tLanguage.setOnClickListener {
            this@SettingsSheet.activity?.supportFragmentManager?.let { manager ->
                val sheet = LanguagesSheet.newInstance()
                sheet.setBottomSheetInterface(this@SettingsSheet)
                sheet.setViewModel(viewModel)
                sheet.show(manager, LanguagesSheet.TAG)
            }
        }

        binding.tWorkPhone.setOnClickListener {
            showWorkPhone()
        }

        // Toggling saves the preference at once, then tints the track green when on and grey500
        // when off.
        binding.swBiometrics.setOnCheckedChangeListener { _, isChecked ->
            SessionManager.setBiometricsActivity(isChecked)
            val color = ContextCompat.getColor(requireContext(),
                    if (isChecked) R.color.green else R.color.grey500)
            binding.swBiometrics.trackDrawable?.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        }

        binding.tLogout.setOnClickListener {
            viewModel.logout()
        }

        binding.imgCloseSettings.setOnClickListener {
            dismiss()
        }


    }


    companion object {
        const val TAG = "SETTINGS_TAG"
        private const val ARG_SHOW_WORK_PHONE = "SHOW_WORK_PHONE"

        /**
         * shouldShowWorkPhone defaults to false. The expand-state and full-screen values are
         * stored under literal string keys, so those spellings must match whatever reads them.
         */
        fun newInstance(shouldShowWorkPhone: Boolean = false) = SettingsSheet().apply {
            arguments = Bundle().apply {
                putBoolean(ARG_SHOW_WORK_PHONE, shouldShowWorkPhone)
                putInt("ARG_EXPAND_STATE", BottomSheetBehavior.STATE_EXPANDED)
                putBoolean("ARG_IS_FULL_SCREEN", true)
            }
        }
    }
}
