/*
 * Builds, on each call, one of four list adapters chosen by kind: 0 retailers, 1 receipt dates, 2
 * the claim's selected deals, and any other value the deals list. Kinds 0 to 2 cast the fragment
 * to ClaimFragment, and other kinds cast it to DealsFragment, so a mismatched pair throws
 * ClassCastException. Each handler holds the fragment, so the adapter's events reach it.
 */
package com.dallemex.dallemex.presentation.claim

import app.claim.adapters.DealsAdapter
import app.claim.adapters.RetailersAdapter
import app.claim.adapters.ClaimDateAdapter
import app.claim.adapters.SelectedDealsAdapter
import deals.ClaimSummary
import app.callbacks3.BottomMenuCallback
import com.dallemex.core.ui.BaseFragment

class ClaimAdapterSupplier(val fragment: BaseFragment<*>, val kind: Int) :
    () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> {
            val frag = fragment as ClaimFragment
            RetailersAdapter().apply {
                onRetailerSelected = RetailerSelectedHandler(frag)
                onRetailerCleared = RetailerClearedHandler(frag)
                // Starts with no rows.
                retailers = emptyList()
            }
        }
        1 -> {
            val frag = fragment as ClaimFragment
            // The seven receipt days and today's midnight come from the fragment's view model.
            ClaimDateAdapter(
                DatesSelectedHandler(frag),
                DatesClearedHandler(frag),
                frag.viewModel.dates,
                frag.viewModel.todayMillis
            )
        }
        2 -> {
            val frag = fragment as ClaimFragment
            SelectedDealsAdapter(
                frag.resources,
                SelectedDealHandler(frag),
                SelectedDealAmountHandler(frag),
                { claimDeal: ClaimSummary -> BottomMenuCallback(frag, 1)(claimDeal) }
            )
        }
        else -> {
            val frag = fragment as DealsFragment
            // Deal taps and scan taps go straight to the fragment's own methods.
            DealsAdapter(frag.resources, frag::onDealClick, frag::onScanDealClick)
        }
    }
}
