/*
 * Shows a bottom sheet that lists language names from SessionManager, with the current language
 * passed to RadioAdapter as the selected one. Picking a language closes the sheet and asks
 * MainViewModel to load translations for that language's code.
 */
package no.torsadex.safemate.nextofkin.ui.main.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import no.torsadex.safemate.nextofkin.adapters.RadioAdapter
import no.torsadex.safemate.nextofkin.adapters.RadioInterface
import no.torsadex.safemate.nextofkin.base.BaseBottomSheet
import no.torsadex.safemate.nextofkin.databinding.SheetLanguagesBinding
import no.torsadex.safemate.nextofkin.ext.getNamesList
import no.torsadex.safemate.nextofkin.ext.set
import no.torsadex.safemate.nextofkin.ui.main.MainViewModel
import no.torsadex.safemate.nextofkin.utils.SessionManager
import no.torsadex.safemate.nextofkin.utils.TranslationUtils

class LanguagesSheet : BaseBottomSheet(), RadioInterface {

    private lateinit var binding: SheetLanguagesBinding
    private lateinit var radioAdapter: RadioAdapter

    companion object {
        const val TAG = "LANGUAGES_TAG"
        /**
         * Builds the sheet with arguments that set it to not full screen and to open expanded.
         */
        fun newInstance(): LanguagesSheet {
            val args = Bundle()
            args.putBoolean("ARG_IS_FULL_SCREEN", false)
            args.putInt("ARG_EXPAND_STATE", BottomSheetBehavior.STATE_EXPANDED)
            val fragment = LanguagesSheet()
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var viewModel: MainViewModel

    /**
     * Must be called before a language is picked, or reading the lateinit viewModel throws
     * UninitializedPropertyAccessException.
     */
    fun setViewModel(viewModel: MainViewModel) {
        this.viewModel = viewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SheetLanguagesBinding.inflate(layoutInflater)
        setUI()
        return binding.root
    }

    /**
     * The adapter calls this because setUI passes the sheet as its listener. The chosen display
     * name is turned back into a language code.
     */
    override fun onItemSelected(item: String) {
        dismiss()
        viewModel.getTranslations(TranslationUtils.getLanguageCodeFromName(item))
    }

    private fun setUI() {
        radioAdapter =
            RadioAdapter(SessionManager.getLanguageOptions().getNamesList(), SessionManager.getLanguageName(), this)

        binding.recLanguages.set(requireContext(),radioAdapter)
        binding.tLanguagesTitle.setText(TranslationUtils.language)
        // The close icon only dismisses, leaving the language unchanged.
        binding.imgCloseLanguages.setOnClickListener {
            dismiss()
        }
    }
}
