/*
 * Handles a date row's tap: it clears the selection when the adapter is selected, and otherwise
 * reports this row's date.
 */
package app.claim.adapters

import android.view.View

class DateClickListener(val adapter: ClaimDateAdapter, val date: Long) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (adapter.selected) adapter.onClearSelection.invoke() else adapter.onDateClicked.invoke(date)
    }
}
