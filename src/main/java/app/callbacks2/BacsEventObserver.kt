/*
 * Handles LiveData emissions for the BACS fragment, with kind choosing the handling. Kinds 0 to 3
 * ignore the value and rerun form validation, so any field change refreshes formValid. Any other
 * kind treats the value as a Result2. On success it sets offersFetching on the activity's
 * MainViewModel and then navigates up; on error it shows the error only if consumeError yields
 * one.
 */
package app.callbacks2

import androidx.lifecycle.Observer
import app.core.results.ErrorResult
import app.core.results.Result2
import app.core.results.Success
import com.dallemex.dallemex.presentation.balance.bacs.BacsFragment
import com.dallemex.dallemex.presentation.main.MainViewModel

class BacsEventObserver(private val fragment: BacsFragment, private val kind: Int) : Observer<Any> {
    override fun onChanged(it: Any) {
        when (kind) {
            0 -> fragment.viewModel.validateForm()
            1 -> fragment.viewModel.validateForm()
            2 -> fragment.viewModel.validateForm()
            3 -> fragment.viewModel.validateForm()
            else -> {
                // An observer of kind 4 or above throws ClassCastException if it receives anything
                // that is not a Result2.
                val result = it as Result2<*>
                when {
                    result is Success<*> -> {
                        (fragment.activityViewModel.value as MainViewModel).apply {
                            this.offersFetching = true
                        }
                        fragment.mainNavigator.navigateUp()
                    }
                    // Results that are neither Success nor ErrorResult are ignored, so they cause
                    // no navigation and show no error.
                    result is ErrorResult -> result.consumeError()?.let { error -> fragment.showError(error) }
                }
            }
        }
    }
}
