package deals

import app.domain.models.BarcodeScanModel
import com.dallemex.domain.models.Deal

/**
 * One deal in a claim: how many items of it the receipt holds and the product barcodes scanned
 * for it.
 */
data class ClaimSummary(
    val deal: Deal,
    var amount: Int,
    val barcodes: MutableList<BarcodeScanModel>,
) {
    // Set to 1 when the deal is taken out of the claim.
    var status: Int = 0
}
