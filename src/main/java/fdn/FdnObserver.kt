/*
 * Reacts to changes in the credentials fragment's LiveData, with mode naming the source. Mode 0
 * handles the save result: on success it hands any returned SafeSharedPreferences to
 * MainActivity's view model and navigates up; on error it shows a dialog. Mode 1 handles the
 * remove result in the same way, but shows the consumed error through the fragment instead. Modes
 * 2 to 4 recompute whether saving is enabled. The last mode first copies a Boolean into the agree
 * checkbox.
 */
package fdn

import androidx.lifecycle.Observer
import com.dallemex.dallemex.R
import com.dallemex.dallemex.presentation.account.settings.fdn.FdnCredentialsFragment
import com.dallemex.dallemex.presentation.main.MainActivity
import com.dallemex.data.providers.SafeSharedPreferences
import app.databinding.ReviewFormBindingBase
import app.ui.dialogs.DialogUtils
import app.core.results.ErrorResult
import app.core.results.Result2
import app.core.results.Success

class FdnObserver(
    val fragment: FdnCredentialsFragment,
    val mode: Int,
) : Observer<Any?> {
    // mode selects which of the fragment's LiveData sources this observer handles
    override fun onChanged(
        value: Any?,
    ) {
        when (mode) {
            0 -> {
                val it = value as Result2<*>
                if (it is Success<*>) {
                    (it.data as SafeSharedPreferences?)?.let { preferences -> (fragment.activity as MainActivity).viewModel.safePreferences = preferences }
                    fragment.mainNavigator.navigateUp()
                } else if (it is ErrorResult) {
                    // the error message carries the HTTP status code of the failed login
                    val errorMessage: String =
                        when (it.error.message) {
                            "401" -> fragment.getString(R.string.fdn_credentials_invalid_credentials_description, fragment.viewModel.retailer.retailerName)
                            "402" -> fragment.getString(R.string.fdn_credentials_blocked_password_description, fragment.viewModel.retailer.retailerName)
                            "403" -> fragment.getString(R.string.fdn_credentials_account_locked_description, fragment.viewModel.retailer.retailerName)
                            else -> fragment.getString(R.string.fdn_credentials_failed_description)
                        }
                    // For example, message 402 with retailer name X shows the blocked-password
                    // text naming X. Message 500, or a null message, falls through to the generic
                    // failure text.
                    DialogUtils.showInfoDialog(fragment, fragment.getString(R.string.review_retailer_details_save_error_title), errorMessage, fragment.getString(R.string.dialog_info_ok), null)
                }
            }

            1 -> {
                val it = value as Result2<*>
                if (it is Success<*>) {
                    fragment.mainNavigator.navigateUp()
                } else if (it is ErrorResult) {
                    // Nothing is shown when consumeError yields null.
                    it.consumeError()?.let { error ->
                        fragment.showError(error)
                    }
                }
            }

            2 -> {
                // Any single field can turn saving on or off, so each input change re-runs the
                // whole check.
                fragment.viewModel.updateSaveEnabled()
            }

            3 -> {
                fragment.viewModel.updateSaveEnabled()
            }

            4 -> {
                fragment.viewModel.updateSaveEnabled()
            }

            else -> {
                (fragment.binding as ReviewFormBindingBase).checkBoxAgree.isChecked = value as Boolean
                // value must be a non-null Boolean here, or the cast above throws. The checkbox is
                // updated before saving is re-evaluated.
                fragment.viewModel.updateSaveEnabled()
            }
        }
    }
}
