/*
 * Runs focus-change validation on the credentials form's text input layouts. The mode picks which
 * layout, which check and which error string are passed to validateOnFocusChange.
 */
package s9

import android.view.View
import app.forms.ValidationFunctions
import forms.validateOnFocusChange
import com.dallemex.dallemex.R
import com.dallemex.dallemex.presentation.account.settings.amazon.AmazonCredentialsFragment

class AmazonCredentialsFocusListener(
    private val fragment: AmazonCredentialsFragment,
    private val mode: Int,
) : View.OnFocusChangeListener {
    override fun onFocusChange(
        view: View,
        hasFocus: Boolean,
    ) {
        when (mode) {
            0 -> {
                // Mode 0 passes passwordLayout together with the email format check and the email
                // error text.
                validateOnFocusChange(
                    fragment.binding.passwordLayout,
                    hasFocus,
                    { ValidationFunctions.isValidEmail(it.text.toString()) },
                    fragment.getString(R.string.review_retailer_details_email_error),
                )
            }

            else -> {
                validateOnFocusChange(
                    fragment.binding.emailLayout,
                    hasFocus,
                    { AmazonCredentialsLambda(fragment, 2)(it) == true },
                    fragment.getString(R.string.review_retailer_details_confirm_password_error),
                )
            }
        }
    }
}
