/*
 * Reacts to LiveData updates on the retailer credentials screen, with the constructor's action
 * choosing the branch. Actions 0 to 3 each check or set one form field and then call
 * updateValidity, so the form's validity is recomputed after every field change. Action 4 and any
 * higher action take a submission result: success leaves the screen through navigateUp, and an
 * error shows a dialog or the fragment's error display.
 */
package app.normeno

import androidx.lifecycle.Observer
import com.dallemex.dallemex.R
import com.dallemex.dallemex.presentation.account.settings.retailer.NormeNoFragment
import app.databinding.NormeNoBinding3
import app.core.results.Result2
import app.core.results.ErrorResult
import app.core.results.Success
import app.ui.dialogs.DialogUtils
import ge.InputLayoutUtils
import app.forms.ValidationFunctions
import android.widget.EditText

/** LiveData observers of [NormeNoFragment]; [action] selects which one runs. */
class NormeNoObserver(
    val fragment: NormeNoFragment,
    val action: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (action) {
            0 -> {
                // Validates the email field, showing the email error on layoutSecond when the text
                // is not a valid address.
                val validation = { editText: EditText -> ValidationFunctions.isValidEmail(editText.text.toString()) }
                val layout = (fragment.binding as NormeNoBinding3).layoutSecond
                val errorMessage = fragment.getString(R.string.review_retailer_details_email_error)
                InputLayoutUtils.validateInputLayout(layout, validation, errorMessage)
                fragment.viewModel.updateValidity()
            }
            1 -> {
                val layout = (fragment.binding as NormeNoBinding3).layoutFirst
                // The check compares the field's text with phoneInput's text and reports the
                // confirm-password error when they differ.
                val validation = NormeNoValidationFunction(fragment, 0)
                val errorMessage = fragment.getString(R.string.review_retailer_details_confirm_password_error)
                InputLayoutUtils.validateInputLayout(layout, validation, errorMessage)
                fragment.viewModel.updateValidity()
            }
            2 -> {
                // Finds the message of the first validation the nickname fails
                var errorRes: Int? = null
                // The validations are tried in the map's iteration order. A validation that
                // returns true means failure, and its key is a string resource ID. If layoutFourth
                // has no EditText, the first key is taken as the error.
                for ((key, validation) in fragment.viewModel.validations) {
                    val layout = (fragment.binding as NormeNoBinding3).layoutFourth
                    val editText = layout.editText
                    if (editText == null || validation(editText.text.toString())) {
                        errorRes = key
                        break
                    }
                }
                if (errorRes != null) {
                    val message = fragment.getString(errorRes)
                    val layout = (fragment.binding as NormeNoBinding3).layoutFourth
                    layout.error = message
                    layout.isErrorEnabled = true
                } else {
                    val layout = (fragment.binding as NormeNoBinding3).layoutFourth
                    // With no failing validation, the error is hidden and any earlier message
                    // stops showing.
                    layout.isErrorEnabled = false
                }
                fragment.viewModel.updateValidity()
            }
            3 -> {
                (fragment.binding as NormeNoBinding3).checkBox.isChecked = value as Boolean
                fragment.viewModel.updateValidity()
            }
            4 -> {
                val result = value as Result2<*>
                if (result is Success<*>) {
                    fragment.normeNoHelper.navigateUp()
                } else if (result is ErrorResult) {
                    // The error message carries the HTTP status code
                    val message = when (result.error.message) {
                        "401" -> fragment.getString(
                            R.string.review_retailer_details_invalid_credentials_message,
                            fragment.viewModel.retailer.retailerName
                        )
                        "402" -> fragment.getString(
                            R.string.fdn_credentials_blocked_password_description,
                            fragment.viewModel.retailer.retailerName
                        )
                        "403" -> fragment.getString(
                            R.string.review_retailer_details_locked_account_message,
                            fragment.viewModel.retailer.retailerName
                        )
                        else -> fragment.getString(R.string.review_retailer_details_save_error_message)
                    }
                    val title = fragment.getString(R.string.review_retailer_details_save_error_title)
                    DialogUtils.showInfoDialog(fragment, title, message, fragment.getString(R.string.dialog_info_ok), null)
                }
            }
            else -> {
                val result = value as Result2<*>
                if (result is Success<*>) {
                    fragment.normeNoHelper.navigateUp()
                } else if (result is ErrorResult) {
                    // The error is shown only when consumeError returns one, so a null return
                    // shows nothing.
                    val error = result.consumeError()
                    if (error != null) {
                        fragment.showError(error)
                    }
                }
            }
        }
    }

}
