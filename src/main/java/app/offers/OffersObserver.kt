/*
 * Reacts to the offers screen's live data, with kind choosing how each value is read. Kind 0 loads
 * a successful offers response into the DealsAdapter, then may open a pending deal and the
 * notifications prompt. Kind 1 drives the refresh spinner. Kinds 2 and 3 show scraping
 * confirmations, and kind 4 shows an alert that can open the store listing. Any other kind shows
 * the error of an ErrorResult.
 */
package app.offers

import androidx.lifecycle.Observer
import com.dallemex.dallemex.R
import com.dallemex.dallemex.presentation.bottommenu.BottomMenuFragment
import com.dallemex.dallemex.presentation.offers.OffersFragment
import com.dallemex.domain.models.Retailer
import com.dallemex.domain.models.RetailerLabelsWrapper
import com.dallemex.domain.models.api.responses.OffersResponseWrapper
import app.databinding.MainFragmentBinding
import dialogs.showAlertDialog
import dialogs.showConfirmationDialog
import app.core.results.ErrorResult
import app.core.results.Success
import app.session.AppPreferences

/**
 * Observer of the offers screen; [kind] selects which live data it handles.
 */
class OffersObserver(val fragment: OffersFragment, val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> with(fragment) {
                if (value is Success<*>) {
                    // A null response or null lists become empty, so an empty response clears the
                    // adapter.
                    val offers = (value.data as OffersResponseWrapper?)?.offers ?: emptyList()
                    val retailers = (value.data as OffersResponseWrapper?)?.retailers ?: emptyList()
                    val dealsAdapter = adapter
                    if (retailers != null) {
                        // Retailers are assigned before submitList so rows bound after the diff
                        // already resolve their labels.
                        dealsAdapter.retailerList = retailers
                    }
                    dealsAdapter.submitList(offers)

                    // The pending deal and the prompt are handled only when offers arrived, so
                    // with an empty list the pending id stays set.
                    if (offers.isNotEmpty()) {
                        // open the deal whose id is pending, if it is among the offers
                        val pendingId = mainViewModel.pendingDealId
                        val deal = offers.find { it.dealId == pendingId }
                        if (deal != null) {
                            val labels = (
                                retailers.filter {
                                    deal.retailerIds.contains(it.retailerId)
                                }.map { it.retailerName }
                            ).toMutableList()
                            val retailerLabels = RetailerLabelsWrapper(labels)

                            if (deal.dealId == "3") {
                                dealsHelper.navigateToOfferReview(deal, retailerLabels)
                            } else {
                                dealsHelper.navigateToOffer(deal, retailerLabels)
                            }

                            // The pending id is cleared only after a match, so later updates do
                            // not reopen the same deal.
                            mainViewModel.pendingDealId = null
                        }
                        if (mainViewModel.shouldShowPushPrompt(1)) {
                            // "PushPrompts" and the prompted flag are written before navigating to
                            // the dialog.
                            val preferences = mainViewModel.preferences as AppPreferences
                            preferences.sharedPreferences.edit().putInt("PushPrompts", 1).apply()
                            preferences.setNotificationsPrompted(true)
                            mainNavigator.navigate(R.id.action_global_allowNotificationsDialogFragment)
                        }
                    }
                }
            }
            // The value must be a Boolean, and false hides the indicator.
            1 -> {
                (fragment.binding as MainFragmentBinding).refreshLayout.isRefreshing = value as Boolean
            }
            2 -> with(fragment) {
                // Both answers move the alert queue on. Only confirming also opens the orders screen. A
                // null content shows nothing.
                if (value is Success<*> && value.getContentIfNotHandled() != null) {
                    showConfirmationDialog(
                        R.string.fdn_orders_scraping_prompt_title,
                        R.string.fdn_orders_scraping_prompt_message,
                        OffersActionCallback(fragment, 1),
                        OffersActionCallback(fragment, 2)
                    )
                }
            }
            // The prompt needs all of these: unhandled Success content, a non-null getUserId
            // result, a BottomMenuFragment grandparent, a non-null dealUser and amazonPromptShown
            // still false.
            3 -> with(fragment) {
                if (value is Success<*> && value.getContentIfNotHandled() != null) {
                    val lastScrapTime = (mainViewModel.preferences as AppPreferences).getUserId()
                    if (lastScrapTime != null) {
                        mainViewModel
                        Retailer("Amazon.co.uk", 44, 0, "")
                        // requireParentFragment throws IllegalStateException when there is no
                        // parent fragment.
                        val hostFragment = fragment.requireParentFragment().parentFragment
                        if (hostFragment != null && hostFragment is BottomMenuFragment) {
                            val user = mainViewModel.dealUser
                            if (!amazonPromptShown && user != null) {
                                // The flag is set before the dialog opens so a later value cannot
                                // stack a second prompt. Declining runs OffersActionCallback kind
                                // 0, which resets it.
                                amazonPromptShown = true
                                showConfirmationDialog(
                                    R.string.amazon_orders_scraping_prompt_title,
                                    R.string.amazon_orders_scraping_prompt_message,
                                    OffersAutoScrapeAction(hostFragment, lastScrapTime, user, fragment),
                                    OffersActionCallback(fragment, 0)
                                )
                            }
                        }
                    }
                }
            }
            4 -> with(fragment) {
                // The value must be a String, used as the message with an empty title. The
                // positive button runs kind 3, which opens the Play Store listing.
                val message = value as String
                showAlertDialog(
                    message,
                    "",
                    getString(R.string.dialog_info_go_to_store),
                    OffersActionCallback(fragment, 3),
                    getString(R.string.amazon_button_title_cancel)
                )
            }
            else -> {
                // Values that are not ErrorResult are ignored.
                if (value is ErrorResult) {
                    fragment.showError(value.error)
                }
            }
        }
    }
}
