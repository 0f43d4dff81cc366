package app.deals.ui

import deals.ClaimSummary
import app.domain.models.BarcodeScanModel
import com.dallemex.dallemex.presentation.account.poc.AmazonScrappingFragment
import com.dallemex.dallemex.presentation.claim.ClaimViewModel
import com.dallemex.dallemex.presentation.offers.reviews.AddReviewFragment
import com.dallemex.domain.models.api.ButtonAction
import com.dallemex.domain.models.api.requests.CommandRequest

class CommandCallback(
    private val dateArg: Any?,
    private val offerArg: Any?,
    private val uuidArg: Any?,
    private val operationType: Int
) : Function1<Any?, Any?> {
    /**
     * The three constructor arguments are cast to types that depend on operationType. A mismatch
     * throws ClassCastException.
     */
    override fun invoke(value: Any?): Any? {
        return when (operationType) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val currentDeals = value as ArrayList<ClaimSummary>? ?: return null
                val viewModel = dateArg as ClaimViewModel
                val deal = offerArg as ClaimSummary
                val code = uuidArg as String
                // While submitting, a copy holding only this scanned code is appended, even if the
                // deal is already listed. Otherwise only the amount of the first deal with the
                // same id is updated in place. A deal with no match leaves the list unchanged.
                if (viewModel.barcodeScanned) {
                    val scan = BarcodeScanModel(code)
                    val newScans = arrayListOf<BarcodeScanModel>().apply { add(scan) }
                    currentDeals.add(deal.copy(barcodes = newScans))
                }
                else {
                    val inList =
                        currentDeals.firstOrNull { deal.deal.dealId == it.deal.dealId }
                    if (inList != null) {
                        inList.amount = deal.amount
                    }
                }
                return currentDeals
            }
            1 -> {
                val text = value as String
                @Suppress("UNCHECKED_CAST")
                val buttonActions = dateArg as List<ButtonAction>?
                val commandRequest = uuidArg as CommandRequest
                val result = (offerArg as AmazonScrappingFragment)
                // index is null when there are no button actions.
                val params = mapOf("index" to buttonActions?.firstOrNull()?.index, "text" to text)
                result.viewModel.executeCommand(commandRequest, params)
                Unit
            }
            else -> {
                val text = value as String
                @Suppress("UNCHECKED_CAST")
                val buttonActions = dateArg as List<ButtonAction>?
                val commandRequest = uuidArg as CommandRequest
                val result = (offerArg as AddReviewFragment)
                val params = mapOf("index" to buttonActions?.firstOrNull()?.index, "text" to text)
                result.viewModel.sendCommand(commandRequest, params)
                Unit
            }
        }
    }
}
