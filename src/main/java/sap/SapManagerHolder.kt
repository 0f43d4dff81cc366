package sap

import android.content.Context
import io.gallero.sap.SapManager

/**
 * Holds the process-wide SapManager that GalleroSDKInitializer.initialize creates.
 */
object SapManagerHolder {
    @JvmStatic
    var instance: SapManager? = null

    @JvmStatic
    fun create(context: Context): SapManager = SapManager()

    /**
     * Throws until the SDK has been initialized.
     */
    @JvmStatic
    fun getSapManager(): SapManager =
        instance ?: throw IllegalStateException("GalleroSDK is not initialized: call GalleroSDKInitializer.initialize first")
}
