/*
 * Revalidates one input field of the account-update form whenever its focus changes. The
 * constructor's type code picks the field's layout, a validation function and an error string, and
 * all three go to InputLayoutUtils.validateInputLayout together with the focus state. The
 * confirmation fields reuse AccountEmailValidator, so their check is a text match against the
 * new-data field. The other fields use the form validators from app.forms.
 */
package app.accountupdate.callbacks

import android.view.View
import android.widget.EditText
import app.forms.validateEmail
import app.forms.validatePasswordEmpty
import app.forms.validatePasswordLength
import app.helpers.InputLayoutUtils
import com.dallemex.dallemex.R
import com.dallemex.dallemex.presentation.account.update.AccountUpdateFragment

class AccountFocusListener(private val fragment: AccountUpdateFragment, private val type: Int) :
    View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // These codes belong to this class and differ from AccountEmailValidator's codes: here 0
        // is password confirmation, 1 is email, 2 is email confirmation, 3 is the current
        // password, and anything else is the new password.
        when (type) {
            EMAIL -> {
                val textInputLayout = fragment.binding.textInputLayoutAccountUpdateNewData
                val validateFunction: EditText.() -> Any? = { validateEmail() }
                val error = fragment.getString(R.string.change_email_new_data_error)
                InputLayoutUtils.validateInputLayout(
                    textInputLayout,
                    hasFocus,
                    validateFunction,
                    error
                )
            }
            CONFIRM_EMAIL -> {
                val textInputLayout = fragment.binding.textInputLayoutAccountUpdateConfirmNewData
                // Listener code 2 passes validator code 1, so the confirm field's text is matched
                // against the new-data field.
                val validateFunction = AccountEmailValidator(fragment, 1)
                val error = fragment.getString(R.string.change_email_confirm_new_data_error)
                InputLayoutUtils.validateInputLayout(
                    textInputLayout,
                    hasFocus,
                    validateFunction,
                    error
                )
            }
            CURRENT_PASSWORD -> {
                val textInputLayout = fragment.binding.textInputLayoutAccountUpdateCurrentPassword
                // The same isTooShort test also picks the message below. A too-short value gets
                // the length check with the too-short text, and any other value gets the empty
                // check with the empty text. Both choices are made at the moment focus changes.
                val validateFunction: EditText.() -> Any? =
                    if (InputLayoutUtils.isTooShort(fragment.binding.textInputAccountUpdateCurrentPassword)) {
                        { validatePasswordLength() }
                    } else {
                        { validatePasswordEmpty() }
                    }
                val error = fragment.getString(
                    if (InputLayoutUtils.isTooShort(fragment.binding.textInputAccountUpdateCurrentPassword)) {
                        R.string.change_email_current_password_too_short_error
                    } else {
                        R.string.change_email_current_password_empty_error
                    }
                )
                InputLayoutUtils.validateInputLayout(
                    textInputLayout,
                    hasFocus,
                    validateFunction,
                    error
                )
            }
            CONFIRM_PASSWORD -> {
                // Password confirmation shares the confirm-new-data layout with email
                // confirmation. It uses validator code 0, which also matches against the new-data
                // field, where the new password is typed.
                val textInputLayout = fragment.binding.textInputLayoutAccountUpdateConfirmNewData
                val validateFunction = AccountEmailValidator(fragment, 0)
                val error = fragment.requireContext()
                    .getString(R.string.change_password_doesnt_match_error)
                InputLayoutUtils.validateInputLayout(
                    textInputLayout,
                    hasFocus,
                    validateFunction,
                    error
                )
            }
            else -> { // new password
                // Any code outside 0 to 3, for example 4, arrives here and checks the new-data
                // field as a new password, with the same too-short-or-empty choice as the current
                // password.
                val textInputLayout = fragment.binding.textInputLayoutAccountUpdateNewData
                val validateFunction: EditText.() -> Any? =
                    if (InputLayoutUtils.isTooShort(fragment.binding.textInputAccountUpdateNewData)) {
                        { validatePasswordLength() }
                    } else {
                        { validatePasswordEmpty() }
                    }
                val error =
                    if (InputLayoutUtils.isTooShort(fragment.binding.textInputAccountUpdateNewData)) {
                        fragment.requireContext()
                            .getString(R.string.change_password_new_password_too_short_error)
                    } else {
                        fragment.getString(R.string.change_password_new_password_empty_error)
                    }
                InputLayoutUtils.validateInputLayout(
                    textInputLayout,
                    hasFocus,
                    validateFunction,
                    error
                )
            }
        }
    }

    companion object {
        private const val CONFIRM_PASSWORD = 0
        private const val EMAIL = 1
        private const val CONFIRM_EMAIL = 2
        private const val CURRENT_PASSWORD = 3
    }
}
