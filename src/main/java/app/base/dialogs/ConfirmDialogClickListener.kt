/*
 * Handles clicks on a confirm dialog's buttons. The kind given at construction picks which of the
 * fragment's callbacks runs, so one class serves every button. If the callback set or the chosen
 * callback is missing, the safe calls skip it instead of failing.
 */
package app.base.dialogs

import android.view.View
import com.dallemex.core.ui.ConfirmDialogFragment

/**
 * The fragment is asked for its callbacks on each click, so callbacks set after this listener was
 * created are still used.
 */
class ConfirmDialogClickListener(val fragment: ConfirmDialogFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Kinds 0, 2 and 4 fire onPositive and all others fire onNegative. The dialog is dismissed
        // after the callback even when none is set.
        when (kind) {
            0 -> {
                fragment.getCallbacks()?.onPositive?.invoke()
                fragment.dismiss()
            }
            1 -> {
                fragment.getCallbacks()?.onNegative?.invoke()
                fragment.dismiss()
            }
            2 -> {
                fragment.getCallbacks()?.onPositive?.invoke()
                fragment.dismiss()
            }
            3 -> {
                fragment.getCallbacks()?.onNegative?.invoke()
                fragment.dismiss()
            }
            4 -> {
                fragment.getCallbacks()?.onPositive?.invoke()
                fragment.dismiss()
            }
            else -> {
                fragment.getCallbacks()?.onNegative?.invoke()
                fragment.dismiss()
            }
        }
    }
}
