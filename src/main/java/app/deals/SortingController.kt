/*
 * Keeps the chosen deal sort order and applies it to an offers wrapper by replacing its offers
 * list with the sorted result. setSortingType records the order and reports it to analytics, and
 * applySorting builds a new sorter from the current type on every call.
 */
package app.deals

import analytics.AnalyticsManager
import app.deals.sort.DateDescendingSort
import app.deals.sort.DealSorter
import app.deals.sort.DealSorters
import app.domain.models.Preferences
import app.session.AppPreferences
import com.dallemex.domain.models.Deal
import com.dallemex.domain.models.SortingType
import com.dallemex.domain.models.api.responses.OffersResponseWrapper

class SortingController(private val preferences: Preferences, private val analytics: AnalyticsManager)
{
    var sortingType: SortingType = SortingType.DEFAULT
        private set

    fun setSortingType(sortingType: SortingType)
    {
        // Choosing the type already set sends no analytics event.
        if (this.sortingType != sortingType)
        {
            this.sortingType = sortingType

            analytics.trackEvent(
                    "filter_sortby",
                    mapOf("sortby" to sortingType.eventString)
            )
        }
    }

    fun applySorting(wrapper: OffersResponseWrapper)
    {
        val sorter: DealSorter = when (sortingType)
        {
            SortingType.CASHBACK_DESCENDING -> DealSorters(DealSorters.CASHBACK)

            SortingType.CASHBACK_PERCENTAGE_DESCENDING -> DealSorters(DealSorters.PERCENTAGE)

            SortingType.DATE_DESCENDING -> DateDescendingSort()

            // The default order depends on login state, and preferences must be an AppPreferences
            // or this cast throws.
            SortingType.DEFAULT -> when ((preferences as AppPreferences).isLoggedIn()) {
                true -> DealSorters(DealSorters.DEFAULT)
                else -> DealSorters(DealSorters.DEFAULT_LOGGED_OUT)
            }
        }

        // The sorter's result is cast back to a Deal list without any runtime check.
        @Suppress("UNCHECKED_CAST")
        wrapper.offers = sorter.sort(wrapper.offers) as List<Deal>
    }
}
