/*
 * Shows a dialog that collects an email or mobile number, hands it to a LoginInterface to reset a
 * password or PIN, and then shows the outcome. With ARG_IS_AUTH true, the value from
 * ARG_EMAIL_MOBILE is shown read-only; otherwise the user types it. The host reports the result
 * through onResetPassword, which rewrites the same views. After that, the main button's label
 * tells its click listener whether to close or to ask for a reopen.
 */
package no.torsadex.safemate.nextofkin.utils.design

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import no.torsadex.safemate.nextofkin.R
import no.torsadex.safemate.nextofkin.databinding.DialogForgotPasswordBinding
import no.torsadex.safemate.nextofkin.ext.isNumeric
import no.torsadex.safemate.nextofkin.ext.text
import no.torsadex.safemate.nextofkin.ui.onboarding.steps.login.LoginInterface
import no.torsadex.safemate.nextofkin.utils.TranslationUtils

/**
 * Without a host, the loginInterface getter uses firstNotNullOf, which throws if no fragment
 * beside this dialog implements LoginInterface.
 */
class ForgotPasswordDialog(private val host: LoginInterface? = null) : DialogFragment() {

    companion object {
        const val TAG = "TAG_FORGOT_PASSWORD_DIALOG"
        const val ARG_EMAIL_MOBILE = "EMAIL_MOBILE"
        const val ARG_IS_AUTH = "IS_AUTH"
    }

    /**
     * Set in onCreateDialog, which DialogFragment calls before onCreateView, so later callbacks
     * can use it. A call to onResetPassword before then fails on the uninitialized lateinit.
     */
    private lateinit var binding: DialogForgotPasswordBinding

    /**
     * A dialog that the system restores, after a rotation, is made without a host and answers to
     * the login page beside it in the activity.
     */
    private val loginInterface get() = host ?: parentFragmentManager.fragments.firstNotNullOf { it as? LoginInterface }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DialogForgotPasswordBinding.inflate(layoutInflater)
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireActivity())
        builder.setView(binding.root)
        val result = builder.create()
        // The transparent window background lets the layout's own shape show instead of the
        // default dialog background.
        result.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return result
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Signed-in flow: the address is already known, so it is shown as text, the input and its
        // title are hidden, and a cancel button is offered.
        if (arguments?.getBoolean(ARG_IS_AUTH) == true) {
            val emailMobile = arguments?.getString(ARG_EMAIL_MOBILE).orEmpty()
            // A value that isNumeric accepts gets PIN wording; anything else gets password
            // wording.
            if (emailMobile.isNumeric) {
                binding.tForgotTitle.text = TranslationUtils.forgotPinAuthTitle
                binding.tForgotText.text = TranslationUtils.forgotPinAuthText
                binding.btForgot.text = TranslationUtils.resetPin
            } else {
                binding.tForgotTitle.text = TranslationUtils.forgotPasswordTitle
                binding.tForgotText.text = TranslationUtils.forgotPasswordText
                binding.btForgot.text = TranslationUtils.resetPassword
            }
            binding.btCancelForgot.text = TranslationUtils.cancel
            binding.tForgotEmailMobile.text = emailMobile
            binding.etForgot.visibility = View.GONE
            binding.tForgotInputTitle.visibility = View.GONE
            // The hidden field still holds the value, so the submit click below sends it
            // unchanged.
            binding.etForgot.setText(emailMobile)
        } else {
            binding.tForgotTitle.text = TranslationUtils.forgotPasswordTitle
            binding.tForgotText.text = TranslationUtils.forgotPasswordText
            binding.btForgot.text = TranslationUtils.forgotPasswordButton
            binding.tForgotInputTitle.text = TranslationUtils.mobileEmail
            // Signed-out flow: the user types the address, and only the close icon can dismiss
            // before a result arrives.
            binding.btCancelForgot.visibility = View.GONE
            binding.tForgotEmailMobile.visibility = View.GONE
        }

        binding.btForgot.setOnClickListener {
            // The label acts as state. After onResetPassword it reads okForgot or tryAgain, so
            // these checks must come before the submit path.
            if (binding.btForgot.text == TranslationUtils.okForgot) return@setOnClickListener dismiss()
            if (binding.btForgot.text == TranslationUtils.tryAgain) {
                dismiss()
                // The reopen request runs 100 ms later on the main looper, after this dismissal
                // has begun.
                Handler(Looper.getMainLooper()).postDelayed({
                    loginInterface.onReopenForgotPasswordDialog()
                }, 100)
                return@setOnClickListener
            }
            // An empty field sends nothing.
            if (binding.etForgot.text().isEmpty())
                return@setOnClickListener
            loginInterface.onResetPasswordClicked(binding.etForgot.text())
        }
        binding.btCancelForgot.setOnClickListener {
            dismiss()
        }
        binding.imgCloseForgot.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Called by the host with the reset result, where null counts as failure. Only the failure
     * branch shows a close button next to the retry.
     */
    fun onResetPassword(isSuccessful: Boolean?) {
        binding.btCancelForgot.visibility = View.GONE
        binding.etForgot.visibility = View.GONE
        binding.tForgotInputTitle.visibility = View.GONE
        binding.tForgotEmailMobile.visibility = View.GONE
        if (isSuccessful == true) {
            binding.imgForgot.setImageResource(R.drawable.fine_icon)
            binding.tForgotTitle.text = TranslationUtils.succesForgotPasswordTitle
            binding.tForgotText.text = TranslationUtils.succesForgotPasswordText
            binding.btForgot.text = TranslationUtils.okForgot
        } else {
            binding.tForgotTitle.text = TranslationUtils.failureForgotPasswordTitle
            binding.tForgotText.text = TranslationUtils.failureForgotPasswordText
            binding.btForgot.text = TranslationUtils.tryAgain
            binding.btCancelForgot.visibility = View.VISIBLE
            binding.btCancelForgot.text = TranslationUtils.close
        }
    }
}
