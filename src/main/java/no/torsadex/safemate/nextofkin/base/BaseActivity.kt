package no.torsadex.safemate.nextofkin.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import no.torsadex.safemate.nextofkin.SafemateApplication
import no.torsadex.safemate.nextofkin.di.component.AppComponents
import no.torsadex.safemate.nextofkin.model.LocalError
import no.torsadex.safemate.nextofkin.utils.design.ErrorDialog
import no.torsadex.safemate.nextofkin.utils.design.ProgressIndicator

/**
 * Base for activities that show the shared progress indicator and error dialog. Subclasses must
 * call super.onCreate before onLoading or onError.
 */
open class BaseActivity : AppCompatActivity() {

    /**
     * Assigned by an injector, never by this class. Reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var progressIndicator: ProgressIndicator

    /**
     * Read lazily so the application-wide component is fetched on first use, not at construction.
     */
    val appComponents: AppComponents by lazy {
        SafemateApplication.appComponents
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built with this activity as its context, so a recreated activity gets its own indicator
        // and never shows the old one.
        progressIndicator = ProgressIndicator(this)
    }

    /**
     * A null value is treated like false, so an empty loading signal hides the indicator.
     */
    fun onLoading(show: Boolean?) {
        when (show) {
            null, false -> progressIndicator.dismiss()
            true -> progressIndicator.show()
        }
    }

    fun onError(localError: LocalError?) {
        // A null error is ignored, so observers can pass cleared values straight through.
        if (localError == null) return
        // A new dialog per error, so a second error while one is showing does not re-add the same
        // fragment. Custom text is used only when both title and text are present. Otherwise a
        // generic title and the throwable's message are shown.
        val errorDialog = ErrorDialog()
        errorDialog.arguments = if (localError.title != null && localError.text != null) {
            bundleOf(
                ErrorDialog.ARG_TITLE to localError.title,
                ErrorDialog.ARG_TEXT to localError.text
            )
        } else {
            // The throwable's message can be null, which leaves the dialog text argument null.
            bundleOf(
                ErrorDialog.ARG_TITLE to "Oops! There was an issue",
                ErrorDialog.ARG_TEXT to localError.throwable.message
            )
        }
        // Every dialog uses the tag ERROR_DIALOG, so several can be added at once under the same
        // tag.
        errorDialog.show(supportFragmentManager, "ERROR_DIALOG")
    }
}
