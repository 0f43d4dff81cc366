package com.dallemex.dallemex.offers

import analytics.AnalyticsManager
import app.deals.DealsStateHolder
import app.deals.DealsViewModel
import app.deals.SortingController
import app.session.AppPreferences
import com.dallemex.domain.models.Deal
import com.dallemex.domain.models.Retailer
import com.dallemex.domain.models.SortingType
import com.dallemex.domain.models.api.responses.DealsResponse
import com.dallemex.domain.models.api.responses.OffersResponseWrapper
import com.dallemex.domain.models.DealUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The rules the offer lists rest on: which offers a retailer selection and the date let through,
 * how a new answer of the server changes the selection, and the sort orders with their ties.
 */
@RunWith(RobolectricTestRunner::class)
class OfferRulesTest {

    private fun deal(id: String, retailers: List<Int> = listOf(1), start: String = "1000", end: String = "2000",
                     ordinal: Int = 0, award: Double? = null, favourite: Boolean = false) = Deal(
        id, false, false, null, null, null, null, null, "Offer $id", "", start, end, null, emptyList(), 1,
        false, false, true, false, "", "", null, "", retailers, emptyList(), null, null, null, emptyList(),
        emptyList(), false, null, emptyList(), favourite, ordinal, "", emptyList(), award, null, null
    )

    private fun response(retailerIds: List<Int>, deals: List<Deal> = emptyList()) = DealsResponse(
        retailerIds.map { Retailer("R$it", it, it, "#000000") }, deals, null, false, false, false, null, null
    )

    @Test
    fun theRetailerAndDateFiltersLetThroughOnlyWhatTheyShould() {
        val filter = DealsViewModel()
        filter.applyResponse(response(listOf(1, 2)))
        filter.selectedIds.remove(2)

        assertTrue(filter.retailerFilter(deal("a", listOf(2, 1))))
        assertFalse(filter.retailerFilter(deal("b", listOf(2))))
        // An offer sold nowhere in particular is never filtered out.
        assertTrue(filter.retailerFilter(deal("c", emptyList())))

        // From its start time, up to but not including its end time (seconds).
        filter.currentTime = 1_000_000
        assertTrue(filter.dateFilter(deal("d", start = "1000", end = "2000")))
        filter.currentTime = 1_999_999
        assertTrue(filter.dateFilter(deal("d", start = "1000", end = "2000")))
        filter.currentTime = 2_000_000
        assertFalse(filter.dateFilter(deal("d", start = "1000", end = "2000")))
        filter.currentTime = 999_999
        assertFalse(filter.dateFilter(deal("d", start = "1000", end = "2000")))
    }

    @Test
    fun aNewServerAnswerKeepsTheSelectionButDropsRetailersThatAreGone() {
        val saved = DealsStateHolder()
        saved.applyResponse(response(listOf(1, 2, 3)))
        assertEquals(listOf(1, 2, 3), saved.selectedIds)
        assertEquals(true, saved.allRetailersSelectedLive.value)

        // The user has narrowed the selection to 1 and 3; then retailer 3 leaves.
        saved.selectedIds.remove(2)
        saved.pendingIds.remove(2)
        saved.applyResponse(response(listOf(1, 2)))

        assertEquals(listOf(1), saved.selectedIds)
        assertEquals(listOf(1), saved.pendingIds)
        assertEquals(false, saved.allRetailersSelectedLive.value)
        assertEquals(true, saved.hasPendingDealsLive.value)
        // The saved list lets through saved offers only.
        assertTrue(saved.throttle(deal("s", favourite = true)))
        assertFalse(saved.throttle(deal("u", favourite = false)))
    }

    @Test
    fun sortOrdersAndTheirTies() {
        val context = RuntimeEnvironment.getApplication()
        val preferences = AppPreferences(context)
        val sorter = SortingController(preferences, AnalyticsManager(context, preferences))
        val deals = listOf(
            deal("old-big", start = "100", award = 2.0, ordinal = 3),
            deal("new-small", start = "300", award = 0.5, ordinal = 1),
            deal("new-big", start = "200", award = 2.0, ordinal = 2),
        )
        fun sorted(type: SortingType): List<String> {
            sorter.setSortingType(type)
            val wrapper = OffersResponseWrapper(offers = deals, retailers = emptyList(), user = DealUser(), mobile = null)
            sorter.applySorting(wrapper)
            return wrapper.offers.map { it.dealId }
        }

        assertEquals(SortingType.DEFAULT, sorter.sortingType)
        assertEquals(listOf("new-small", "new-big", "old-big"), sorted(SortingType.DEFAULT))
        // Equal cash back: the newer offer first.
        assertEquals(listOf("new-big", "old-big", "new-small"), sorted(SortingType.CASHBACK_DESCENDING))
        assertEquals(listOf("new-small", "new-big", "old-big"), sorted(SortingType.DATE_DESCENDING))
    }
}
