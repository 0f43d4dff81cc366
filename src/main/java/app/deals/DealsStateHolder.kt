/*
 * Holds the deal-list filter state: the latest response, its retailer ids, the selected and
 * pending id lists, and LiveData flags derived from them. applyResponse seeds or prunes both lists
 * and then refreshes the flags, and both predicates read selectedIds and currentTime when they
 * run, so currentTime must be set before filtering.
 */
package app.deals

import androidx.lifecycle.MutableLiveData
import app.device.toMillis
import app.forms.ValidationFunctions
import com.dallemex.domain.models.Deal
import com.dallemex.domain.models.api.responses.DealsResponse

class DealsStateHolder
{
    var response: DealsResponse? = null
    var currentTime: Long = 0
    @JvmField var retailerIds: List<Int> = ArrayList()

    @JvmField val selectedIds = ArrayList<Int>()
    @JvmField val pendingIds = ArrayList<Int>()

    // Deals without any retailer always pass the filter.
    val retailerFilter: (Deal) -> Boolean = {
        deal -> deal.retailerIds.any { selectedIds.contains(it) } || deal.retailerIds.isEmpty()
    }

    // A missing start or end counts as 0 and the end is exclusive: with start 100 and end 200, a
    // currentTime of 200 fails, and a deal with no end fails for any non-negative time.
    val dateFilter: (Deal) -> Boolean = {
        deal ->
        val start = deal.startTime.toMillis() ?: 0L
        val end = deal.endTime.toMillis() ?: 0L

        currentTime in start until end
    }

    val throttle = ValidationFunctions(9)

    private val hasPendingDeals = MutableLiveData(false)
    val hasPendingDealsLive get() = hasPendingDeals
    private val allRetailersSelected = MutableLiveData(true)
    val allRetailersSelectedLive get() = allRetailersSelected

    private val selectedIndex = MutableLiveData(-1)
    val selectedIndexLive get() = selectedIndex

    fun applyResponse(response: DealsResponse)
    {
        this.response = response

        // Without retailers, the response is still stored but the ids, lists and flags keep their
        // old values.
        val retailers = response.retailers ?: return

        retailerIds = retailers.map { it.retailerId }.toList()

        // The first load selects every retailer, while later loads keep the user's choices.
        if (selectedIds.isEmpty())
        {
            selectedIds.addAll(retailerIds)
            pendingIds.addAll(retailerIds)
        }
        else
        {
            // Drop ids of retailers that are no longer in the response.
            selectedIds.removeAll { !retailerIds.contains(it) }
            pendingIds.removeAll { !retailerIds.contains(it) }
        }

        // Only sizes are compared, so 4 retailers with 4 pending ids gives true.
        allRetailersSelected.value = retailerIds.size == pendingIds.size

        updateHasPendingDeals()
    }

    fun updateHasPendingDeals()
    {
        hasPendingDeals.value = pendingIds.isNotEmpty()
    }
}
