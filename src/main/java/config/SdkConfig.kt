package config

import io.gallero.sdk.core.contourdetector.ContourDetectorSettings
import io.gallero.sdk.process.ImageProcessorSettings
import settings.SdkSettings

/**
 * The SDK configuration that GalleroSDKInitializer.initialize writes and the SDK component reads.
 */
class SdkConfig(@JvmField val kind: Int) {
    companion object {
        @JvmField
        var sdkSettings: SdkSettings? = null

        @JvmField
        var contourDetectorSettings: ContourDetectorSettings? = null

        @JvmField
        var imageProcessorSettings: ImageProcessorSettings? = null
    }
}
