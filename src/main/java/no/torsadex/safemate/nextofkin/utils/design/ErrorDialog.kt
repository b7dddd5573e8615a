/*
 * Shows an error message in a dialog. The binding is inflated once in onCreateDialog and returned
 * unchanged from onCreateView, so the AlertDialog and the fragment share one view tree.
 * onViewCreated then fills the title and text from the arguments and makes the close icon dismiss
 * the dialog.
 */
package no.torsadex.safemate.nextofkin.utils.design

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import no.torsadex.safemate.nextofkin.databinding.DialogErrorBinding

/**
 * Shows the title and text put in its arguments under ARG_TITLE and ARG_TEXT.
 */
class ErrorDialog : DialogFragment() {

    companion object {
        const val ARG_TITLE = "ARG_TITLE"
        const val ARG_TEXT = "ARG_TEXT"
    }

    private lateinit var binding: DialogErrorBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // binding must be set here, because onCreateView and onViewCreated run after this and read
        // the lateinit field.
        binding = DialogErrorBinding.inflate(layoutInflater)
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
        // A missing argument, or no arguments at all, gives null, and that leaves the TextView
        // empty.
        binding.errorTitle.text = arguments?.getString(ARG_TITLE)
        binding.errorText.text = arguments?.getString(ARG_TEXT)
        binding.imgCloseError.setOnClickListener {
            dismiss()
        }
    }
}
