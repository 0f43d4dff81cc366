package repositories

import android.content.Context
import com.dallemex.core.utils.images.IntentImageProvider

/**
 * The context whose cache holds the receipt photos, and the provider that compresses the photo the
 * camera app took.
 */
class ClaimRepository(
    val context: Context,
    val claimService: IntentImageProvider
)
