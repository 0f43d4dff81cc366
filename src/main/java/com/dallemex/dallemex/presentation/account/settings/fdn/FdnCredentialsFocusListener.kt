/*
 * Runs validation on the fragment's credential input layouts whenever focus changes on the view it
 * is attached to. The password check runs on every focus change, and the confirmation check runs
 * only when focus is lost.
 */
package com.dallemex.dallemex.presentation.account.settings.fdn

import android.view.View
import com.dallemex.dallemex.R
import fdn.FdnInvokeFunction
import ge.InputLayoutUtils

class FdnCredentialsFocusListener(private val fragment: FdnCredentialsFragment) :
    View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // thirdLayout is checked on both gaining and losing focus, using the fragment's
        // passwordValidator and the password error text.
        InputLayoutUtils.validateInputLayout(
            fragment.binding.thirdLayout,
            hasFocus,
            fragment.passwordValidator,
            fragment.getString(R.string.review_retailer_details_password_error)
        )
        // firstLayout is checked only when focus leaves, so its confirmation error is not shown
        // while the field holds focus.
        if (!hasFocus) {
            InputLayoutUtils.validateInputLayout(
                fragment.binding.firstLayout,
                hasFocus,
                FdnInvokeFunction(fragment, 2),
                fragment.getString(R.string.review_retailer_details_confirm_password_error)
            )
        }
    }
}
