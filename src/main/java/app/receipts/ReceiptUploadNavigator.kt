package app.receipts

import androidx.fragment.app.Fragment
import com.dallemex.core.utils.images.IntentImageProvider
import app.playback.BasePlayerController

/**
 * Holds the image provider whose context and applicationId camera capture uses.
 */
class ReceiptUploadNavigator(
    @JvmField val fragment: Fragment,
    @JvmField val intentImageProvider: IntentImageProvider,
) : BasePlayerController(fragment)
