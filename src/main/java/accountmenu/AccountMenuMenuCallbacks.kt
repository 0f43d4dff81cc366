/*
 * Menu provider shared by three fragments, with kind selecting the menu resource, the visibility
 * rule and the item handling: 0 for the account menu, 1 for an offer's share action, and any other
 * value for adding a review. The fragment is cast to AccountMenuFragment, OfferFragment or
 * AddReviewFragment to match kind, so a mismatched pair throws at the first callback that casts.
 * Items a kind does not handle are reported as not consumed.
 */
package accountmenu

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider
import com.dallemex.dallemex.R
import com.dallemex.dallemex.presentation.account.menu.AccountMenuFragment
import com.dallemex.dallemex.presentation.offers.details.OfferFragment
import com.dallemex.dallemex.presentation.offers.reviews.AddReviewFragment
import com.dallemex.core.ui.BaseFragment
import com.dallemex.domain.models.Deal

class AccountMenuMenuCallbacks(private val fragment: BaseFragment<*>, private val kind: Int) :
    MenuProvider {
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        when (kind) {
            0 -> menuInflater.inflate(R.menu.menu_account, menu)
            1 -> menuInflater.inflate(R.menu.menu_offer, menu)
            else -> menuInflater.inflate(R.menu.menu_add_review, menu)
        }
    }

    override fun onPrepareMenu(menu: Menu) {
        when (kind) {
            // Kinds 0 and 1 leave their menus unchanged on each prepare.
            0, 1 -> return
            else -> {
                val item = menu.findItem(R.id.menu_add_review)
                // The add-review item is shown only when the error list is non-null and non-empty;
                // a null or empty list hides it.
                val errors = (fragment as AddReviewFragment).mainViewModel.error.value as List<*>?
                item.isVisible = errors?.isNotEmpty() ?: false
            }
        }
    }

    override fun onMenuClosed(menu: Menu) {}

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        when (kind) {
            0 -> {
                val itemId = menuItem.itemId
                if (itemId == R.id.menu_account_settings) {
                    // The current time is captured before the comparison: if the previous tap was
                    // at 1000 ms and this one is at 1150 ms, 150 is not above 200 and the tap is
                    // dropped.
                    var lastClickTime = SystemClock.elapsedRealtime()
                    val accountMenuFragment = fragment as AccountMenuFragment
                    // Ignore repeated taps within 200 ms.
                    if (lastClickTime - accountMenuFragment.lastClickTime > 200) {
                        if (accountMenuFragment.viewModel.loggedIn.value == true) {
                            val navController =
                                accountMenuFragment.accountNavigator.findNavController()
                            val arguments = Bundle()
                            val currentDestination = navController.currentDestination
                            // Navigating only when the current destination is null or defines the
                            // action keeps NavController from throwing for an action it cannot
                            // resolve.
                            if (currentDestination == null ||
                                currentDestination.getAction(R.id.action_account_to_settingsFragment) != null
                            ) {
                                navController.navigate(
                                    R.id.action_account_to_settingsFragment,
                                    arguments
                                )
                            }
                        } else {
                            // Signed-out users, including a null loggedIn state, get the auth
                            // bottom sheet instead of settings.
                            accountMenuFragment.mainNavigator.navigateToAuthBottomSheet(1106)
                        }
                    }
                    // This runs for dropped taps too, so the window restarts on every tap: taps
                    // every 150 ms keep being dropped. The item counts as handled either way.
                    accountMenuFragment.lastClickTime = SystemClock.elapsedRealtime()
                    return true
                }
            }

            1 -> {
                val itemId = menuItem.itemId
                if (itemId == R.id.menu_offer_share) {
                    val offerFragment = fragment as OfferFragment
                    // With no deal loaded the share tap does nothing, but it is still reported as
                    // handled.
                    val deal = offerFragment.viewModel.deal.value as Deal?
                    if (deal != null) {
                        val offerDealId = deal.dealId
                        // The event is logged before the chooser opens, so it records the attempt
                        // whether or not a share is completed.
                        offerFragment.analyticsManager
                            .logEvent("share_deal", mapOf(
                                "dealid" to offerDealId
                            ))
                        val share = Intent("android.intent.action.SEND")
                        val title = deal.titleText
                        share.putExtra("android.intent.extra.SUBJECT", title)
                        // The body text is the offer_details_share_link string formatted with the
                        // title and the deal id, in that order.
                        share.putExtra(
                            "android.intent.extra.TEXT",
                            offerFragment.getString(
                                R.string.offer_details_share_link,
                                title,
                                offerDealId
                            )
                        )
                        share.setType("text/plain")
                        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        offerFragment.startActivity(
                            Intent.createChooser(
                                share,
                                ""
                            )
                        )
                    }
                    return true
                }
            }

            else -> {
                val itemId = menuItem.itemId
                if (itemId == R.id.menu_add_review) {
                    (fragment as AddReviewFragment).mainNavigator
                        .navigate(R.id.addIxroTiaBottomSheet)
                    return true
                }
            }
        }
        // Reached for any item id the kind does not recognise, so the menu event stays unconsumed.
        return false
    }
}
