/*
 * Takes a view state and routes it into MainViewModel according to mode: 0 records Success(true)
 * for the speed test, 1 sets the error list, 2 drives the spinner, and any other value wraps the
 * state as a SpeedTestResult in SpeedTestUiState.
 */
package app.main

import app.constants.SpeedTestUiState
import app.core.results.LoadingState
import app.core.results.Success
import com.dallemex.core.views.webView.SpeedTestResult
import com.dallemex.dallemex.presentation.main.MainViewModel
import hl.l_2

class MainCallback(private val viewModel: MainViewModel, private val mode: Int) : l_2<Any?, Unit> {
    override fun invoke(viewState: Any?) {
        when(mode) {
            0 -> { viewModel.speedTestResults.j(Success(true)) }
            1 -> {
                viewModel.errorMutable.j(viewState as List<String>)
            }
            2 -> {
                val isLoading = viewState is LoadingState

                // A loading state turns the spinner on only when the display settings enable it.
                // If they don't, loading leaves the spinner unchanged, while any non-loading state
                // turns it off.
                when {
                    isLoading && viewModel.offersStore.settings.display.isSpinnerEnabled() -> {
                        viewModel.spinnerMutable.j(true)
                    }
                    !isLoading -> {
                        viewModel.spinnerMutable.j(false)
                    }
                }
            }
            else -> {
                viewModel.fdnMutable.k(SpeedTestUiState(viewState as SpeedTestResult, false))
            }
        }
    }
}
