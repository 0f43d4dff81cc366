/*
 * A two-source factory that returns a DocumentStoreStrategy (id 0), an EmptyRenderer (id 1) or a
 * BlobStorage (any other id). Both strategies are built from a context and SharedPreferences, read
 * from the first and second source in that order.
 */
package app.di

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import app.pdf.EmptyRenderer
import app.storage.DocumentStoreStrategy
import app.storage.StorageSettings
import dagger.internal.Factory
import javax.inject.Provider
import storage.BlobStorage

class StorageProvider(
    val module: SdkModule,
    val firstSource: Provider<*>,
    val secondSource: Provider<*>,
    val id: Int
) : Factory<Any> {

    override fun get(): Any {
        return when (id) {
            0 -> {
                val context = firstSource.get() as Context
                val preferences = secondSource.get() as SharedPreferences
                DocumentStoreStrategy(context, preferences)
            }
            // For id 1 the sources must yield a DocumentStoreStrategy and a StorageSettings. Both
            // are resolved and cast, and then the renderer is created without them.
            1 -> {
                val documentStoreStrategy = firstSource.get() as DocumentStoreStrategy
                val pageFileStorage = secondSource.get() as StorageSettings
                EmptyRenderer()
            }
            else -> {
                // Here the first source must return an Application, while id 0 accepts any
                // Context. Any other type throws ClassCastException.
                val application = firstSource.get() as Application
                val preferences = secondSource.get() as SharedPreferences
                BlobStorage(application, preferences)
            }
        }
    }
}
