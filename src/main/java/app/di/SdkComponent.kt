package app.di

import config.SdkConfig
import javax.inject.Provider
import sap.SapManagerHolder

/**
 * The SDK's object graph: the application, its default preferences and assets, and the
 * SapManager that GalleroSDKInitializer created.
 */
class SdkComponent(
    @JvmField val applicationProvider: Provider<Any>,
    @JvmField val config: SdkConfig,
    private val module: SdkModule
) {
    @JvmField
    val preferencesProvider: Provider<Any> = Provider { module.providePreferences() }

    @JvmField
    val assetManagerProvider: Provider<Any> = Provider { module.provideAssetManager() }

    @JvmField
    val sapManagerProvider: Provider<Any> = Provider { SapManagerHolder.getSapManager() }
}
