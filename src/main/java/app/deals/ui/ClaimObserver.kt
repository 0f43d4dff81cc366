/*
 * Applies LiveData values to the adapters of a ClaimFragment, with operationType choosing the
 * branch. Each value arrives as Any? and is cast in its branch, so an instance must observe data
 * of the matching type: a Long? date for 0, ClaimSummary lists for 1 and 2, a Retailer? for 3 and
 * a Retailer list otherwise. Dates and retailers follow one pattern: null shows the full list as
 * unselectable, and a value shows only that entry as selected.
 */
package app.deals.ui

import androidx.lifecycle.Observer
import app.claim.adapters.ClaimDateAdapter
import app.claim.adapters.RetailersAdapter
import app.claim.adapters.SelectedDealsAdapter
import deals.ClaimSummary
import com.dallemex.dallemex.presentation.claim.ClaimFragment
import com.dallemex.domain.models.Retailer

class ClaimObserver(
    private val fragment: ClaimFragment,
    private val operationType: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (operationType) {
            0 -> {
                val selectedDate = value as Long?
                val dateAdapter = fragment.datesAdapter
                if (selectedDate == null) {
                    val dates = fragment.viewModel.dates
                    dateAdapter.apply {
                        selected = false
                        this.dates = dates
                    }
                } else {
                    dateAdapter.apply {
                        selected = true
                        this.dates = listOf(selectedDate)
                    }
                }
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val deals = value as ArrayList<ClaimSummary>?
                val dealsAdapter = fragment.selectedDealsAdapter
                // A null emission throws here through the non-null assertion.
                dealsAdapter.deals = deals!!
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val amounts = value as ArrayList<ClaimSummary>?
                val dealsAdapter = fragment.selectedDealsAdapter
                dealsAdapter.apply {
                    this.amounts = amounts!!
                    // Positions are rebuilt from scratch as each amount entry's index in the
                    // adapter's deals list, so deals [A, B, C] with amounts [C, A] give [2, 0],
                    // and an entry missing from deals adds -1.
                    selectedPositions.apply {
                        clear()
                        amounts.forEach { deal ->
                            add(deals.indexOf(deal))
                        }
                    }
                }
            }
            3 -> {
                val selectedDeal = value as Retailer?
                val offersAdapter = fragment.retailersAdapter
                if (selectedDeal == null) {
                    // If the retailer LiveData has no value yet, the adapter is left as it was.
                    val offers = fragment.viewModel.retailers.value
                    if (offers != null) {
                        offersAdapter.apply {
                            isSelectable = false
                            retailers = offers
                        }
                    }
                } else {
                    offersAdapter.apply {
                        isSelectable = true
                        retailers = listOf(selectedDeal)
                    }
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val offers = value as List<Retailer>?
                // Only show the full list while no retailer is selected
                if (fragment.viewModel.loadingState.value == null) {
                    val offersAdapter = fragment.retailersAdapter
                    offersAdapter.apply {
                        isSelectable = false
                        // A null list throws here through the non-null assertion.
                        retailers = offers!!
                    }
                }
            }
        }
    }
}
