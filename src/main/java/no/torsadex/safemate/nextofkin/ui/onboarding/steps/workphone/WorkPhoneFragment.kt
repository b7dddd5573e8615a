/*
 * Runs an onboarding step where an employee either keeps using the private phone or enters a
 * separate work number, which is confirmed with an SMS code. onCreateView first decides, after a
 * short posted delay, whether to show the step or skip ahead. It then starts the SMS receiver,
 * builds the UI and observes the view model. The custom option hands the number to the view model.
 * A token from code delivery opens the code dialog, the submitted code is sent for verification,
 * and a positive result stores the number and moves on. The receiver is unregistered when the
 * dialog is dismissed and again in onDestroy.
 */
package no.torsadex.safemate.nextofkin.ui.onboarding.steps.workphone

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import no.torsadex.safemate.nextofkin.R
import no.torsadex.safemate.nextofkin.base.BaseActivity
import no.torsadex.safemate.nextofkin.databinding.FragmentWorkPhoneBinding
import no.torsadex.safemate.nextofkin.ext.getUniqueId
import no.torsadex.safemate.nextofkin.ext.isNotEmpty
import no.torsadex.safemate.nextofkin.ext.observe
import no.torsadex.safemate.nextofkin.ext.setKeyboardListener
import no.torsadex.safemate.nextofkin.ext.startSmsReceiver
import no.torsadex.safemate.nextofkin.ext.text
import no.torsadex.safemate.nextofkin.model.LocalError
import no.torsadex.safemate.nextofkin.ui.onboarding.OnboardingActivity
import no.torsadex.safemate.nextofkin.ui.onboarding.OnboardingFragment
import no.torsadex.safemate.nextofkin.ui.onboarding.steps.login.SmsCodeInterface
import no.torsadex.safemate.nextofkin.utils.OtpInterface
import no.torsadex.safemate.nextofkin.utils.SessionManager
import no.torsadex.safemate.nextofkin.utils.SmsBroadcastReceiver
import no.torsadex.safemate.nextofkin.utils.TranslationUtils
import no.torsadex.safemate.nextofkin.utils.design.CodePurpose
import no.torsadex.safemate.nextofkin.utils.design.TFADialog
import no.torsadex.safemate.nextofkin.ext.KeyboardVisibilityListener

class WorkPhoneFragment : OnboardingFragment(), SmsCodeInterface, OtpInterface, KeyboardVisibilityListener {

    private lateinit var binding: FragmentWorkPhoneBinding
    private lateinit var viewModel: WorkPhoneViewModel
    private lateinit var baseActivity: BaseActivity
    /**
     * Built with this fragment, which implements the OTP callbacks below; it is registered in
     * onCreateView.
     */
    private val smsReceiver = SmsBroadcastReceiver(this)
    /**
     * Empty until onCodeSent stores the delivery token, which onSmsCodeSubmitted then sends back
     * with the code.
     */
    private var token: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentWorkPhoneBinding.inflate(layoutInflater)
        appComponents.inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory).get(WorkPhoneViewModel::class.java)
        baseActivity = (activity as BaseActivity)

        // The skip check runs 100 ms later on the main looper, so the UI set up below is built
        // even when the step is then skipped.
        requireActivity().runOnUiThread {
            // Only non-SSO employees see this step; everyone else skips ahead
            Handler(Looper.getMainLooper()).postDelayed({
                if (SessionManager.isEmployee()) {
                    if (!SessionManager.isSSOLogin()) {
                        // The flag is set on the first visit, so only a later visit moves one page
                        // forward; the first visit stays on this step.
                        if (SessionManager.hasShownWorkPhoneOnboarding()) {
                            context.move()
                        } else {
                            SessionManager.setWorkPhoneOnboarding()
                        }
                    } else {
                        // Skips two pages, this step and the next one.
                        context.move(pagesToMove = 2)
                    }
                } else {
                    context.move(pagesToMove = 2)
                }
            }, 100)
        }

        // The lambda reports a failure to start the receiver through the activity's error handler.
        baseActivity.startSmsReceiver(smsReceiver) {
            baseActivity.onError(LocalError(Throwable(TranslationUtils.smsCodeRetrieveError)))
        }

        setUI()

        observe(viewModel.observeVerify, this::onVerified)
        observe(viewModel.observeCodeDelivery, this::onCodeSent)
        observe(viewModel.observeLoading, baseActivity::onLoading)
        observe(viewModel.observeError, baseActivity::onError)

        return binding.root
    }

    /**
     * Null or false results are ignored. The stored number is read from the field, so it is the
     * one that was verified.
     */
    private fun onVerified(isVerified: Boolean?) {
        if (isVerified == true) {
            SessionManager.setWorkPhone(binding.etWorkPhone.text())
            context.move()
        }
    }

    override fun onSmsCodeSubmitted(code: String) {
        // Sends the number, the token from onCodeSent, the typed code and the device's unique id
        // together.
        viewModel.verifyWorkPhone(binding.etWorkPhone.text(), token, code, requireContext().getUniqueId())
    }

    /**
     * Stops listening for SMS once the dialog closes. onDestroy unregisters again, which is why
     * unregisterSmsReceiver catches the exception.
     */
    override fun onSmsCodeDismissed() {
        unregisterSmsReceiver()
    }

    override fun onOtpReceived(otp: String) {
    }

    override fun onOtpTimeout() {
        // A timeout is reported with the same message as a receiver that could not start.
        baseActivity.onError(LocalError(Throwable(TranslationUtils.smsCodeRetrieveError)))
    }

    private fun onCodeSent(token: String?) {
        // A null or empty token opens no dialog and keeps the previous token.
        if (!token.isNullOrEmpty()) {
            this.token = token
            TFADialog(this, CodePurpose.WORK_PHONE).show(requireActivity().supportFragmentManager, "TAG_TFA_DIALOG")
        }
    }

    private fun unregisterSmsReceiver() {
        try {
            // Android throws when the receiver is not registered. This happens on the second call
            // after a dismiss, and the exception is only printed.
            activity?.unregisterReceiver(smsReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * With true, the field is shown and the button is dimmed, disabled and labelled verify; it is
     * re-enabled by the text watcher once the field has text. With false, the field is hidden and
     * the button is enabled with the OK label. The radio images are swapped to match.
     */
    private fun onCheckboxChanged(isCustom: Boolean) {
        binding.etWorkPhone.visibility = if (isCustom) View.VISIBLE else View.GONE
        binding.btWP.isEnabled = !isCustom
        binding.btWP.alpha = if (isCustom) 0.5f else 1.0f
        binding.btWP.text = if (isCustom) TranslationUtils.verify else TranslationUtils.okWorkPhone

        if (isCustom) {
            binding.imgCustom.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.rb_on))
            binding.imgPrivate.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.rb_off))
        } else {
            binding.imgCustom.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.rb_off))
            binding.imgPrivate.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.rb_on))
        }
    }

    private fun setVerifyButtonState() {
        // The enabled state and alpha both follow whether the field has text: text gives enabled
        // at 1.0, empty gives disabled at 0.5.
        binding.btWP.isEnabled = binding.etWorkPhone.isNotEmpty()
        binding.btWP.alpha = if (binding.etWorkPhone.isNotEmpty()) 1.0f else 0.5f
    }

    override fun onVisibilityChanged(isKeyboardVisible: Boolean) {
        // Hides the caption and description while the keyboard is up, to give the field room.
        binding.linWPCaption.visibility = if (!isKeyboardVisible) View.VISIBLE else View.GONE
        binding.tDescriptionWP.visibility = if (isKeyboardVisible) View.GONE else View.VISIBLE
    }

    private fun setUI() {
        binding.tWP.text = TranslationUtils.workPhoneTitle
        binding.tDescriptionWP.text = TranslationUtils.workPhoneText
        binding.tPrivate.text = TranslationUtils.workPhoneOpt1
        binding.tCustom.text = TranslationUtils.workPhoneOpt2

        binding.etWorkPhone.hint = TranslationUtils.phoneNumber
        binding.tMaybeLaterWP.text = TranslationUtils.maybeLater
        binding.btWP.text = TranslationUtils.verify

        binding.tBackWP.text = TranslationUtils.settings

        binding.tMaybeLaterWP.visibility = View.VISIBLE
        binding.linBack.visibility = View.GONE

        baseActivity.setKeyboardListener(this)

        // A stored number preselects the custom option; no stored number preselects the private
        // phone.
        val hasWorkPhone = SessionManager.getWorkPhone().isNotEmpty()
        binding.btWP.text = if (hasWorkPhone) TranslationUtils.verify else TranslationUtils.okWorkPhone
        onCheckboxChanged(hasWorkPhone)

        binding.apply {
            // Prefills the field with the stored number; the text watcher is added below, so
            // the button state is set from the prefilled text here.
            etWorkPhone.setText(SessionManager.getWorkPhone())
            if (hasWorkPhone) setVerifyButtonState()

            linPrivate.setOnClickListener {
                onCheckboxChanged(false)
            }

            linCustomOpt.setOnClickListener {
                onCheckboxChanged(true)
            }

            etWorkPhone.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    setVerifyButtonState()
                }
            })

            btWP.setOnClickListener {
                if (etWorkPhone.visibility == View.VISIBLE) {
                    // The step does not move here; it advances only after code delivery and a
                    // positive verification reach onVerified.
                    viewModel.saveWorkPhone(binding.etWorkPhone.text())
                } else {
                    // Choosing the private phone clears any stored work number before moving on.
                    SessionManager.setWorkPhone("")
                    context.move()
                }
            }

            tMaybeLaterWP.setOnClickListener {
                // Skips the step and leaves any stored number unchanged.
                context.move()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Also unregisters when the dialog was never dismissed, so the receiver does not outlive
        // the fragment.
        unregisterSmsReceiver()
    }
}
