/*
 * Validates two fields of the credentials form as focus changes, showing or clearing each field's
 * error.
 */
package com.dallemex.dallemex.presentation.account.settings.amazon

import android.view.View
import com.dallemex.dallemex.R
import forms.validateOnFocusChange

/**
 * A custom focus change listener to listen to changes in password and confirm password fields.
 * Shows errors for each field accordingly.
 */
class RetailerPasswordFocusListener(
    private val fragment: AmazonCredentialsFragment
) : View.OnFocusChangeListener {

    override fun onFocusChange(
        v: View?,
        hasFocus: Boolean
    ) {
        fragment.binding.apply {
            // tokenLayout must not be empty; validateOnFocusChange receives hasFocus and decides
            // when the error is shown.
            validateOnFocusChange(tokenLayout,
                hasFocus = hasFocus,
                validation = { password -> !password.text.isNullOrEmpty() },
                errorMessage = fragment.getString(
                    R.string.review_retailer_details_password_error
                )
            )
            // Only on losing focus, emailLayout's text must equal tokenLayout's text; for example,
            // "abc" against "abd" shows the confirm-password error.
            if (hasFocus.not()) {
                validateOnFocusChange(emailLayout,
                    hasFocus = hasFocus,
                    validation = { 
                        value ->
                        value.text.toString() == fragment.binding.tokenLayout.editText?.text.toString() 
                    },
                    errorMessage = fragment.getString(
                        R.string.review_retailer_details_confirm_password_error
                    )
                )
            }
        }
    }

}
