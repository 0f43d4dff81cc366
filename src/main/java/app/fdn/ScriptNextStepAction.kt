/*
 * Runs after a script result for one retailer: it copies retailerAttempts into lastFailureId, then
 * either completes the retailer and moves on, or retries scraping. For example, with scriptRetries
 * 3 and retailerAttempts 2, the sum 2 + 1 reaches 3, so the retailer at retailerIndex is
 * completed. With retailerAttempts 1, it retries instead.
 */
package app.fdn

import app.scripts.ScriptResult
import com.dallemex.dallemex.presentation.offers.fdn.FdnOrdersViewModel

internal class ScriptNextStepAction(
    private val viewModel: FdnOrdersViewModel,
    private val retailerIndex: Int,
    private val result: ScriptResult
) : () -> Any {

    override fun invoke(): Any {
        viewModel.lastFailureId = viewModel.retailerAttempts

        if (viewModel.retailerAttempts + 1 >= viewModel.scriptRetries) {
            viewModel.markRetailerCompleted(retailerIndex)
            viewModel.nextRetailer(result)
        } else {
            // A retry happens only when lastScriptId equals the current attempt count; when it is
            // null or different, neither a retry nor a move to the next retailer takes place.
            viewModel.lastScriptId?.takeIf { it == viewModel.retailerAttempts }?.let {
                viewModel.retailerAttempts ++

                viewModel._logger.log("${FdnOrdersViewModel::class.simpleName}.${"onOrderScraped()"} | next iteration: ${viewModel.retailerAttempts}")

                viewModel.startScrapping()
            }
        }

        return Unit
    }
}
