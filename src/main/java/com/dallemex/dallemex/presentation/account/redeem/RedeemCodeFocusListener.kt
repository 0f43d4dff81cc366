/*
 * Validates the code field each time it gains or loses focus by passing the focus state, the
 * non-empty check and the fragment's error text to validateOnFocusChange.
 */
package com.dallemex.dallemex.presentation.account.redeem

import android.view.View
import com.dallemex.dallemex.R
import forms.validateIsNotEmpty
import forms.validateOnFocusChange

class RedeemCodeFocusListener(private val fragment: RedeemCodeFragment) :
    View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        validateOnFocusChange(
            fragment.binding.codeInputLayout, hasFocus,
            ::validateIsNotEmpty,
            fragment.getString(R.string.enter_code_validation_error)
        )
    }
}
