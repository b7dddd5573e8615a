/*
 * Shows an announcement dialog that reports to a NewFeatureInterface, either the host passed in or
 * the activity. It offers a positive button, a "maybe later" link and a close icon. Whichever is
 * used, onDismiss records setWorkPhoneOnboarding in SessionManager and then tells the host the
 * dialog is gone.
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
import no.torsadex.safemate.nextofkin.databinding.DialogNewFeatureBinding
import no.torsadex.safemate.nextofkin.ext.underline
import no.torsadex.safemate.nextofkin.utils.SessionManager
import no.torsadex.safemate.nextofkin.utils.TranslationUtils

class NewFeatureDialog(private val host: NewFeatureInterface? = null) : DialogFragment() {

    companion object {
        const val TAG = "NEW_FEATURE_DIALOG"
    }

    private lateinit var binding: DialogNewFeatureBinding

    /**
     * A dialog that the system restores, after a rotation, is made without a host and answers to
     * its activity.
     */
    private val newFeatureInterface get() = host ?: requireActivity() as NewFeatureInterface

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Use the Builder class for convenient dialog construction
        binding = DialogNewFeatureBinding.inflate(layoutInflater)
        val builder = AlertDialog.Builder(context)
        builder.setView(binding.root)
        val result = builder.create()
        result.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return result
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.tNewFeatureTitle.text = TranslationUtils.newFeatureTitle
        binding.tNewFeatureText.text = TranslationUtils.newFeatureText
        binding.btNewFeature.text = TranslationUtils.newFeatureButton
        binding.tNewFeatureMaybeLater.text = TranslationUtils.maybeLater
        binding.tNewFeatureMaybeLater.underline()
        // All three exits use dismissAllowingStateLoss, which does not throw if the fragment's
        // state was already saved.
        binding.tNewFeatureMaybeLater.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.imgClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // The host hears the positive choice first; onNewFeatureDialogDismissed follows later
        // through onDismiss.
        binding.btNewFeature.setOnClickListener {
            newFeatureInterface.onPositiveButtonClicked()
            dismissAllowingStateLoss()
        }
    }

    /**
     * Runs however the dialog closes, so the session flag is set and the host is notified whether
     * or not the positive button was pressed.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        SessionManager.setWorkPhoneOnboarding()
        newFeatureInterface.onNewFeatureDialogDismissed()
    }
}
