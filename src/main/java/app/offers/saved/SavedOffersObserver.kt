/*
 * Handles updates for the saved offers screen, where kind decides how the untyped value is read.
 * Kind 0 expects an offers result, and any other kind expects a Boolean refresh flag for the swipe
 * indicator.
 */
package app.offers.saved

import androidx.lifecycle.Observer
import app.core.results.Result2
import android.view.View
import com.dallemex.dallemex.presentation.offers.saved.SavedOffersFragment
import com.dallemex.domain.models.api.responses.OffersResponseWrapper

class SavedOffersObserver(val fragment: SavedOffersFragment, val kind: Int) :
    Observer<Any?> {
    override fun onChanged(data: Any?) {
        when (kind) {
            0 -> run {
                val offersResponseWrapperResult: Result2<OffersResponseWrapper> = data as Result2<OffersResponseWrapper>
                val offers = offersResponseWrapperResult.data?.offers
                val retailers = offersResponseWrapperResult.data?.retailers
                val adapter = fragment.offersAdapter
                // Retailers are replaced only when present, so a result without data keeps the
                // previous retailer list while offers are still submitted.
                if (retailers != null) {
                    adapter.retailerList = retailers
                }
                adapter.submitList(offers)

                // A null or empty offers list shows the empty-state view, and any offers hide it.
                if (offers != null && offers.isNotEmpty()) {
                    fragment.binding.emptyBinding.root.visibility = View.INVISIBLE
                } else {
                    fragment.binding.emptyBinding.root.visibility = View.VISIBLE
                }
            }
            else -> {
                val refreshing = data as Boolean
                fragment.binding.swipeRefresh.setRefreshing(refreshing)
            }
        }
    }
}
