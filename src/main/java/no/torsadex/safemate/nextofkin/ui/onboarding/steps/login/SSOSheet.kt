/*
 * Bottom sheet that lists SSO providers passed in as a parcelable list. newInstance packs the list
 * into the arguments, onCreate unpacks it, and onCreateView hands it to an SSOAdapter together
 * with loginInterface. Because loginInterface is lateinit and read in onCreateView,
 * setLoginInterface has to be called on each instance before its view is created.
 */
package no.torsadex.safemate.nextofkin.ui.onboarding.steps.login

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import java.util.ArrayList

import no.torsadex.safemate.nextofkin.adapters.SSOAdapter
import no.torsadex.safemate.nextofkin.base.BaseBottomSheet
import no.torsadex.safemate.nextofkin.databinding.SheetSsoBinding
import no.torsadex.safemate.nextofkin.ext.set
import no.torsadex.safemate.nextofkin.model.SSODetails
import no.torsadex.safemate.nextofkin.utils.TranslationUtils

class SSOSheet : BaseBottomSheet() {

    companion object {
        const val TAG = "SSO_TAG"
        private const val ARG_SSO_LIST = "ARG_SSO_LIST"

        fun newInstance(ssoList: ArrayList<SSODetails>) = SSOSheet().apply {
            arguments = Bundle().apply {
                putParcelableArrayList(ARG_SSO_LIST, ssoList)
            }
        }
    }

    private lateinit var ssoList: List<SSODetails>
    private lateinit var binding: SheetSsoBinding
    private lateinit var loginInterface: LoginInterface

    fun setLoginInterface(loginInterface: LoginInterface) {
        this.loginInterface = loginInterface
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments ssoList stays unset, so the sheet must be created through newInstance.
        arguments?.let { bundle ->
            ssoList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelableArrayList(ARG_SSO_LIST, SSODetails::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelableArrayList(ARG_SSO_LIST)
            } ?: emptyList()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SheetSsoBinding.inflate(layoutInflater).apply {
            tSSOTitle.setText(TranslationUtils.chooseSSO)
            tSSOText.setText(TranslationUtils.sso)
        }

        binding.imgCloseSSOSheet.setOnClickListener { dismiss() }

        // The adapter receives loginInterface along with the list; set is a project extension
        // taking the context and adapter.
        binding.recSSO.set(
            context = requireContext(),
            adapter = SSOAdapter(loginInterface, ssoList)
        )
        return binding.root
    }
}
