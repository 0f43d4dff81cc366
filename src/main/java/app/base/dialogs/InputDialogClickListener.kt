package app.base.dialogs

import android.view.View
import com.dallemex.core.ui.InputDialogFragment

class InputDialogClickListener(val fragment: InputDialogFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Positive and neutral pass the current input text, and negative passes null. The dialog is
        // dismissed in every case.
        when (kind) {
            0 -> {
                fragment.getCallbacks()?.onPositive?.invoke(fragment.binding.inputField.text.toString())
                fragment.dismiss()
            }
            1 -> {
                fragment.getCallbacks()?.onNegative?.invoke(null)
                fragment.dismiss()
            }
            else -> {
                fragment.getCallbacks()?.onNeutral?.invoke(fragment.binding.inputField.text.toString())
                fragment.dismiss()
            }
        }
    }
}
