/*
 * Handles clicks on the receipt upload screen, with kind choosing the action: 0 goes back, 1 opens
 * the upload receipt tips policy, and any other kind starts uploading the next part, then moves to
 * the progress screen.
 */
package app.receipts

import android.view.View
import com.dallemex.dallemex.R
import com.dallemex.dallemex.presentation.claim.receiptupload.ReceiptUploadFragment
import com.dallemex.core.models.PolicyType

class ReceiptUploadClickListener(
    @JvmField val fragment: ReceiptUploadFragment,
    @JvmField val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
    fragment.run {
            when (kind) {
                0 -> mainNavigator.navigateUp()
                1 -> mainNavigator.navigateToPolicyDetails(PolicyType.UPLOAD_RECEIPT_TIPS)
                else -> {
                    viewModel.uploadNextPart()
                    mainNavigator.navigate(R.id.action_receiptUploadFragment_to_receiptUploadProgressFragment)
                }
            }
        }
    }

}
