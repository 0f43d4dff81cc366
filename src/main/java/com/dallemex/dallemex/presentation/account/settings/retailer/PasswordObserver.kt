/*
 * Reacts to each password change by revalidating the password field, rechecking a non-blank
 * confirmation against the new password, and then recomputing whether saving is enabled.
 */
package com.dallemex.dallemex.presentation.account.settings.retailer

import androidx.lifecycle.Observer
import com.dallemex.dallemex.R
import app.databinding.NormeNoBinding3
import ge.InputLayoutUtils

class PasswordObserver(
    private val fragment: NormeNoFragment
) : Observer<String?> {
    override fun onChanged(value: String?) {
        fragment.validatePasswordInput()
        // With a blank confirmation no mismatch check runs, so only the password's own validation
        // shows.
        if (!fragment.viewModel.confirmPassword.value.isNullOrBlank()) {
            // Throws ClassCastException unless the binding is a NormeNoBinding3.
            val binding = fragment.binding as NormeNoBinding3
            InputLayoutUtils.applyValidation(
                binding.layoutFirst,
                { confirmation -> confirmation == fragment.viewModel.password.value },
                fragment.getString(R.string.review_retailer_details_confirm_password_error)
            )
        }
        // Runs whether or not the confirmation was checked.
        fragment.viewModel.updateValidity()
    }
}
