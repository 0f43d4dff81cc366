package app.receipts

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.dallemex.core.utils.images.IntentImageProvider

/**
 * Holds the image provider whose context and applicationId camera capture uses.
 */
class ReceiptUploadNavigator(
    @JvmField val fragment: Fragment,
    @JvmField val intentImageProvider: IntentImageProvider,
) {
    fun navController(): NavController = fragment.findNavController()
}
