package com.dallemex.dallemex.presentation.claim

import deals.ClaimSummary
import app.deals.ui.DealSelectionUpdater
import extensions.update

internal class SelectedDealHandler(private val fragment: ClaimFragment) : Function1<ClaimSummary, Unit> {
    override fun invoke(p1: ClaimSummary) {
        val deal = p1

        // Selection changes go through selectedDeals.update with updater 0; the amount handler
        // uses 1 on the same list.
        fragment.viewModel.selectedDeals.update(DealSelectionUpdater(deal, 0))
    }
}
