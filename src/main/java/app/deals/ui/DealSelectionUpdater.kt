/*
 * Adds (0), removes (1) or otherwise toggles one ClaimSummary in a list in place and returns that
 * same list; a null list passes through untouched.
 */
package app.deals.ui

import deals.ClaimSummary

class DealSelectionUpdater(
    private val deal: ClaimSummary,
    private val operationType: Int,
) : Function1<ArrayList<ClaimSummary>?, ArrayList<ClaimSummary>?> {
    override fun invoke(list: ArrayList<ClaimSummary>?): ArrayList<ClaimSummary>? {
        if (operationType == 0) {
            list?.add(deal)
        } else if (operationType == 1) {
            list?.remove(deal)
        } else {
            // Toggling relies on equals, and remove drops only the first equal entry.
            if (list?.contains(deal) == true) {
                list.remove(deal)
            } else {
                list?.add(deal)
            }
        }
        return list
    }
}
