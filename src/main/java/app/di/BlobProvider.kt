/*
 * Builds either the asset blob reader (id 0) or the asset blob writer (any other id) from three
 * injected providers, and what each provider must yield depends on the id. The writer takes its
 * reader from the third source, so the graph must also bind an AssetBlobReader before a writer can
 * be built.
 */
package app.di

import android.content.res.AssetManager
import assets.AssetBlobReader
import assets.AssetBlobWriter
import dagger.internal.Factory
import javax.inject.Provider
import prefs.PreferencesStore
import storage.BlobStorage

class BlobProvider(
    val module: SdkModule,
    val firstSource: Provider<*>,
    secondSource: Provider<*>,
    thirdSource: Provider<*>,
    val id: Int
) : Factory<Any> {

    val secondSource: Provider<*> = secondSource
    val thirdSource: Provider<*> = thirdSource

    /**
     * All three sources are read in order on every call. For id 0 the second source must yield a
     * PreferencesStore and the third an AssetManager. For any other id the second must yield an
     * AssetManager and the third an AssetBlobReader. Any mismatch throws ClassCastException.
     */
    override fun get(): Any {
        return when (id) {
            0 -> {
                val blobStoreStrategy = firstSource.get() as BlobStorage
                val blobsStorage = secondSource.get() as PreferencesStore
                val assetManager = thirdSource.get() as AssetManager
                AssetBlobReader(blobStoreStrategy, blobsStorage, assetManager)
            }
            else -> {
                val blobStoreStrategy = firstSource.get() as BlobStorage
                val assetManager = secondSource.get() as AssetManager
                val blobFactory = thirdSource.get() as AssetBlobReader
                AssetBlobWriter(blobStoreStrategy, assetManager, blobFactory)
            }
        }
    }
}
