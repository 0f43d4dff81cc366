package app.receipts

import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.dallemex.core.utils.images.IntentImageProvider
import com.dallemex.dallemex.presentation.claim.receiptupload.ReceiptUploadFragment
import extensions.update

/**
 * Holds the image provider whose context and applicationId camera capture uses.
 */
class ReceiptUploadNavigator(
    @JvmField val fragment: Fragment,
    @JvmField val intentImageProvider: IntentImageProvider,
) {
    fun navController(): NavController = fragment.findNavController()

    /**
     * Adds the images picked from the gallery to the receipt's photos; a cancelled pick adds
     * nothing.
     */
    fun startImageCrop(screen: ReceiptUploadFragment, uris: List<Uri?>) {
        uris.filterNotNull().forEach { screen.viewModel.photoUriStore.update(ReceiptUriListUpdater(it, 1)) }
    }
}
