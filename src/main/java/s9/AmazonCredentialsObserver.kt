/*
 * Reacts to observed values for the credentials screens according to the mode set at construction.
 * Modes 0 and 1 handle save results. On Success both navigate up, and mode 0 also stores the
 * returned preferences on the main activity's view model. On ErrorResult, mode 0 shows an info
 * dialog and mode 1 shows the consumed error. Modes 2 to 4 only ask the view model to recompute
 * whether submit is enabled. Any other mode treats the value as the remember flag, writes it to
 * the checkbox and then recomputes. Values arrive untyped, so each branch casts to what its mode
 * expects.
 */
package s9

import androidx.lifecycle.Observer
import app.core.results.ErrorResult
import app.core.results.ResultState
import app.core.results.Success
import app.ui.dialogs.DialogUtils
import com.dallemex.dallemex.R
import com.dallemex.dallemex.presentation.account.settings.amazon.AmazonCredentialsFragment
import com.dallemex.dallemex.presentation.main.MainActivity
import com.dallemex.data.providers.SafeSharedPreferences

class AmazonCredentialsObserver(
    private val fragment: AmazonCredentialsFragment,
    private val mode: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (mode) {
            0 -> {
                with(fragment) {
                    // This is an unchecked cast, so a mode 0 observer must only be attached to a
                    // source that emits a ResultState of SafeSharedPreferences.
                    when (val result = value as ResultState<SafeSharedPreferences?>) {
                        is Success -> {
                            // A null data value skips storing the preferences but still navigates
                            // up.
                            result.data?.let {
                                (activity as MainActivity).viewModel.safePreferences = it
                            }
                            mainNavigator.navigateUp()
                        }

                        is ErrorResult -> {
                            var message: String? = null
                            // The error's message text is matched against exact strings. For
                            // example, a message of "402" selects the blocked-password text with
                            // the retailer name filled in.
                            when (result.error.message) {
                                "401" -> {
                                    message =
                                        getString(
                                            R.string.fdn_credentials_invalid_credentials_description,
                                            viewModel.retailer.retailerName,
                                        )
                                }

                                "402" -> {
                                    message =
                                        getString(
                                            R.string.fdn_credentials_blocked_password_description,
                                            viewModel.retailer.retailerName,
                                        )
                                }

                                "403" -> {
                                    message =
                                        getString(
                                            R.string.fdn_credentials_account_locked_description,
                                            viewModel.retailer.retailerName,
                                        )
                                }
                            }
                            // Any other message, including null, falls back to the generic failure
                            // text, so the dialog always has a message.
                            message = message ?: getString(R.string.fdn_credentials_failed_description)
                            DialogUtils.showInfoDialog(this,
                                getString(R.string.review_retailer_details_save_error_title),
                                message,
                                getString(R.string.dialog_info_ok),
                            )
                        }

                        else -> {}
                    }
                }
            }

            1 -> {
                with(fragment) {
                    val result = value as ResultState<Unit>
                    when (result) {
                        is Success -> {
                            mainNavigator.navigateUp()
                        }

                        is ErrorResult -> {
                            // Only a non-null result of consumeError is passed to showError.
                            result.consumeError()?.let { showError(it) }
                        }

                        else -> {}
                    }
                }
            }

            2 -> {
                with(fragment) {
                    // Modes 2, 3 and 4 ignore the value and only recompute the submit state.
                    viewModel.updateSubmitEnabled()
                }
            }

            3 -> {
                with(fragment) {
                    viewModel.updateSubmitEnabled()
                }
            }

            4 -> {
                with(fragment) {
                    viewModel.updateSubmitEnabled()
                }
            }

            else -> {
                with(fragment) {
                    // This is an unchecked cast to Boolean, so a null or non-Boolean value throws
                    // here.
                    val result = value as Boolean
                    binding.rememberCheckBox.isChecked = result
                    viewModel.updateSubmitEnabled()
                }
            }
        }
    }
}
