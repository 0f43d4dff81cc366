package app.di

import config.SdkConfig
import dagger.internal.DoubleCheck
import javax.inject.Provider
import sap.SapManagerHolder

/**
 * The SDK's object graph: the application, its default preferences and assets, the SapManager
 * that GalleroSDKInitializer created, and the image processor built on the blob store.
 */
class SdkComponent(
    @JvmField val applicationProvider: Provider<Any>,
    @JvmField val config: SdkConfig,
    private val module: SdkModule
) {
    /** The module that DetectorProvider.createContourDetector reads the settings through. */
    @JvmField
    val coreComponent: SdkModule = module

    @JvmField
    val preferencesProvider: Provider<Any> = Provider { module.providePreferences() }

    @JvmField
    val assetManagerProvider: Provider<Any> = Provider { module.provideAssetManager() }

    @JvmField
    val sapManagerProvider: Provider<Any> = Provider { SapManagerHolder.getSapManager() }

    private val blobStoreProvider: Provider<Any> =
        single(StorageProvider(module, applicationProvider, preferencesProvider, 2))

    private val blobFactoryProvider: Provider<Any> = single(
        BlobProvider(module, blobStoreProvider, ProcessorProvider(module, preferencesProvider, 2), assetManagerProvider, 0)
    )

    private val blobManagerProvider: Provider<Any> =
        single(BlobProvider(module, blobStoreProvider, assetManagerProvider, blobFactoryProvider, 1))

    @JvmField
    val imageProcessor: Provider<Any> = single(ProcessorProvider(module, blobManagerProvider, 3))

    @JvmField
    val contourDetector: Provider<Any> = DetectorProvider(module, 4)

    /** One instance per component, made on first use. */
    private fun single(factory: Provider<Any>): Provider<Any> = DoubleCheck.provider(factory)
}
