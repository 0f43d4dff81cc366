/*
 * Keeps the same filter state as a plain class: the stored response, retailer ids, selected and
 * pending id lists, and LiveData flags. Each call to applyResponse selects all retailers on first
 * load or drops vanished ids later, then recomputes the flags, while the predicates use
 * selectedIds and currentTime as they stand at filter time.
 */
package app.deals

import androidx.lifecycle.MutableLiveData
import app.device.toMillis
import app.forms.ValidationFunctions
import com.dallemex.domain.models.Deal
import com.dallemex.domain.models.api.responses.DealsResponse

class DealsViewModel
{
    var response: DealsResponse? = null
    var currentTime: Long = 0
    @JvmField var retailerIds: List<Int> = ArrayList()

    @JvmField val selectedIds = ArrayList<Int>()
    @JvmField val pendingIds = ArrayList<Int>()

    val throttle = ValidationFunctions(8)

    // Deals without any retailer always pass the filter.
    val retailerFilter: (Deal) -> Boolean = { deal ->
        deal.retailerIds.any { selectedIds.contains(it) } || deal.retailerIds.isEmpty()
    }

    // Null times become 0 and the range excludes its end, so with start 50 and end 80 a
    // currentTime of 79 passes and 80 fails.
    val dateFilter: (Deal) -> Boolean = { deal ->
        val start = deal.startTime.toMillis() ?: 0L
        val end = deal.endTime.toMillis() ?: 0L

        currentTime in start until end
    }

    private val hasPendingDeals = MutableLiveData(false)
    val hasPendingDealsLive get() = hasPendingDeals
    private val allRetailersSelected = MutableLiveData(true)
    val allRetailersSelectedLive get() = allRetailersSelected

    private val selectedIndex = MutableLiveData(-1)
    val selectedIndexLive get() = selectedIndex

    fun applyResponse(response: DealsResponse)
    {
        this.response = response

        // A response with null retailers is kept, but nothing else changes.
        val retailers = response.retailers ?: return

        retailerIds = retailers.map { it.retailerId }.toList()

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

        // With 6 retailers and 3 pending ids the flag becomes false.
        allRetailersSelected.value = retailerIds.size == pendingIds.size

        updateHasPendingDeals()
    }

    fun updateHasPendingDeals()
    {
        // LiveData value assignment must happen on the main thread.
        hasPendingDeals.value = pendingIds.isNotEmpty()
    }
}
