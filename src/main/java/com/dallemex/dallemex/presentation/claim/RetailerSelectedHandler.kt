/*
 * Only records the picked retailer in retailerOptions; DatesSelectedHandler reads it later when
 * filtering by date.
 */
package com.dallemex.dallemex.presentation.claim

import com.dallemex.domain.models.Retailer

internal class RetailerSelectedHandler(private val fragment: ClaimFragment) : Function1<Retailer, Unit> {
    override fun invoke(p1: Retailer) {
        val retailer = p1

        fragment.viewModel.retailerOptions.value = retailer
    }
}
