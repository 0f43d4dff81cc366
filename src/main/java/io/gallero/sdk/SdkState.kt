package io.gallero.sdk

/**
 * Whether GalleroSDKInitializer.initialize has run in this process.
 */
object SdkState {
    @JvmStatic
    val initialized: Boolean
        get() = GalleroSDKInitializer.initialized
}
