/*
 * Shows the privacy statement in a bottom sheet, with a close icon and an accept button. Accepting
 * stores true in SessionManager and then dismisses. Closing dismisses without touching the flag.
 * The sheet never tells its opener the result directly. The opener reads the flag back after
 * dismissal.
 */
package no.torsadex.safemate.nextofkin.ui.onboarding.steps.privacypolicy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import no.torsadex.safemate.nextofkin.base.BaseBottomSheet
import no.torsadex.safemate.nextofkin.databinding.SheetPrivacyPolicyBinding
import no.torsadex.safemate.nextofkin.ext.setSpannableText
import no.torsadex.safemate.nextofkin.utils.SessionManager
import no.torsadex.safemate.nextofkin.utils.TranslationUtils

class PrivacyPolicySheet : BaseBottomSheet() {

    private lateinit var binding: SheetPrivacyPolicyBinding


    companion object { const val TAG = "PRIVACY_POLICY_SHEET" }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        SheetPrivacyPolicyBinding.inflate(layoutInflater).also { b ->

            b.tPrivacyTitle.text = TranslationUtils.privacyStatement

            b.tPrivacyText.setSpannableText(TranslationUtils.privacyStatementText)

            b.btAcceptPolicy.text = TranslationUtils.gotIt

            b.imgClosePrivacySheet.setOnClickListener { dismiss() }

            b.btAcceptPolicy.setOnClickListener {
                // Written before dismiss so the value is already stored when the opener reads it
                // back on dismissal.
                SessionManager.setPrivacyPolicy(true)
                dismiss()
            }

        }.run {

            binding = this

            root
        }


}
