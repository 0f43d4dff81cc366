/*
 * Stores the tapped deal as the claim being edited, then opens the barcode scanner.
 */
package com.dallemex.dallemex.presentation.claim

import com.dallemex.dallemex.R
import deals.ClaimSummary

fun DealsFragment.onScanDealClick(item: ClaimSummary) {
    viewModel.editingClaim = item
    mainNavigator.navigate(R.id.action_global_to_scanBarcodeFragment)
}
