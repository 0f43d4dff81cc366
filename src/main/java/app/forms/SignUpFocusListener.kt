/*
 * Re-validates a sign-up field whenever it gains or loses focus by passing the focus state, a
 * check and an error message to applyValidation on the matching layout. Mode 0 targets the email
 * layout, and any other mode targets the password layout.
 */
package app.forms

import android.view.View
import com.dallemex.dallemex.R
import com.dallemex.dallemex.presentation.auth.signup.SignUpFragment

// Shows the email error (mode 0) or one of the password errors when a sign-up field changes focus.
class SignUpFocusListener(private val fragment: SignUpFragment, private val mode: Int) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        when (mode)  {
            0 -> {
                val binding = fragment.binding
                // The lambda hands the field's value to ValidationFunctions.isValidEmail.
                binding.emailLayout.applyValidation(hasFocus, { ValidationFunctions.isValidEmail(it) }, fragment.getString(R.string.sign_up_email_error))
            }
            else -> {
                val binding = fragment.binding
                val passwordInput = binding.passwordInput
                // The same check object is passed in both branches, and only the error message
                // changes: the length message when hasInvalidLength is true, otherwise the general
                // password message.
                if (passwordInput.hasInvalidLength()) {
                    binding.passwordLayout.applyValidation(hasFocus, ValidationFunctions(0), fragment.getString(R.string.sign_up_password_length_error))
                } else {
                    binding.passwordLayout.applyValidation(hasFocus, ValidationFunctions(0), fragment.getString(R.string.sign_up_password_error))
                }
            }
        }
    }
}
