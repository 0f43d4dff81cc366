/*
 * Feeds values into the upload view model by kind: 0 turns a non-null java.net.URI into an Android
 * Uri and appends it to the photos; other kinds allow adding photos only while fewer than four
 * exist, so 3 gives true and 4 gives false.
 */
package app.receipts

import android.net.Uri
import com.dallemex.dallemex.presentation.claim.receiptupload.ReceiptUploadViewModel
import extensions.update
import java.net.URI

class ReceiptUploadViewModelCallback(
    @JvmField val viewModel: ReceiptUploadViewModel,
    @JvmField val kind: Int,
) : (Any?) -> Unit {

    override operator fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val uri = value as URI?
                if (uri != null) {
                    viewModel.photoUriStore.update(ReceiptUriListUpdater(Uri.parse(uri.toString()), 1))
                }
            }
            else -> {
                val photos = value as List<*>
                viewModel.canAddPhotos.value = photos.size < 4
            }
        }
    }

}
