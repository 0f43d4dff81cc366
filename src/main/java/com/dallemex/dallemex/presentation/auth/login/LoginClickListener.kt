/*
 * Handles clicks from the login screen's buttons. Action 0 hides the keyboard and starts a login
 * through the fragment's view model, and any other value hides the keyboard and opens the
 * reset-password bottom sheet. Both steps run in the fragment's lifecycleScope, so they are
 * cancelled if the fragment's lifecycle is destroyed first.
 */
package com.dallemex.dallemex.presentation.auth.login

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.dallemex.dallemex.presentation.auth.resetpassword.ResetPasswordBottomSheetDialogFragment
import app.ui.dialogs.DialogUtils
import kotlinx.coroutines.launch

/**
 * Click listener shared by the login screen's buttons; [action] selects the button.
 */
class LoginClickListener(
    private val fragment: LoginFragment,
    private val action: Int
) : android.view.View.OnClickListener {
    override fun onClick(p0: View?) {
        when (action) {
            0 -> {
                DialogUtils.hideKeyboard(fragment)

                fragment.lifecycleScope.launch {
                    fragment.loginViewModel.login()
                }
            }
            else -> {
                DialogUtils.hideKeyboard(fragment)

                fragment.lifecycleScope.launch {
                    // The sheet goes on the login fragment's child fragment manager with no tag,
                    // so each click adds a new sheet instance.
                    ResetPasswordBottomSheetDialogFragment().show(fragment.childFragmentManager, null)
                }
            }
        }
    }
}
