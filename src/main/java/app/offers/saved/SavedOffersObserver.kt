package app.offers.saved

import androidx.lifecycle.h0_2
import app.core.results.Result2
import app.databinding.SavedOffersBaseBinding
import android.view.View
import com.dallemex.dallemex.presentation.offers.saved.SavedOffersFragment
import com.dallemex.domain.models.api.responses.OffersResponseWrapper

class SavedOffersObserver(val fragment: SavedOffersFragment, val kind: Int) :
    h0_2<Any?> {
    override fun d(data: Any?) {
        when (kind) {
            0 -> run {
                val offersResponseWrapperResult: Result2<OffersResponseWrapper> = data as Result2<OffersResponseWrapper>
                val offers = offersResponseWrapperResult.value?.offers
                val retailers = offersResponseWrapperResult.value?.retailers
                val adapter = fragment.offersAdapter.value
                // Retailers are replaced only when present, so a result without them keeps the
                // previous list.
                if (retailers != null) {
                    adapter.retailers = retailers
                }
                adapter.g(offers)

                // The empty state shows when offers are null or empty. INVISIBLE still keeps its
                // layout space.
                if (offers != null && offers.isNotEmpty()) {
                    (fragment.requireBinding() as SavedOffersBaseBinding).emptyBinding.e.visibility = View.INVISIBLE
                } else {
                    (fragment.requireBinding() as SavedOffersBaseBinding).emptyBinding.e.visibility = View.VISIBLE
                }
            }
            else -> {
                // Any kind other than 0 treats data as the Boolean refreshing flag.
                val refreshing = data as Boolean
                (fragment.requireBinding() as SavedOffersBaseBinding).swipeRefresh.setRefreshing(refreshing)
            }
        }
    }
}
