package com.dallemex.dallemex.presentation.account.settings.fdn

import android.view.View
import com.dallemex.dallemex.R
import validation.validateOnFocusChange

class FdnCredentialsFocusListener(private val fragment: FdnCredentialsFragment) :
    View.OnFocusChangeListener {

    /**
     * The password field is validated on every focus change, and the confirm field only when focus
     * is lost.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        fragment.binding.layoutRetailerPassword.validateOnFocusChange(
            hasFocus,
            fragment.passwordValidator,
            fragment.getString(R.string.review_retailer_details_password_error)
        )
        if (!hasFocus) {
            fragment.binding.layoutRetailerConfirmPassword.validateOnFocusChange(
                hasFocus,
                fragment::confirmPasswordN,
                fragment.getString(R.string.review_retailer_details_confirm_password_error)
            )
        }
    }
}
