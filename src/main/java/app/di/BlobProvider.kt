package app.di

import android.content.res.AssetManager
import app.media2.MediaCallbacks
import blob.BlobFactory
import blob.BlobManager
import inject.Factory
import inject.SingletonProvider
import prefs.BlobsStorage
import provider.Provider
import storage.BlobStoreStrategy

class BlobProvider(
    val module: MediaCallbacks,
    val firstSource: Provider<*>,
    secondSource: SingletonProvider<*>,
    thirdSource: SingletonProvider<*>,
    val id: Int
) : Factory<Any> {

    /**
     * The two singleton sources are held through the Provider interface.
     */
    val secondSource: Provider<*> = secondSource
    val thirdSource: Provider<*> = thirdSource

    override fun get(): Any {
        return when (id) {
            0 -> {
                val blobStoreStrategy = firstSource.get() as BlobStoreStrategy
                val blobsStorage = secondSource.get() as BlobsStorage
                val assetManager = thirdSource.get() as AssetManager
                BlobFactory(blobStoreStrategy, blobsStorage, assetManager)
            }
            else -> {
                val blobStoreStrategy = firstSource.get() as BlobStoreStrategy
                // Here secondSource must supply the AssetManager and thirdSource the BlobFactory,
                // unlike id 0.
                val assetManager = secondSource.get() as AssetManager
                val blobFactory = thirdSource.get() as BlobFactory
                BlobManager(blobStoreStrategy, assetManager, blobFactory)
            }
        }
    }
}
