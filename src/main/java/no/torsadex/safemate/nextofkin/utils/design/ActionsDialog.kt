/*
 * Shows a confirmation dialog for one device action, with the image and text chosen by isPlay. It
 * reports the outcome to actionsDialogInterface when it closes. The confirm button sets
 * isConfirmed before dismissing; the close button only dismisses. onDismiss turns the flag into
 * isDismissed for the callback.
 */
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
import no.torsadex.safemate.nextofkin.R
import no.torsadex.safemate.nextofkin.databinding.DialogActionsBinding
import no.torsadex.safemate.nextofkin.utils.TranslationUtils

/**
 * Asks to confirm playing a sound on the device (isPlay) or calling it.
 */
class ActionsDialog(
    private val isPlay: Boolean = false,
    private val deviceSNNum: String = "",
    private val actionsDialogInterface: ActionsDialogInterface? = null
) : DialogFragment() {

    private lateinit var binding: DialogActionsBinding
    /**
     * Stays false unless confirm was pressed. Closing by the close button, back or an outside tap
     * reports isDismissed as true.
     */
    private var isConfirmed = false

    /**
     * A dialog that the system restores, after a rotation, has lost its host, which heard the old
     * one close; it closes at once.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The re-created instance is built with the default arguments, so its interface is null
        // and its closing reports to no one.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The binding is inflated here because DialogFragment calls onCreateDialog before
        // onCreateView. That lets onCreateView return this same root.
        binding = DialogActionsBinding.inflate(layoutInflater)
        val builder = AlertDialog.Builder(requireActivity())
        builder.setView(binding.root)
        val result = builder.create()
        // A transparent window lets the layout's own background shape show, not the default dialog
        // frame.
        result.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return result
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.tActionTitle.text = TranslationUtils.deviceActionDialogTitle
        binding.btSubmitAction.text = TranslationUtils.confirm
        if (isPlay) {
            binding.imgAction.setImageResource(R.drawable.sound_dialog)
            binding.tActionText.text = TranslationUtils.deviceActionDialogSoundText
        } else {
            binding.imgAction.setImageResource(R.drawable.call_dialog)
            binding.tActionText.text = TranslationUtils.deviceActionDialogCallText
        }
        binding.btSubmitAction.setOnClickListener {
            // The flag is set before dismiss, so onDismiss reads it as confirmed.
            isConfirmed = true
            dismiss()
        }
        binding.imgCloseAction.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Every way of closing ends here, so the host hears once, confirmed or not.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        actionsDialogInterface?.onActionsDialogClosed(!isConfirmed, isPlay, deviceSNNum)
    }
}
