/*
 * Reacts to each Result2 emitted for an account update by showing dialogs or errors on the owning
 * fragment. The success dialog's title and message resources come from the constructor. Type code
 * 0 handles an email change: a success shows an info dialog with the fragment's infoDismissAction
 * and then navigates back. Every other code shows the info dialog with a back-press action on
 * success, and it treats API-type ApiException errors as invalid credentials.
 */
package app.accountupdate.callbacks

import androidx.annotation.StringRes
import androidx.lifecycle.Observer
import app.core.results.ErrorResult
import app.core.results.Result2
import app.core.results.Success
import app.domain.models.EmptyData
import app.ui.dialogs.DialogUtils
import com.dallemex.dallemex.R
import com.dallemex.dallemex.presentation.account.update.AccountUpdateFragment
import com.dallemex.domain.models.exceptions.ApiException
import com.dallemex.domain.models.exceptions.ApiExceptionType

class AccountResultObserver(
    private val fragment: AccountUpdateFragment,
    @StringRes private val titleRes : Int,
    @StringRes private val messageRes : Int,
    private val type: Int
) : Observer<Result2<EmptyData>> {

    companion object {
        private const val EMAIL_CHANGE = 0
    }

    override fun onChanged(result: Result2<EmptyData>) {
        // Only code 0 has a name; any other value, such as 1, takes the second branch.
        when (type) {
            EMAIL_CHANGE -> {
                when (result) {
                    is Success -> {
                        // The dialog and the navigation run only when consumeValue returns
                        // non-null.
                        result.consumeValue()?.run {
                            DialogUtils.showInfoDialog(
                                fragment,
                                titleRes,
                                messageRes,
                                fragment.getString(R.string.dialog_info_ok),
                                fragment.infoDismissAction
                            )
                            // navigateBack is called directly here, in addition to the dismiss
                            // action passed to the dialog.
                            fragment.navigateBack()
                        }
                    }
                    is ErrorResult -> {
                        // An error is shown only when consumeError returns non-null.
                        result.consumeError()?.let {
                            fragment.showError(it)
                        }
                    }
                    else -> {}
                }
            }
            else ->{
                when (result) {
                    is Success -> {
                        result.consumeValue()?.run {
                            // This path does not navigate the fragment directly. Instead,
                            // AccountNavigationAction code 0, which calls onBackPressed, is passed
                            // to the dialog as its action.
                            DialogUtils.showInfoDialog(
                                fragment,
                                titleRes,
                                messageRes,
                                fragment.getString(R.string.dialog_info_ok),
                                AccountNavigationAction(fragment,0)
                            )
                        }
                    }
                    is ErrorResult -> {
                        // The error is read first without consuming it, so its type can decide
                        // which of the two handlers below gets it.
                        val error = result.error
                        // API-type ApiExceptions show the credentials dialog, using the error's
                        // own message when present. Other errors go to showError without being
                        // consumed.
                        if(error is ApiException && error.type == ApiExceptionType.API){
                            result.consumeError()?.let {
                                val title = fragment.getString(R.string.change_email_invalid_credentials_error_title)
                                val message = it.message
                                    ?: fragment.getString(R.string.change_email_invalid_credentials_error_message)
                                DialogUtils.showMessageDialog(
                                    fragment,
                                    title,
                                    message,
                                    fragment.getString(R.string.dialog_info_ok)
                                )
                                fragment.binding.textInputAccountUpdateCurrentPassword.clearFocus()
                            }
                        } else {
                            fragment.showError(error)
                        }

                    }
                    else -> {}
                }
            }
        }
    }
}
