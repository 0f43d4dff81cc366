/*
 * Kinds 0, 1 and 2 observe the input fields and only re-run the view model's updateSubmitEnabled
 * on each change. Any other kind observes the save result: a Success sets
 * mainViewModel.offersFetching and navigates up, and an ErrorResult carrying a throwable is shown
 * through the fragment.
 */
package app.paypal.ui

import androidx.lifecycle.Observer
import app.core.results.ErrorResult
import app.core.results.Success
import com.dallemex.dallemex.presentation.balance.paypal.PayPalFragment
import state.ResultState

class PayPalObserver(
    val fragment: PayPalFragment,
    val kind: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val fragmentSubclass: PayPalFragment = fragment
        when (kind) {
            0 -> {
                fragmentSubclass.viewModel.updateSubmitEnabled()
            }
            1 -> fragmentSubclass.viewModel.updateSubmitEnabled()
            2 -> fragmentSubclass.viewModel.updateSubmitEnabled()
            else -> {
                // The value must be a ResultState or null here; anything else throws
                // ClassCastException.
                val changedTo: ResultState<*>? = value as ResultState<*>?
                if (changedTo is Success) {
                    fragmentSubclass.mainViewModel.offersFetching = true
                    fragmentSubclass.mainNavigator.navigateUp()
                } else if (changedTo is ErrorResult) {
                    val error: Throwable? = changedTo.error
                    // An error without a throwable is ignored, as are states that are neither
                    // success nor error.
                    if (error != null) {
                        fragmentSubclass.showError(error)
                    }
                }
            }
        }
    }
}
