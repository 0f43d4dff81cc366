package app.ui.dialogs

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.dallemex.core.ui.InfoDialogFragment
import com.dallemex.dallemex.R

/**
 * Shows the core dialogs for a fragment, in its child fragment manager.
 */
object DialogUtils {

    const val INFO_DIALOG_TAG = "info_dialog"

    /**
     * An info dialog from string resources, with the plain OK label.
     */
    @JvmStatic
    fun showDialog(fragment: Fragment, titleResId: Int, messageResId: Int, onButtonClicked: (() -> Any?)? = null) {
        showInfoDialog(
            fragment,
            fragment.getString(titleResId),
            fragment.getString(messageResId),
            fragment.getString(R.string.dialog_info_ok),
            onButtonClicked
        )
    }

    /**
     * An info dialog; onButtonClicked runs when its button is pressed.
     */
    @JvmStatic
    fun showInfoDialog(fragment: Fragment, title: String?, message: String?, button: String?, onButtonClicked: (() -> Any?)? = null) {
        val dialog = InfoDialogFragment()
        dialog.arguments = bundleOf("error_title" to title, "error_message" to message, "buttonTitle" to button)
        dialog.cache = onButtonClicked
        dialog.show(fragment.childFragmentManager, INFO_DIALOG_TAG)
    }

    /**
     * Opens the soft keyboard for the view that has focus in the fragment, if any.
     */
    @JvmStatic
    fun showKeyboard(fragment: Fragment) {
        val focused = fragment.view?.findFocus() ?: return
        val inputMethodManager = fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(focused, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Closes the soft keyboard over the fragment's view, if it has one.
     */
    @JvmStatic
    fun hideKeyboard(fragment: Fragment) {
        val view = fragment.view ?: return
        val inputMethodManager = fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Closes the fragment's info dialog, if one is showing.
     */
    @JvmStatic
    fun dismiss(fragment: Fragment) {
        (fragment.childFragmentManager.findFragmentByTag(INFO_DIALOG_TAG) as? DialogFragment)?.dismissAllowingStateLoss()
    }
}
