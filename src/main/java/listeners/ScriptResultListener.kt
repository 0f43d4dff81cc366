package listeners

import androidx.lifecycle.MutableLiveData
import com.dallemex.dallemex.presentation.offers.reviews.models.SelectableRetailer
import com.dallemex.domain.models.RetailerConfiguration

/**
 * Keeps the pending retailers in step with the retailers the user picks; scraping can start while
 * any is pending.
 */
class ScriptResultListener(
    private val pendingRetailers: MutableSet<RetailerConfiguration>,
    private val scraping: MutableLiveData<Boolean>
) : (SelectableRetailer, Boolean) -> Unit {
    override fun invoke(retailer: SelectableRetailer, selected: Boolean) {
        if (selected) {
            pendingRetailers.add(retailer.configuration)
        } else {
            pendingRetailers.remove(retailer.configuration)
        }
        scraping.value = pendingRetailers.isNotEmpty()
    }
}
