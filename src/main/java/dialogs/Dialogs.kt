package dialogs

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.dallemex.core.ui.ConfirmDialogFragment
import com.dallemex.core.ui.InputDialogFragment

/**
 * Asks the user for a text in the core input dialog, with one button or, when type is 2, two.
 * Each button's listener receives the text entered; the close button reports to dismissListener
 * with an empty text.
 */
fun showDialog(
    fragment: Fragment,
    title: String?,
    message: String?,
    positiveText: String?,
    postionButtonClickListener: ((String?) -> Any?)?,
    negativeText: String?,
    negativeButtonClickListener: ((String?) -> Any?)?,
    dismissListener: ((String) -> Any?)?,
    type: Int
) {
    val dialog = InputDialogFragment()
    dialog.arguments = bundleOf(
        "title" to title,
        "message" to message,
        "positive" to positiveText,
        "negative" to negativeText,
        "numberOfButtons" to type
    )
    dialog.getCallbacks().apply {
        onPositive = { postionButtonClickListener?.invoke(it) }
        onNeutral = { negativeButtonClickListener?.invoke(it) }
        onNegative = { dismissListener?.invoke(it ?: "") }
    }
    dialog.show(fragment.childFragmentManager, "input_dialog")
}

/** A confirm dialog; only the positive button runs an action. */
fun showOkCancel(
    fragment: Fragment,
    title: String?,
    message: String?,
    positiveText: String?,
    positiveButtonClickListener: (() -> Unit)?,
    negativeText: String?
) {
    val dialog = ConfirmDialogFragment()
    dialog.arguments = bundleOf(
        "title" to title,
        "message" to message,
        "positive" to positiveText,
        "negative" to negativeText
    )
    dialog.getCallbacks().onPositive = positiveButtonClickListener
    dialog.show(fragment.childFragmentManager, "confirm_dialog")
}

/** A confirm dialog from string resources whose positive button runs positiveAction. */
fun Fragment.showDialog(title: Int, message: Int, positiveAction: () -> Unit) {
    showOkCancel(this, getString(title), getString(message), null, positiveAction, null)
}
