/*
 * Wraps a modal AlertDialog that shows a progress layout; it cannot be cancelled by back press or
 * an outside touch, so the caller must call dismiss.
 */
package no.torsadex.safemate.nextofkin.utils.design

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import no.torsadex.safemate.nextofkin.R

class ProgressIndicator(context: Context) {
    private val dialog: AlertDialog

    init {
        val builder = AlertDialog.Builder(context)
        builder.setCancelable(false)
        builder.setView(R.layout.layout_progress_indicator)
        dialog = builder.create()
        // The transparent window background leaves only the layout visible, without the dialog's
        // frame.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun show() {
        dialog.show()
    }

    fun dismiss() {
        dialog.dismiss()
    }
}
