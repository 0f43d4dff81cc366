/*
 * Builds the file-backed page storages: DraftPageFileStorage for id 0 and PageFileStorage for any
 * other id. Each is built from a processor, a storage and a FileIOProcessor, read from three
 * providers in that order.
 */
package app.di

import fileio.FileIOProcessor
import inject.Factory
import provider.Provider
import storage.DraftPageFileStorage
import storage.DraftPageStorage
import storage.DraftPageStorageProcessor
import storage.PageFileStorage
import storage.PageStorage
import storage.PageStorageProcessor

class DraftStorageProvider(
    val module: SdkModule,
    firstSource: Factory<*>,
    val secondSource: Provider<*>,
    val thirdSource: Provider<*>,
    val id: Int
) : Factory<Any> {

    /**
     * The first source is passed in as a Factory but kept as a Provider, and it is read through
     * get() like the other two.
     */
    val firstSource: Provider<*> = firstSource

    /**
     * The id decides what the first two sources must return: the draft processor and draft storage
     * for id 0, or the main page processor and page storage otherwise. A mismatch throws
     * ClassCastException.
     */
    override fun get(): Any {
        return when (id) {
            0 -> {
                val draftPageStorageProcessor = firstSource.get() as DraftPageStorageProcessor
                val draftPageStorage = secondSource.get() as DraftPageStorage
                val fileIOProcessor = thirdSource.get() as FileIOProcessor
                DraftPageFileStorage(draftPageStorageProcessor, draftPageStorage, fileIOProcessor)
            }
            else -> {
                val pageStorageProcessor = firstSource.get() as PageStorageProcessor
                val pageStorage = secondSource.get() as PageStorage
                val fileIOProcessor = thirdSource.get() as FileIOProcessor
                PageFileStorage(pageStorageProcessor, pageStorage, fileIOProcessor)
            }
        }
    }
}
