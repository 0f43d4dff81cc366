/*
 * Handles clicks on the Amazon credentials screen, with the behaviour chosen by the mode number
 * given at construction. Mode 0 flips the remember checkbox. Every other mode first checks that
 * the password and its confirmation match. If they match, it resets the fragment's scriptFinished
 * flag, restarts the view model's log, sets a loading save status and calls fetchScript. If they
 * differ, it shows an info dialog instead.
 */
package s9

import android.view.View
import app.core.results.LoadingState
import app.ui.dialogs.DialogUtils
import com.dallemex.dallemex.R
import com.dallemex.dallemex.presentation.account.settings.amazon.AmazonCredentialsFragment
import com.dallemex.dallemex.presentation.account.settings.amazon.AmazonCredentialsViewModel

class AmazonCredentialsClickListener(
    private val fragment: AmazonCredentialsFragment,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The mode is fixed for each listener instance, so each view is given a listener that only
        // ever runs one branch.
        when (mode) {
            0 -> {
                fragment.binding.rememberCheckBox.isChecked = !fragment.binding.rememberCheckBox.isChecked
            }

            else -> {
                with(fragment) {
                    // The two current values are compared with ==, so two null values also count
                    // as equal and go on to submit.
                    if (viewModel.password.value == viewModel.confirmPassword.value) {
                        scriptFinished = false
                        // Log the submission and show the loading state before fetching the script
                        with(viewModel) {
                            // Clearing the buffer before logging starts it afresh with this
                            // submission's entry.
                            _logger.buffer.clear()
                            _logger.log(
                                "${AmazonCredentialsViewModel::class.simpleName}.submitCredentials() | retailerName: ${retailer.retailerName}",
                            )
                            saveStatus.value = LoadingState(null)
                            fetchScript()
                        }
                    } else {
                        // The fragment itself is passed as the dialog's host, and all three texts
                        // come from string resources.
                        DialogUtils.showInfoDialog(this,
                            getString(R.string.amazon_error),
                            getString(R.string.amazon_not_same_passwords),
                            getString(R.string.dialog_info_ok),
                        )
                    }
                }
            }
        }
    }
}
