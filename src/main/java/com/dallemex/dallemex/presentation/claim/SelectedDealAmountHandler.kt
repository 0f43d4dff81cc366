package com.dallemex.dallemex.presentation.claim

import deals.ClaimSummary
import app.deals.ui.DealSelectionUpdater
import extensions.update

internal class SelectedDealAmountHandler(private val fragment: ClaimFragment) : Function2<ClaimSummary, Int, Unit> {

    override fun invoke(p1: ClaimSummary, p2: Int) {
        val deal = p1
        val amount = p2

        // Sets the amount in place on the entry equal to the deal; if none matches, nothing
        // changes here, yet update still runs.
        fragment.viewModel.selectedDeals.value?.find { it == deal }?.let { it.amount = amount }

        val observer = DealSelectionUpdater(deal, 1)

        fragment.viewModel.selectedDeals.update(observer)
    }
}
