package app.base.dialogs

import android.view.View
import com.dallemex.core.ui.InputDialogFragment

class InputDialogClickListener(val fragment: InputDialogFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Positive and neutral pass the current input text, and negative passes null. k0(false,
        // false) runs in every case.
        when (kind) {
            0 -> {
                fragment.getCallbacks()?.onPositive?.invoke(fragment.binding.inputField.text.toString())
                fragment.k0(false, false)
            }
            1 -> {
                fragment.getCallbacks()?.onNegative?.invoke(null)
                fragment.k0(false, false)
            }
            else -> {
                fragment.getCallbacks()?.onNeutral?.invoke(fragment.binding.inputField.text.toString())
                fragment.k0(false, false)
            }
        }
    }
}
