package app.offers

import androidx.recyclerview.widget.RecyclerView
import com.dallemex.dallemex.presentation.offers.OffersFragment
import com.dallemex.dallemex.presentation.offers.saved.SavedOffersFragment

/**
 * Brings an offers list back to its top when rows arrive at its start. Kind 0 watches the offers
 * screen's list, any other kind the saved offers screen's.
 */
class AdapterDataObserver(val fragment: Any, val kind: Int) : RecyclerView.AdapterDataObserver() {

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        if (positionStart == 0) {
            when (kind) {
                0 -> (fragment as OffersFragment).binding.contentList.scrollToPosition(0)
                else -> (fragment as SavedOffersFragment).binding.offersList.scrollToPosition(0)
            }
        }
    }
}
