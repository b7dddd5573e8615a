package no.torsadex.safemate.nextofkin.ext

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager

interface KeyboardVisibilityListener {
    fun onVisibilityChanged(isKeyboardVisible: Boolean)
}

/**
 * The keyboard counts as shown when it takes at least 100dp of the window. The listener is told
 * only of changes, and stays attached for the activity's lifetime; each call adds another one.
 */
fun Activity.setKeyboardListener(listener: KeyboardVisibilityListener) {
    val parentView = findViewById<View>(android.R.id.content)
    parentView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        // Starts false, so a keyboard that is already open when the listener is attached is
        // reported on the first layout.
        private var wasVisible = false
        // One Rect is reused, since onGlobalLayout runs on every layout pass.
        private val rect = Rect()

        override fun onGlobalLayout() {
            // Converted on each layout, so a density change is picked up. At density 2.0, 100dp is
            // 200px.
            val minKeyboardHeight = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 100f, parentView.resources.displayMetrics
            )
            parentView.getWindowVisibleDisplayFrame(rect)
            // The difference also includes the system bars, so a gap smaller than the threshold is
            // not taken for a keyboard.
            val heightDiff = parentView.rootView.height - rect.height()
            val isVisible = heightDiff >= minKeyboardHeight
            if (isVisible == wasVisible) return
            wasVisible = isVisible
            listener.onVisibilityChanged(isVisible)
        }
    })
}

/**
 * Hides the keyboard opened for the window that view belongs to.
 */
fun Context.hideKeyboard(view: View) {
    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // A view that is not attached has a null window token, and then nothing is hidden.
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}
