/*
 * Handles clicks on a ClaimFragment, picking an action from operationType, which is fixed at
 * construction. Type 0 navigates up, and type 2 clears the view model's selections and then
 * navigates toward the deals screen. Type 1 packs the selected deals, the retailer and the date
 * into an UploadReceiptRequest and navigates with it in a bundle. Any other value opens the
 * barcode scanner.
 */
package app.deals.ui

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import com.dallemex.dallemex.R
import com.dallemex.dallemex.presentation.claim.ClaimFragment
import com.dallemex.domain.models.BarcodeModel
import com.dallemex.domain.models.ReceiptHint
import com.dallemex.domain.models.Retailer
import com.dallemex.domain.models.api.requests.UploadReceiptRequest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale

class ClaimClickListener(
    private val fragment: ClaimFragment,
    private val operationType: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (operationType) {
            0 -> {
                fragment.mainNavigator.navigateUp()
            }
            1 -> {
                // With no value in dealsLive, nothing happens, and an empty deal list also leaves
                // the click doing nothing.
                val dealList = fragment.viewModel.dealsLive.value ?: return
                if (dealList.isNotEmpty()) {
                    val navigator = fragment.mainNavigator
                    val viewModel = fragment.viewModel
                    val amounts = LinkedHashMap<Int, Int>()
                    // If no Retailer is held in loadingState, the hint uses retailer id 0.
                    val retailerId = (viewModel.loadingState.value as Retailer?)?.retailerId ?: 0
                    val time = viewModel.dateOptions.value ?: 0L
                    // dateOptions holds epoch milliseconds and falls back to 0L, which formats in
                    // the default time zone, for example as 1970-01-01 under UTC.
                    val date = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(Date(time))
                    val hint = ReceiptHint(retailerId, date)
                    val barcodes = ArrayList<BarcodeModel>()
                    val deals = viewModel.dealsLive.value
                    if (deals != null) {
                        for (summary in deals) {
                            // Maps each barcode code to its scan count; if two barcodes share a
                            // code, associate keeps the later one.
                            val codes = summary.barcodes.associate { it.code to it.numberOfScans }
                            val deal = summary.deal
                            barcodes.add(BarcodeModel(deal.dealId.toInt(), codes))
                            // The LinkedHashMap keeps the deals' order; a repeated deal id
                            // overwrites the earlier amount, while barcodes still gets one entry
                            // per summary.
                            amounts[deal.dealId.toInt()] = summary.amount
                        }
                    }
                    val request = UploadReceiptRequest(-1, amounts, hint, barcodes)
                    // The destination must read the request under this same key.
                    val bundle = bundleOf("receiptUploadRequest" to request)
                    navigator.navigate(R.id.action_claimFragment_to_receiptUploadFragment, bundle)
                }
            }
            2 -> {
                fragment.viewModel.clearSelections()
                fragment.apply {
                    mainNavigator.navigate(R.id.action_claimFragment_to_dealsFragment)
                }
            }
            else -> {
                fragment.mainNavigator.navigate(R.id.action_global_to_scanBarcodeFragment)
            }
        }
    }
}
