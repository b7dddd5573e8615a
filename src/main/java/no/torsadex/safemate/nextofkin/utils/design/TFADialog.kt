package no.torsadex.safemate.nextofkin.utils.design

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import no.torsadex.safemate.nextofkin.databinding.DialogTfaBinding
import no.torsadex.safemate.nextofkin.ext.text
import no.torsadex.safemate.nextofkin.ui.onboarding.steps.login.SmsCodeInterface
import no.torsadex.safemate.nextofkin.utils.TranslationUtils

/**
 * Asks for the code sent by SMS. A login code keeps the dialog open until LoginFragment dismisses
 * it on the verification result; a work-phone code closes it at once.
 */
class TFADialog(
    private val smsCodeInterface: SmsCodeInterface? = null,
    private val codePurpose: CodePurpose = CodePurpose.LOGIN
) : DialogFragment() {

    private lateinit var binding: DialogTfaBinding
    /**
     * Becomes true only after a non-empty code is handed over. onDismiss reads it to choose
     * between the two callbacks.
     */
    private var isSubmitted = false

    /**
     * A dialog that the system restores, after a rotation, has lost its host, which heard the old
     * one close; it closes at once.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DialogTfaBinding.inflate(layoutInflater)
        val builder = AlertDialog.Builder(requireActivity())
        builder.setView(binding.root)
        val result = builder.create()
        result.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return result
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only the texts depend on the purpose. The submit and close handling below is shared.
        when (codePurpose) {
            CodePurpose.LOGIN -> {
                binding.tTFATitle.text = TranslationUtils.tfaTitle
                binding.tTFAText.text = TranslationUtils.tfaText
                binding.btSubmitTFA.text = TranslationUtils.tfaButton
            }
            CodePurpose.WORK_PHONE -> {
                binding.tTFATitle.text = TranslationUtils.smsCodeTitle
                binding.tTFAText.text = TranslationUtils.smsCodeText
                binding.btSubmitTFA.text = TranslationUtils.verify
            }
        }
        binding.btSubmitTFA.setOnClickListener {
            // An empty code is not sent; the click is ignored.
            val code = binding.etTFACode.text()
            if (code.isEmpty()) return@setOnClickListener
            // Set before the callback and before any dismiss, so a close that follows, from here
            // or from the host, does not also report onSmsCodeDismissed.
            isSubmitted = true
            smsCodeInterface?.onSmsCodeSubmitted(code)
            if (codePurpose == CodePurpose.WORK_PHONE) dismiss()
        }
        binding.imgCloseTFA.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Reports a dismissal only when no code was submitted, so each opening ends in exactly one of
     * the two callbacks.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Once a code was submitted, a later close, even by the close icon, reports nothing more.
        if (!isSubmitted) smsCodeInterface?.onSmsCodeDismissed()
    }
}
