package app.deals.sort

import com.dallemex.domain.models.Deal
import dates.DateParser

/**
 * Newest deals first, by start time.
 */
class DateDescendingSort : DealSorter {
    override fun sort(deals: List<Any?>): List<Any?> =
        deals.sortedWith(compareByDescending { DateParser.parse((it as Deal).startTime) })
}
