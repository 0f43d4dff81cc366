/*
 * Acts as one callback for the account-update screen, and the constructor's type code picks its
 * job. Codes 0 and 1 treat the argument as an EditText and compare it with the new-data field's
 * current text through InputLayoutUtils.matchesText. Any other code treats the argument as a
 * Result2 and either writes a formatted description into the view model or shows the error.
 */
package app.accountupdate.callbacks

import android.widget.EditText
import app.core.results.ErrorResult
import app.core.results.Result2
import app.core.results.Success
import app.helpers.InputLayoutUtils
import com.dallemex.dallemex.R
import com.dallemex.dallemex.presentation.account.update.AccountUpdateFragment

class AccountEmailValidator(
    private val fragment: AccountUpdateFragment,
    private val type: Int
) : (Any) -> Any {
    override operator fun invoke(any: Any): Any = when (type) {
        EMAIL -> InputLayoutUtils.matchesText(
            any as EditText,
            fragment.binding.textInputAccountUpdateNewData.text?.toString()
        )
        CONFIRM_EMAIL -> InputLayoutUtils.matchesText(
            any as EditText,
            fragment.binding.textInputAccountUpdateNewData.text?.toString()
        )
        else -> {
            // With a code other than 0 or 1, the argument must be a Result2 or this cast throws
            // ClassCastException.
            when (val result = any as Result2<*>) {
                is Success -> {
                    fragment.viewModel.description.value = fragment.requireContext().getString(
                        R.string.change_email_full_description, result.data
                    )
                }
                is ErrorResult -> {
                    result.consumeError()?.let {
                        fragment.showError(it)
                    }
                }
                else -> {}
            }
            Unit
        }
    }

    companion object {
        private const val EMAIL = 0
        private const val CONFIRM_EMAIL = 1
    }
}
