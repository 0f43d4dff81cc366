/*
 * Validates a BACS field when it loses focus and shows or clears its error on the fragment's
 * binding, which is cast to LoginFormBinding on every access. kind picks which input layout, error
 * string and icon belong to the field. Kind 0 pairs confirmLayout, the sort code error and
 * clearPasswordIcon. Kind 1 pairs emailLayout, the account number error and showPasswordIcon. Any
 * other value pairs passwordLayout, the holder name error and clearEmailIcon. Gaining focus only
 * disables the error display and leaves the icon as it was.
 */
package app.callbacks2

import android.view.View
import android.widget.EditText
import com.dallemex.dallemex.R
import com.dallemex.dallemex.presentation.balance.bacs.BacsFragment
import ge.InputLayoutUtils
import app.databinding.LoginFormBinding

class BacsFocusChangeListener(private val fragment: BacsFragment, private val kind: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        when (kind) {
            0 -> {
                // The cast expects this listener to be attached only to an EditText; any other
                // view throws.
                val editText = view as EditText
                if (!hasFocus) {
                    // A valid value only shows the icon and leaves the error text in place, hidden
                    // because focus gain already disabled it. An invalid value sets the text,
                    // enables the error and hides the icon.
                    if (InputLayoutUtils.isValid(editText)) {
                        (fragment.binding as LoginFormBinding).clearPasswordIcon.visibility = View.VISIBLE
                    } else {
                        (fragment.binding as LoginFormBinding).confirmLayout.error = fragment.getString(R.string.bacs_sort_code_error)
                        (fragment.binding as LoginFormBinding).confirmLayout.isErrorEnabled = true
                        (fragment.binding as LoginFormBinding).clearPasswordIcon.visibility = View.INVISIBLE
                    }
                } else {
                    (fragment.binding as LoginFormBinding).confirmLayout.isErrorEnabled = false
                }
            }
            // This branch follows the same blur and focus steps as kind 0, using the account
            // number error on emailLayout.
            1 -> {
                val editText = view as EditText
                if (!hasFocus) {
                    if (InputLayoutUtils.isValid(editText)) {
                        (fragment.binding as LoginFormBinding).showPasswordIcon.visibility = View.VISIBLE
                    } else {
                        (fragment.binding as LoginFormBinding).emailLayout.error = fragment.getString(R.string.bacs_account_number_error)
                        (fragment.binding as LoginFormBinding).emailLayout.isErrorEnabled = true
                        (fragment.binding as LoginFormBinding).showPasswordIcon.visibility = View.INVISIBLE
                    }
                } else {
                    (fragment.binding as LoginFormBinding).emailLayout.isErrorEnabled = false
                }
            }
            else -> {
                // The else branch also serves any kind outside 0 and 1, including negative values.
                val editText = view as EditText
                if (!hasFocus) {
                    if (InputLayoutUtils.isValid(editText)) {
                        (fragment.binding as LoginFormBinding).clearEmailIcon.visibility = View.VISIBLE
                    } else {
                        (fragment.binding as LoginFormBinding).passwordLayout.error = fragment.getString(R.string.bacs_holder_name_error)
                        (fragment.binding as LoginFormBinding).passwordLayout.isErrorEnabled = true
                        (fragment.binding as LoginFormBinding).clearEmailIcon.visibility = View.INVISIBLE
                    }
                } else {
                    (fragment.binding as LoginFormBinding).passwordLayout.isErrorEnabled = false
                }
            }
        }
    }
}
