/*
 * Clears the chosen date: nulls dateOptions, posts an empty offers list and empties matchingDeals
 * in place when it is set.
 */
package com.dallemex.dallemex.presentation.claim

import java.util.ArrayList

internal class DatesClearedHandler(private val fragment: ClaimFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.dateOptions.value = null
        fragment.viewModel.offers.value = ArrayList()
        (fragment.viewModel.matchingDeals.value as ArrayList<*>?)?.clear()
    }
}
