package dialogs

import androidx.fragment.app.Fragment
import com.dallemex.core.ui.ConfirmDialogFragment

/**
 * A confirm dialog from string resources; each button runs its action.
 */
fun Fragment.showConfirmationDialog(titleResId: Int, messageResId: Int, onPositive: () -> Any?, onNegative: () -> Any?) {
    showAlertDialog(getString(messageResId), getString(titleResId), null, onPositive, null, onNegative)
}

/**
 * A confirm dialog with the given texts; a null button label keeps the layout's own. The negative
 * button only closes the dialog unless it has an action.
 */
fun Fragment.showAlertDialog(
    message: String,
    title: String,
    positiveText: String?,
    onPositive: () -> Any?,
    negativeText: String?,
    onNegative: () -> Any? = {}
) {
    val dialog = ConfirmDialogFragment()
    dialog.setTitle(title)
    dialog.setMessage(message)
    dialog.setPositiveText(positiveText)
    dialog.setNegativeText(negativeText)
    dialog.getCallbacks().onPositive = { onPositive() }
    dialog.getCallbacks().onNegative = { onNegative() }
    dialog.show(childFragmentManager, "confirm_dialog")
}
