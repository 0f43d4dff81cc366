/*
 * Validates login form fields when they gain or lose focus, choosing the field by kind: 0 handles
 * the email field and any other value handles the password field. Each branch reads and changes
 * the fragment's view binding directly.
 */
package app.login

import android.view.View
import app.forms.ValidationFunctions
import app.forms.applyValidation
import app.forms.hasInvalidLength
import com.dallemex.dallemex.R
import com.dallemex.dallemex.presentation.auth.login.LoginFragment

class LoginFocusListener(val fragment: LoginFragment, val kind: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (kind) {
            0 -> fragment.binding.emailLayout.applyValidation(
                hasFocus,
                valid = { ValidationFunctions.isValidEmail(it) },
                error = fragment.getString(R.string.login_email_error)
            )
            else -> {
                // When the password field gains focus, the scroll container scrolls vertically to
                // the submit button's bottom offset, with x kept at 0.
                if (hasFocus) {
                    fragment.binding.scrollContainer.smoothScrollTo(0, fragment.binding.submitButton.bottom)
                }
                // The two branches below differ only in the error text. The length message is used
                // when hasInvalidLength returns true, and the general password message otherwise.
                val passwordValidation = fragment.binding.passwordInput.hasInvalidLength()
                if (passwordValidation) {
                    fragment.binding.passwordLayout.applyValidation(
                        hasFocus,
                        valid = ValidationFunctions(0),
                        error = fragment.getString(R.string.login_password_length_error)
                    )
                } else {
                    fragment.binding.passwordLayout.applyValidation(
                        hasFocus,
                        valid = ValidationFunctions(0),
                        error = fragment.getString(R.string.login_password_error)
                    )
                }
            }
        }
    }
}
