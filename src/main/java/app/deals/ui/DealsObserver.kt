/*
 * Observes deals data, reading the value by kind: 0 takes recent claims and rebuilds selected
 * positions, 1 replaces the adapter's full list, and any other kind takes scanned barcodes. Kinds
 * other than 1 refresh canContinue first.
 */
package app.deals.ui

import androidx.lifecycle.Observer
import deals.ClaimSummary
import com.dallemex.dallemex.presentation.claim.DealsFragment

class DealsObserver(
    val dealsFragment: DealsFragment,
    val kind: Int
) : Observer<Any?> {
    override fun onChanged(data: Any?) {
        @Suppress("UNCHECKED_CAST") when (kind) {

            0 -> {
                val deals = data as ArrayList<ClaimSummary>?
                dealsFragment.viewModel.updateCanContinue()
                deals?.let { dNew ->
                    dealsFragment.adapter.apply {
                        recentDeals = dNew
                        selectedPositions.clear()
                        for (deal in recentDeals) {
                            // A recent deal missing from deals adds -1.
                            selectedPositions.add(this.deals.indexOf(deal))
                        }
                        // Only rows around the selected deal refresh: index 5 gives start 4 and
                        // count 3, rows 4–6; index 0 gives start 0 and count 2.
                        val selectedIndex = this.deals.indexOf(selectedDeal)
                        if (selectedIndex >= 0) {
                            val start = maxOf(selectedIndex - 1, 0)
                            notifyItemRangeChanged(start, selectedIndex + 2 - start)
                        }
                    }
                }

            }
            1 -> {
                dealsFragment.adapter.deals = data as List<ClaimSummary>
                dealsFragment.adapter.notifyDataSetChanged()
            }
            else -> {
                val barcodeList = data as ArrayList<String>?
                dealsFragment.viewModel.updateCanContinue()
                dealsFragment.adapter.apply {
                    // Null data throws NullPointerException here.
                    scannedBarcodes = barcodeList!!
                    notifyDataSetChanged()
                }
            }
        }
    }
}
