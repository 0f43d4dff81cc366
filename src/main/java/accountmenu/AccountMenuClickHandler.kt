/*
 * Click callback whose kind picks the action: 0 opens the redeem-code screen with no deal id, 1
 * opens the orders screen in manual mode when signed in, and any other kind shows the auth bottom
 * sheet.
 */
package accountmenu

import android.view.View
import app.navigation.actions.ActionGlobalFdnOrdersFragment
import com.dallemex.dallemex.presentation.account.menu.AccountMenuFragment
import com.dallemex.core.models.ScrapingStartMode

class AccountMenuClickHandler(private val fragment: AccountMenuFragment, private val kind: Int) :
    (Any?) -> Any? {
    override fun invoke(target: Any?): Any? {
        // The argument must be a View; the cast throws otherwise, though the view is not used
        // after it.
        target as View
        when (kind) {
            0 -> {
                fragment.navigateToRedeemCode(null)
            }

            1 -> {
                // A null loggedIn value counts as signed out.
                if (fragment.viewModel.loggedIn.value == true) {
                    fragment.mainNavigator.navigate(
                        ActionGlobalFdnOrdersFragment(ScrapingStartMode.MANUAL)
                    )
                } else {
                    // Not signed in: show the auth bottom sheet for this request code.
                    fragment.mainNavigator.navigateToAuthBottomSheet(1105)
                }
            }

            else -> {
                fragment.mainNavigator.navigateToAuthBottomSheet(1103)
            }
        }
        return Unit
    }
}
