/*
 * Validates one input of the credentials form each time it gains or loses focus. It hands the
 * field's layout, the focus state, a check and an error string to
 * InputLayoutUtils.validateInputLayout. The view passed in is not used, so the mode alone decides
 * which field is checked.
 */
package fdn

import android.view.View
import com.dallemex.dallemex.R
import com.dallemex.dallemex.presentation.account.settings.fdn.FdnCredentialsFragment
import app.databinding.ReviewFormBindingBase
import app.forms.ValidationFunctions
import ge.InputLayoutUtils

class FdnFocusChangeListener(
    val fragment: FdnCredentialsFragment,
    val mode: Int,
) : View.OnFocusChangeListener {
    // mode 0 validates the e-mail field, any other mode the confirm-password field
    override fun onFocusChange(
        v: View?,
        hasFocus: Boolean,
    ) {
        when (mode) {
            0 -> {
                val credentialsFragment = fragment
                // The lambda validates the text of the field it receives, using
                // ValidationFunctions.isValidEmail. The save button uses a different check,
                // Patterns.EMAIL_ADDRESS in updateSaveEnabled.
                InputLayoutUtils.validateInputLayout(
                    (credentialsFragment.binding as ReviewFormBindingBase).secondLayout,
                    hasFocus,
                    { ValidationFunctions.isValidEmail(it.text.toString()) },
                    credentialsFragment.getString(R.string.review_retailer_details_email_error),
                )
            }

            else -> {
                val credentialsFragment = fragment
                // FdnInvokeFunction in mode 2 compares this field's text with thirdInput's text,
                // so the error relates to the two texts differing.
                InputLayoutUtils.validateInputLayout(
                    (credentialsFragment.binding as ReviewFormBindingBase).firstLayout,
                    hasFocus,
                    FdnInvokeFunction(credentialsFragment, 2),
                    credentialsFragment.getString(R.string.review_retailer_details_confirm_password_error),
                )
            }
        }
    }
}
