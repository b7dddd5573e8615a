/*
 * Lets the user choose between having no separate work phone and entering a custom number, and
 * checks a custom number with an SMS code before storing it in SessionManager. Pressing the button
 * while the number field is visible asks WorkPhoneViewModel to send a code. The token it emits is
 * kept, and a TFADialog is shown. The code entered there goes back to the view model with the
 * number, token and device id. A true verify result stores the number and closes the sheet, while
 * the other option clears the stored number and closes at once. An SMS broadcast receiver is
 * registered when the view is created and unregistered when the code dialog is dismissed or the
 * sheet is destroyed.
 */
package no.torsadex.safemate.nextofkin.ui.main.settings

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import no.torsadex.safemate.nextofkin.R
import no.torsadex.safemate.nextofkin.base.BaseActivity
import no.torsadex.safemate.nextofkin.base.BaseBottomSheet
import no.torsadex.safemate.nextofkin.databinding.FragmentWorkPhoneBinding
import no.torsadex.safemate.nextofkin.ext.KeyboardVisibilityListener
import no.torsadex.safemate.nextofkin.ext.isNotEmpty
import no.torsadex.safemate.nextofkin.ext.observe
import no.torsadex.safemate.nextofkin.ext.getUniqueId
import no.torsadex.safemate.nextofkin.ext.setKeyboardListener
import no.torsadex.safemate.nextofkin.ext.startSmsReceiver
import no.torsadex.safemate.nextofkin.ext.text
import no.torsadex.safemate.nextofkin.model.LocalError
import no.torsadex.safemate.nextofkin.ui.onboarding.steps.login.SmsCodeInterface
import no.torsadex.safemate.nextofkin.ui.onboarding.steps.workphone.WorkPhoneViewModel
import no.torsadex.safemate.nextofkin.utils.OtpInterface
import no.torsadex.safemate.nextofkin.utils.SessionManager
import no.torsadex.safemate.nextofkin.utils.SmsBroadcastReceiver
import no.torsadex.safemate.nextofkin.utils.TranslationUtils
import no.torsadex.safemate.nextofkin.utils.design.CodePurpose
import no.torsadex.safemate.nextofkin.utils.design.TFADialog

class WorkPhoneSheet : BaseBottomSheet(), SmsCodeInterface, OtpInterface, KeyboardVisibilityListener {
    private lateinit var binding: FragmentWorkPhoneBinding
    private lateinit var viewModel: WorkPhoneViewModel
    /**
     * Delivery token from the last code send; it stays empty until onCodeSent gets a non-empty
     * value, and is passed unchanged to verifyWorkPhone.
     */
    private var token: String = ""
    private lateinit var baseActivity: BaseActivity
    /**
     * Built with this sheet as its callback, so its results arrive through the OtpInterface
     * methods below.
     */
    private val smsReceiver = SmsBroadcastReceiver(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentWorkPhoneBinding.inflate(layoutInflater)
        appComponents.inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory)[WorkPhoneViewModel::class.java]
        // The cast requires the host to be a BaseActivity; loading, errors, keyboard events and
        // the SMS receiver all go through it.
        baseActivity = (activity as BaseActivity)
        // If the receiver cannot be started, the lambda reports the SMS retrieval error through
        // the activity.
        baseActivity.startSmsReceiver(smsReceiver) {
            baseActivity.onError(LocalError(Throwable(TranslationUtils.smsCodeRetrieveError)))
        }
        // setUI uses baseActivity, so it must run after the assignment above or the lateinit
        // access would throw.
        setUI()
        observe(viewModel.observeVerify, ::onVerified)
        observe(viewModel.observeCodeDelivery, ::onCodeSent)
        observe(viewModel.observeLoading, baseActivity::onLoading)
        observe(viewModel.observeError, baseActivity::onError)
        return binding.root
    }

    /**
     * Null and false results are ignored and the sheet stays open; on true, the number now in the
     * field is what gets stored.
     */
    private fun onVerified(isVerified: Boolean?) {
        isVerified?.let { verified ->
            if (verified) {
                SessionManager.setWorkPhone(binding.etWorkPhone.text())
                dismiss()
            }
        }
    }

    /**
     * Called by TFADialog with the entered code, which is joined with the field's number, the
     * saved token and the device's unique id.
     */
    override fun onSmsCodeSubmitted(code: String) {
        viewModel.verifyWorkPhone(
            binding.etWorkPhone.text(),
            token,
            code,
            requireContext().getUniqueId()
        )
    }

    /**
     * Closing the code dialog stops SMS listening; onDestroy unregisters again later, and the
     * catch in unregisterSmsReceiver absorbs that second call.
     */
    override fun onSmsCodeDismissed() {
        unregisterSmsReceiver()
    }

    override fun onOtpReceived(otp: String) {
    }

    /**
     * A retrieval timeout shows the same error used when the receiver fails to start.
     */
    override fun onOtpTimeout() {
        baseActivity.onError(LocalError(Throwable(TranslationUtils.smsCodeRetrieveError)))
    }

    /**
     * A null or empty token means no code was sent, so no dialog appears; the dialog is shown on
     * the activity's fragment manager.
     */
    private fun onCodeSent(token: String?) {
        token?.let { sentToken ->
            if (sentToken.isNotEmpty()) {
                this.token = sentToken
                TFADialog(this, CodePurpose.WORK_PHONE).show(
                    requireActivity().supportFragmentManager,
                    "TAG_TFA_DIALOG"
                )
            }
        }
    }

    private fun unregisterSmsReceiver() {
        // Unregistering a receiver that is not registered throws, as in onDestroy after the dialog
        // was dismissed; the exception is only printed.
        try {
            activity?.unregisterReceiver(smsReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * True shows the field, disables the button and labels it verify; false hides the field and
     * enables the button with the confirm label. The two radio images always show opposite states.
     */
    private fun onCheckboxChanged(isCustom: Boolean) {
        binding.etWorkPhone.visibility = if (isCustom) View.VISIBLE else View.GONE
        binding.btWP.isEnabled = !isCustom
        binding.btWP.alpha = if (isCustom) 0.5f else 1f
        binding.btWP.text = if (isCustom) TranslationUtils.verify else TranslationUtils.okWorkPhone

        if (isCustom) {
            binding.imgCustom.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.rb_on))
            binding.imgPrivate.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.rb_off))
        } else {
            binding.imgCustom.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.rb_off))
            binding.imgPrivate.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.rb_on))
        }
    }

    /**
     * Full opacity and enabled only when the field has text; otherwise disabled at half opacity.
     */
    private fun setVerifyButtonState() {
        val notEmpty = binding.etWorkPhone.isNotEmpty()
        binding.btWP.isEnabled = notEmpty
        binding.btWP.alpha = if (notEmpty) 1f else 0.5f
    }

    /**
     * Hides the caption and description while the keyboard is open and shows them again when it
     * closes.
     */
    override fun onVisibilityChanged(isKeyboardVisible: Boolean) {
        binding.linWPCaption.visibility = if (isKeyboardVisible) View.GONE else View.VISIBLE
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

        // The maybe-later link is hidden and the back row, which dismisses the sheet, is shown.
        binding.tMaybeLaterWP.visibility = View.GONE
        binding.linBack.visibility = View.VISIBLE
        baseActivity.setKeyboardListener(this)
        // A stored work phone preselects the custom option; an empty one preselects the other
        // option.
        val isCustom = SessionManager.getWorkPhone().isNotEmpty()
        binding.btWP.text = if (isCustom) TranslationUtils.verify else TranslationUtils.okWorkPhone
        onCheckboxChanged(isCustom)
        // Set after onCheckboxChanged; the text watcher is added below, so the stored number
        // re-enables the button that onCheckboxChanged(true) just disabled here.
        binding.etWorkPhone.setText(SessionManager.getWorkPhone())
        if (isCustom) setVerifyButtonState()
        binding.linBack.setOnClickListener { dismiss() }
        binding.linPrivate.setOnClickListener { onCheckboxChanged(false) }
        binding.linCustomOpt.setOnClickListener { onCheckboxChanged(true) }
        // Only onTextChanged acts, checking the button state again after each edit.
        binding.etWorkPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                setVerifyButtonState()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        // Field visibility decides the action: visible starts the send-code flow, while hidden
        // clears the stored number and closes.
        binding.btWP.setOnClickListener {
            if (binding.etWorkPhone.isVisible) {
                viewModel.saveWorkPhone(binding.etWorkPhone.text())
            } else {
                SessionManager.setWorkPhone("")
                dismiss()
            }
        }
    }

    /**
     * Unregisters here too, so the receiver is dropped even if the code dialog was never
     * dismissed.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterSmsReceiver()
    }

    companion object {
        const val TAG = "WORK_PHONE_SHEET_TAG"
        /**
         * Builds the sheet with arguments requesting full screen and the expanded bottom-sheet
         * state.
         */
        fun newInstance(): WorkPhoneSheet {
            return WorkPhoneSheet().apply {
                arguments = Bundle().apply {
                    putBoolean("ARG_IS_FULL_SCREEN", true)
                    putInt("ARG_EXPAND_STATE", BottomSheetBehavior.STATE_EXPANDED)
                }
            }
        }
    }
}
