package app.deals.sort

import com.dallemex.domain.models.Deal

/**
 * The deal sorts that the merged classes app.media2.MediaCallbacks and app.media2.MediaUtils hold
 * in their sort branches (those classes stay out of the build with their library halves), by the
 * same modes: MediaCallbacks(9) is CASHBACK, MediaUtils(9) is PERCENTAGE, MediaCallbacks(10) is
 * DEFAULT and MediaUtils(10) is DEFAULT_LOGGED_OUT. Ties fall back to the newest start time
 * through DealComparator.
 */
class DealSorters(private val mode: Int) : DealSorter {

    override fun sort(deals: List<Any?>): List<Any?> = when (mode) {
        CASHBACK -> deals.sortedWith(DealComparator(compareByDescending<Any?> { (it as Deal).awardAmount }, 0))
        PERCENTAGE -> deals.sortedWith(DealComparator(compareByDescending<Any?> { (it as Deal).percentOffRrp }, 1))
        DEFAULT -> deals.sortedWith(compareBy<Any?> { (it as Deal).ordinal })
        else -> deals.sortedWith(DealComparator(compareBy<Any?> { (it as Deal).ordinal }, 2))
    }

    companion object {
        const val CASHBACK = 0
        const val PERCENTAGE = 1
        const val DEFAULT = 2
        const val DEFAULT_LOGGED_OUT = 3
    }
}
