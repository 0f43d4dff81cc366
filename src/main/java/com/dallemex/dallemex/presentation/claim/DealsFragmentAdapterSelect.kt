/*
 * Makes the tapped deal the shared view model's selected deal.
 */
package com.dallemex.dallemex.presentation.claim

import deals.ClaimSummary
import extensions.update

fun DealsFragment.onDealClick(item: ClaimSummary) {
    viewModel.selectedDeal.update { item }
}
