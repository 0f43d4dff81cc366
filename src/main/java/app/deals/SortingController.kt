package app.deals

import analytics.AnalyticsManager
import app.deals.sort.DateDescendingSort
import app.deals.sort.DealSorter
import app.domain.models.Preferences
import app.media2.MediaCallbacks
import app.media2.MediaUtils
import app.session.AppPreferences
import com.dallemex.domain.models.SortingType
import com.dallemex.domain.models.api.responses.OffersResponseWrapper

class SortingController(private val preferences: Preferences, private val analytics: AnalyticsManager)
{
    var sortingType: SortingType = SortingType.DEFAULT
        private set

    fun setSortingType(sortingType: SortingType)
    {
        // The event is tracked only on a real change, so picking the current type again sends
        // nothing.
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
            SortingType.CASHBACK_DESCENDING -> MediaCallbacks(9)

            SortingType.CASHBACK_PERCENTAGE_DESCENDING -> MediaUtils(9)

            SortingType.DATE_DESCENDING -> DateDescendingSort()

            // This cast throws if preferences is not an AppPreferences. The default sort depends
            // on whether the user is logged in.
            SortingType.DEFAULT -> when ((preferences as AppPreferences).isLoggedIn()) {
                true -> MediaCallbacks(10)
                else -> MediaUtils(10)
            }
        }

        wrapper.offers = sorter.sort(wrapper.offers)
    }
}
