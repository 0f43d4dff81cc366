package app.paypal.ui

import androidx.lifecycle.h0_2
import com.dallemex.dallemex.presentation.balance.paypal.PayPalFragment
import state.ErrorState
import state.ResultState
import state.SuccessState

class PayPalObserver(
    val fragment: PayPalFragment,
    val kind: Int
) : h0_2 {
    override fun d(value: Any?) {
        val fragmentSubclass: PayPalFragment = fragment
        // Kinds 0 to 2 ignore the value and only recompute whether submit is enabled.
        when (kind) {
            0 -> {
                fragmentSubclass.viewModel.updateSubmitEnabled()
            }
            1 -> fragmentSubclass.viewModel.updateSubmitEnabled()
            2 -> fragmentSubclass.viewModel.updateSubmitEnabled()
            else -> {
                val changedTo: ResultState? = value as ResultState?
                if (changedTo is SuccessState) {
                    // The refresh flag is set before going back.
                    fragmentSubclass.mainViewModel.needsRefresh = true
                    fragmentSubclass.mainNavigator.goBack()
                } else if (changedTo is ErrorState) {
                    val error: Throwable? = changedTo.error
                    // An ErrorState without a throwable is ignored, as are states that are neither
                    // success nor error.
                    if (error != null) {
                        fragmentSubclass.handleError(error)
                    }
                }
            }
        }
    }
}
