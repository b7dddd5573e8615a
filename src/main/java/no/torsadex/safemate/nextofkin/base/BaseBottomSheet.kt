package no.torsadex.safemate.nextofkin.base

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import javax.inject.Inject
import no.torsadex.safemate.nextofkin.R
import no.torsadex.safemate.nextofkin.SafemateApplication
import no.torsadex.safemate.nextofkin.di.component.AppComponents

/**
 * Base for the app's bottom sheets. Arguments "ARG_IS_FULL_SCREEN" (default false) and
 * "ARG_EXPAND_STATE" (a BottomSheetBehavior state, default expanded) set how the sheet opens.
 */
open class BaseBottomSheet : BottomSheetDialogFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Not kept in arguments, so a recreated sheet tells no one when it is dismissed.
     */
    private var bottomSheetInterface: BottomSheetInterface? = null

    /**
     * Read lazily so the application-wide component is fetched on first use, not at construction.
     */
    val appComponents: AppComponents by lazy {
        SafemateApplication.appComponents
    }

    /**
     * Only one listener is held; a second call replaces the first.
     */
    fun setBottomSheetInterface(bottomSheetInterface: BottomSheetInterface) {
        this.bottomSheetInterface = bottomSheetInterface
    }

    /**
     * Every sheet uses this overlay unless a subclass overrides getTheme.
     */
    override fun getTheme(): Int = R.style.ThemeOverlay_App_BottomSheetDialog

    override fun onStart() {
        super.onStart()
        // A sheet added to a container instead of shown has no dialog, and keeps its layout.
        val behavior = (dialog as? BottomSheetDialog)?.behavior ?: return
        if (arguments?.getBoolean(ARG_IS_FULL_SCREEN) == true) {
            // The parent is the dialog's sheet container, which otherwise wraps its content.
            (view?.parent as? View)?.updateLayoutParams { height = ViewGroup.LayoutParams.MATCH_PARENT }
        }
        // Set on every onStart, so a sheet that comes back to the foreground returns to this state
        // even if the user dragged it elsewhere.
        behavior.state = arguments?.getInt(ARG_EXPAND_STATE, BottomSheetBehavior.STATE_EXPANDED)
            ?: BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Only the listener set on this instance is told.
        bottomSheetInterface?.onSheetDismissed()
    }

    companion object {
        /**
         * These keys are private, so code outside this class that builds the arguments must use
         * the same literal strings.
         */
        private const val ARG_IS_FULL_SCREEN = "ARG_IS_FULL_SCREEN"
        private const val ARG_EXPAND_STATE = "ARG_EXPAND_STATE"
    }
}
