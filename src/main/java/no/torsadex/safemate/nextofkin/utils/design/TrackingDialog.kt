/*
 * Shows the tracking notice for one device. On acceptance it hands that device to the listener,
 * while cancel and the close icon only dismiss. The binding is inflated in onCreateDialog and
 * returned by onCreateView, so onCreateDialog must run first. All texts come from TranslationUtils
 * when the view is created. Apart from the callback, the only lasting effect is the SessionManager
 * flag that is turned off when the box is ticked.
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
import no.torsadex.safemate.nextofkin.databinding.DialogTrackingBinding
import no.torsadex.safemate.nextofkin.ext.underline
import no.torsadex.safemate.nextofkin.model.Device
import no.torsadex.safemate.nextofkin.utils.SessionManager
import no.torsadex.safemate.nextofkin.utils.TranslationUtils

/**
 * The tracking-and-privacy notice shown before a device's position is viewed.
 */
class TrackingDialog(
    private val trackingDialogInterface: TrackingDialogInterface? = null,
    private val device: Device = Device()
) : DialogFragment() {

    private lateinit var binding: DialogTrackingBinding

    /**
     * A dialog that the system restores, after a rotation, has lost its host, which heard the old
     * one close; it closes at once.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Set here and read later by onCreateView and onViewCreated; either would throw if this
        // had not run first.
        binding = DialogTrackingBinding.inflate(layoutInflater)
        val builder = AlertDialog.Builder(requireActivity())
        builder.setView(binding.root)
        val result = builder.create()
        // A transparent window background leaves only the inflated layout visible instead of the
        // AlertDialog's default frame.
        result.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return result
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.tTitleTracking.text = TranslationUtils.trackingTitle
        binding.tTextTracking.text = TranslationUtils.trackingBody
        binding.checkBoxTracking.text = TranslationUtils.dontShow
        binding.btTracking.text = TranslationUtils.ok
        binding.tCancelTracking.text = TranslationUtils.cancel
        binding.tCancelTracking.underline()
        binding.btTracking.setOnClickListener {
            // The box is only read on acceptance, so cancelling leaves the notice on.
            if (binding.checkBoxTracking.isChecked) SessionManager.setShowTracking(false)
            // The dialog is dismissed before the listener is told. With a null listener,
            // acceptance only closes the dialog and may store the checkbox choice.
            dismiss()
            trackingDialogInterface?.onTrackingAccepted(device)
        }
        binding.tCancelTracking.setOnClickListener {
            dismiss()
        }
        binding.imgCloseTracking.setOnClickListener {
            dismiss()
        }
    }
}
