/*
 * Observes bottom menu LiveData and turns each change into tab navigation, chosen by kind. Kind 0
 * reacts to tab state: it updates the bar's icons, then navigates to that tab's destination. The
 * other kinds react to Boolean or Success flags. Several of them set their flag back to false
 * after acting, so a repeated delivery of the same value does not navigate again.
 */
package app.callbacks3

import androidx.lifecycle.Observer
import app.core.results.Success
import com.dallemex.dallemex.R
import com.dallemex.dallemex.presentation.bottommenu.BottomMenuFragment
import com.dallemex.core.models.BottomNavigationState

// kind selects which of the bottom menu observers this instance acts as.
class BottomMenuObserver(private val fragment: BottomMenuFragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (kind) {
            // Content is read through getContentIfNotHandled, and nothing happens when that
            // returns null. Values that are not a Success are ignored.
            0 -> if (t is Success<*>) (t.getContentIfNotHandled() as com.dallemex.core.models.BottomNavigationState?)?.let {
                fragment.binding.bottomBar.apply {
                    navigationState = it
                    updateMenuIcons()
                }

                when (it) {
                    com.dallemex.core.models.BottomNavigationState.OFFERS -> fragment.navigator.navigateToDestination(R.id.action_global_offersFragment)
                    com.dallemex.core.models.BottomNavigationState.SAVED -> fragment.navigator.navigateToDestination(R.id.action_global_savedOffersFragment)
                    com.dallemex.core.models.BottomNavigationState.BALANCE -> fragment.navigator.navigateToDestination(R.id.action_global_balanceFragment)
                    com.dallemex.core.models.BottomNavigationState.ACCOUNT -> fragment.navigator.navigateToDestination(R.id.action_global_accountMenuFragment)
                }
            }
            1 -> if (t as Boolean) fragment.navigateToBalance()
            4 -> if (t as Boolean) fragment.navigateToAccount()
            3 -> if (t as Boolean) fragment.navigateToAccount()
            5 -> if (t is Success<*> && t.content == true) {
                // Speed test results are reset to false before switching to offers, so the same
                // result does not trigger this branch again.
                fragment.mainViewModel.speedTestResults.value = Success(false)
                fragment.bottomMenuViewModel.state.value = Success(BottomNavigationState.OFFERS)
            }
            6 -> if (t as Boolean) {
                fragment.bottomMenuViewModel.state.value = Success(BottomNavigationState.OFFERS)
                fragment.mainViewModel.offers.value = false
            }
            2 -> if (t as Boolean) {
                fragment.navigateToAccount()
                fragment.mainViewModel.deepLink.value = false
            }
            7 -> if (t as Boolean) {
                fragment.navigateToAccount()
            }
            else -> if (t as Boolean) {
                fragment.navigateToBalance()
                fragment.mainViewModel.offersLoading.value = false
            }
        }
    }
}
