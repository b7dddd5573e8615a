/*
 * Lets the user pick the beta, staging or production API base URL and saves the choice through
 * SessionManager on confirm. The radio group starts on the stored choice. Closing the dialog
 * without confirming leaves the stored URL unchanged.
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
import no.torsadex.safemate.nextofkin.R
import no.torsadex.safemate.nextofkin.databinding.DialogEnvironmentBinding
import no.torsadex.safemate.nextofkin.networking.api.TorsadexURL
import no.torsadex.safemate.nextofkin.utils.SessionManager
import no.torsadex.safemate.nextofkin.utils.TranslationUtils

/**
 * Picks the API environment. The stored URL is read by TorsadexURLProvider on every call, so the
 * choice applies from the next request on.
 */
class EnvironmentDialog : DialogFragment() {

    private lateinit var binding: DialogEnvironmentBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The binding is inflated before onCreateView runs, so that method can return the same
        // root; the transparent window shows the layout's own background.
        binding = DialogEnvironmentBinding.inflate(layoutInflater)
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
        binding.tEnvironmentTitle.text = TranslationUtils.apiEnviroment
        binding.btConfirmAPI.text = TranslationUtils.confirm
        // The stored URL is checked; with none stored, production is, as TorsadexURLProvider
        // falls back to it.
        binding.radioGroup.check(
            when (SessionManager.getApiUrl()) {
                // The stored URL is compared with each enum entry's url. Any value that matches
                // neither beta nor staging also checks production.
                TorsadexURL.BETA.url -> R.id.betaRB
                TorsadexURL.STAGING.url -> R.id.stageRB
                else -> R.id.prodRB
            }
        )
        binding.btConfirmAPI.setOnClickListener {
            // Any id other than beta or stage, including -1 when nothing is checked, saves the
            // production URL.
            val torsadexURL = when (binding.radioGroup.checkedRadioButtonId) {
                R.id.betaRB -> TorsadexURL.BETA
                R.id.stageRB -> TorsadexURL.STAGING
                else -> TorsadexURL.PRODUCTION
            }
            // The choice is saved before dismiss; requests already under way keep the URL they
            // started with.
            SessionManager.setApiUrl(torsadexURL.url)
            dismiss()
        }
    }
}
