/*
 * Stores the picked date, then rebuilds viewModel.filteredDeals in place from the loaded claim
 * summaries. It keeps only claimable deals outside the RRP_REQUEST segment that list the selected
 * retailer and whose start–end window contains that date.
 */
package com.dallemex.dallemex.presentation.claim

import deals.ClaimSummary
import app.device.toMillis
import com.dallemex.domain.models.Segment
import resource.Result

internal class DatesSelectedHandler(private val fragment: ClaimFragment) : Function1<Long, Unit> {
    override fun invoke(p1: Long) {
        val dateOption = p1

        fragment.viewModel.dateOptions.value = dateOption

        // Rebuild the deal list for the chosen retailer and date.
        val viewModel = fragment.viewModel
        val filteredDeals = viewModel.filteredDeals
        // Cleared before the early returns, so with no loaded data the list stays empty.
        filteredDeals.clear()
        val allDeals = viewModel.submitResult.value as Result<*>? ?: return
        val data = allDeals.data as List<ClaimSummary>? ?: return

        for (i in data) {
            // Missing times become 0, so a deal without an end time gets stop 0 and never matches
            // a positive date; both bounds are inclusive.
            val start = i.deal.startTime.toMillis() ?: 0L
            val stop = i.deal.endTime.toMillis() ?: 0L
            val filterDate = viewModel.dateOptions.value ?: return

            if (i.deal.segment != Segment.RRP_REQUEST && i.deal.nonClaimable != true) {
                if (i.deal.retailerIds.contains(viewModel.retailerOptions.value?.retailerId)
                        && start <= filterDate && filterDate <= stop) {
                    filteredDeals.add(i)
                }
            }
        }
    }
}
