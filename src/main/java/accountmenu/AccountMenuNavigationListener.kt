/*
 * Click listener for the account settings entries: kind 0 opens review settings and any other kind
 * opens fdn settings, each only when signed in. Signed-out users, including a null loggedIn state,
 * get the auth bottom sheet with the same request code for both kinds.
 */
package accountmenu

import android.os.Bundle
import android.view.View
import com.dallemex.dallemex.R
import com.dallemex.dallemex.presentation.account.menu.AccountMenuFragment

class AccountMenuNavigationListener(
    private val fragment: AccountMenuFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                if (fragment.viewModel.loggedIn.value == true) {
                    val navController = fragment.accountNavigator.findNavController()
                    val arguments = Bundle()
                    val currentDestination = navController.currentDestination
                    // Navigates only if the current destination is null or defines the action, so
                    // a click while elsewhere in the graph is ignored instead of making
                    // NavController throw.
                    if (currentDestination == null ||
                        currentDestination.getAction(R.id.action_settings_to_reviewSettingsFragment) != null
                    ) {
                        navController.navigate(
                            R.id.action_settings_to_reviewSettingsFragment,
                            arguments
                        )
                    }
                } else {
                    fragment.mainNavigator.navigateToAuthBottomSheet(1104)
                }
            }

            else -> {
                if (fragment.viewModel.loggedIn.value == true) {
                    val navController = fragment.accountNavigator.findNavController()
                    val arguments = Bundle()
                    val currentDestination = navController.currentDestination
                    // Same guard as above, for the fdn settings action; the empty Bundle passes no
                    // arguments.
                    if (currentDestination == null ||
                        currentDestination.getAction(R.id.action_settings_to_fdnSettingsFragment) != null
                    ) {
                        navController.navigate(
                            R.id.action_settings_to_fdnSettingsFragment,
                            arguments
                        )
                    }
                } else {
                    fragment.mainNavigator.navigateToAuthBottomSheet(1104)
                }
            }
        }
    }
}
