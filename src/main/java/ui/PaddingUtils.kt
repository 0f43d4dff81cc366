package ui

import android.content.Context
import android.view.Window
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Sizes for views that reach under the status bar.
 */
object PaddingUtils {

    /**
     * The status bar's height in pixels, also while it is hidden: from the window's insets once the
     * window is attached, otherwise from the system dimension.
     */
    @JvmStatic
    fun getStatusBarHeight(window: Window, context: Context): Int {
        val insets = ViewCompat.getRootWindowInsets(window.decorView)
        if (insets != null) {
            return insets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.statusBars()).top
        }
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
