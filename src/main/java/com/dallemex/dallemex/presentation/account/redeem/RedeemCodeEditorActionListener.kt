/*
 * Reacts to the keyboard's Done action on the code field: it validates as if focus were lost,
 * showing or clearing the error, and asks the fragment's view model to redeem only when the field
 * is non-empty.
 */
package com.dallemex.dallemex.presentation.account.redeem

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.dallemex.dallemex.R
import forms.validateIsNotEmpty
import forms.validateOnFocusChange

class RedeemCodeEditorActionListener(val fragment: RedeemCodeFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when (actionId) {
            EditorInfo.IME_ACTION_DONE -> {
                validateOnFocusChange(fragment.binding.codeInputLayout, false, ::validateIsNotEmpty, fragment.getString(
                                R.string.enter_code_validation_error))
                val isInputCodeFilled = validateIsNotEmpty(fragment.binding.codeInput)
                if (isInputCodeFilled) {
                    fragment.viewModel.redeemCode()
                }
            }
        }
        // Returning false leaves the action unconsumed, so the TextView's own handling of it still
        // runs.
        return false
    }
}
