/*
 * Undoes a retailer choice: nulls both the retailer and date selections, posts an empty offers
 * list and empties matchingDeals in place.
 */
package com.dallemex.dallemex.presentation.claim

import java.util.ArrayList

internal class RetailerClearedHandler(private val fragment: ClaimFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.retailerOptions.value = null
        fragment.viewModel.dateOptions.value = null
        fragment.viewModel.offers.value = ArrayList()
        (fragment.viewModel.matchingDeals.value as ArrayList<*>?)?.clear()
    }
}
