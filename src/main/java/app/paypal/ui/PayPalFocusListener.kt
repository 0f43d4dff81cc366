/*
 * Validates the PayPal e-mail fields when focus leaves them and clears their error flag when focus
 * returns. Kind 0 checks the field under filterLayout with ValidationFunctions.isValidEmail; any
 * other kind checks that the field under searchLayout equals the view model's secondInput. On a
 * failed check the error text is set first and the layout's error flag is then turned on; on a
 * passed check nothing changes, so the flag stays as the last focus gain left it.
 */
package app.paypal.ui

import android.view.View
import android.widget.EditText
import com.dallemex.dallemex.R
import com.dallemex.dallemex.presentation.balance.paypal.PayPalFragment
import com.google.android.material.textfield.TextInputLayout
import app.databinding.SearchBarBinding
import app.forms.ValidationFunctions

class PayPalFocusListener(
    val fragment: PayPalFragment,
    val kind: Int
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        val fragmentSubclass: PayPalFragment = fragment
        when (kind) {
            0 -> {
                val editText: EditText = view as EditText
                val inputLayout: TextInputLayout
                val errorEnabled: Boolean
                // A valid address returns early, so the error state cleared when the field gained
                // focus stays cleared.
                if (!hasFocus) {
                    if (ValidationFunctions.isValidEmail(editText.text.toString())) return
                    val binding: SearchBarBinding = fragmentSubclass.binding
                    val strError: String = fragmentSubclass.getString(R.string.paypal_email_error)
                    binding.filterLayout.error = strError
                    inputLayout = fragmentSubclass.binding.filterLayout
                    errorEnabled = true
                } else {
                    inputLayout = fragmentSubclass.binding.filterLayout
                    errorEnabled = false
                }
                // Both branches end in this one assignment: true after a failed check, false
                // whenever focus arrives.
                inputLayout.isErrorEnabled = errorEnabled
            }
            else -> {
                val editText: EditText = view as EditText
                val inputLayout: TextInputLayout
                val errorEnabled: Boolean
                if (!hasFocus) {
                    if (editText.text.toString() == fragmentSubclass.viewModel.secondInput.value) return
                    val binding: SearchBarBinding = fragmentSubclass.binding
                    val strError: String = fragmentSubclass.getString(R.string.paypal_confirmation_email_error)
                    binding.searchLayout.error = strError
                    inputLayout = fragmentSubclass.binding.searchLayout
                    errorEnabled = true
                } else {
                    inputLayout = fragmentSubclass.binding.searchLayout
                    errorEnabled = false
                }
                inputLayout.isErrorEnabled = errorEnabled
            }
        }
    }
}
