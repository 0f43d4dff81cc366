/*
 * Supplies objects to the upload fragment by kind: 0 returns its view model factory; any other
 * kind builds a new photo adapter with Uri diffing and a BottomMenuCallback of kind 2 as its
 * change hook.
 */
package app.receipts

import app.callbacks3.BottomMenuCallback
import com.dallemex.dallemex.presentation.claim.receiptupload.ReceiptUploadFragment

class ReceiptUploadViewModelFactoryProvider(
    @JvmField val fragment: ReceiptUploadFragment,
    @JvmField val kind: Int,
) : () -> Any {

    override operator fun invoke(): Any {
        return when (kind) {
            0 -> fragment.viewModelFactory
            else -> {
                val photoCallback = BottomMenuCallback(fragment, 2)
                val adapter = ReceiptPhotoAdapter(ReceiptPhotoAdapter.DIFF_CALLBACK)
                adapter.onItemsChanged = photoCallback
                adapter
            }
        }
    }
}
