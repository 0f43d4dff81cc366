/*
 * LiveData observer whose kind fixes both the expected value type and the reaction. Kind 0 handles
 * a Result2 by showing errors. Kinds 1, 2 and any other value treat true as a request to navigate
 * and then set a main view-model field to false.
 */
package accountmenu

import androidx.lifecycle.Observer
import androidx.navigation.ActionOnlyNavDirections
import app.core.results.ErrorResult
import app.core.results.Result2
import app.core.results.Success
import app.domain.models.EmptyData
import com.dallemex.dallemex.R
import com.dallemex.dallemex.presentation.account.menu.AccountMenuFragment

class AccountMenuObserver(
    private val fragment: AccountMenuFragment,
    private val kind: Int,
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                val res = t as Result2<EmptyData>?
                when (res) {
                    is Success -> {
                        if (res.data != null) {
                            // Fails if the notifications manager was never injected.
                            fragment.sessionManager
                        }
                    }

                    is ErrorResult -> {
                        // showError runs only when consumeError returns a non-null error.
                        res.consumeError()?.let {
                            fragment.showError(it)
                        }
                    }

                    else -> {}
                }
            }

            1 -> {
                // Every kind except 0 needs a non-null Boolean, because the cast throws otherwise;
                // false does nothing.
                val b = t as Boolean
                if (b) {
                    fragment.accountNavigator.navigate(
                        ActionOnlyNavDirections(
                            R.id.action_account_to_settingsFragment
                        )
                    )
                    // The flag is set to false only after navigation has been requested.
                    fragment.mainViewModel.filter.value = false
                }
            }

            2 -> {
                val b1 = t as Boolean
                if (b1) {
                    // pendingDealId is read here before it is cleared below; swapping the steps
                    // would always pass null.
                    fragment.navigateToRedeemCode(fragment.mainViewModel.pendingDealId)
                    fragment.mainViewModel.amazon.value = false
                    fragment.mainViewModel.pendingDealId = null
                }
            }

            else -> {
                val b2 = t as Boolean
                if (b2) {
                    fragment.accountNavigator.navigate(
                        ActionOnlyNavDirections(
                            R.id.action_accountMenuFragment_to_howItWorksFragment
                        )
                    )
                    fragment.mainViewModel.deals.value = false
                }
            }
        }
    }
}
