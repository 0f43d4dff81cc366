/*
 * Bundles bottom menu actions behind one no-argument function, chosen by kind. Kind 0 returns the
 * fragment's viewModelFactory, kinds 1 and 2 change the tab state, and kind 3 and any other value
 * open balance or account.
 */
package app.callbacks3

import app.core.results.Success
import app.session.AppPreferences
import com.dallemex.dallemex.presentation.bottommenu.BottomMenuFragment
import com.dallemex.core.models.BottomNavigationState

// kind selects which of the bottom menu actions this instance performs.
class BottomMenuAction(private val fragment: BottomMenuFragment, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> fragment.viewModelFactory
        1 -> fragment.bottomMenuViewModel.state.value = Success(BottomNavigationState.OFFERS)
        // Without a session token, the auth sheet opens and the tab state is left unchanged.
        2 -> if ((fragment.bottomMenuViewModel.dalleMexPreferences as AppPreferences).sessionToken != null)
            fragment.bottomMenuViewModel.state.value = Success(BottomNavigationState.SAVED)
        else
            fragment.mainNavigator.navigateToAuthBottomSheet(1107)
        3 -> fragment.navigateToBalance()
        else -> fragment.navigateToAccount()
    }
}
