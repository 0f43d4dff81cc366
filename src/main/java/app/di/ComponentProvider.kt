/*
 * Produces either a PdfRenderer (id 0) or a DraftPageStorageProcessor (any other id) from six
 * providers, and the type each provider must return depends on the id. Every call resolves and
 * casts all six sources in order before building the result. A provider wired to the wrong type
 * therefore fails with ClassCastException, even when its value is not passed on.
 */
package app.di

import app.media2.MediaCallbacks
import app.pdf.ContextHolder
import binarize.BitmapBinarizer
import fileio.FileIOProcessor
import inject.Factory
import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.process.ImageProcessor
import provider.Provider
import sdk.PdfRenderer
import storage.BlobStoreStrategy
import storage.DocumentStoreStrategy
import storage.DraftPageStorage
import storage.DraftPageStorageProcessor
import storage.PageFileStorage
import storage.PageStorage
import storage.PageStorageSettings

class ComponentProvider(
    val module: MediaCallbacks,
    val firstSource: Provider<*>,
    val secondSource: Provider<*>,
    val thirdSource: Provider<*>,
    val fourthSource: Provider<*>,
    val fifthSource: Provider<*>,
    val sixthSource: Provider<*>,
    val id: Int
) : Factory<Any> {

    /**
     * For id 0 the sources must yield, in order, a DocumentStoreStrategy, BlobStoreStrategy,
     * PageFileStorage, BitmapBinarizer, FileIOProcessor and ContextHolder; the renderer is then
     * created with no arguments.
     */
    override fun get(): Any {
        return when (id) {
            0 -> {
                val documentStoreStrategy = firstSource.get() as DocumentStoreStrategy
                val blobStoreStrategy = secondSource.get() as BlobStoreStrategy
                val pageFileStorage = thirdSource.get() as PageFileStorage
                val bitmapBinarizer = fourthSource.get() as BitmapBinarizer
                val fileIOProcessor = fifthSource.get() as FileIOProcessor
                val composerCache = sixthSource.get() as ContextHolder
                PdfRenderer()
            }
            else -> {
                val contourDetector = firstSource.get() as ContourDetector
                val draftPageStorage = secondSource.get() as DraftPageStorage
                val mainPageStorage = thirdSource.get() as PageStorage
                val pageStorageSettings = fourthSource.get() as PageStorageSettings
                val imageProcessor = fifthSource.get() as ImageProcessor
                val imageFileIOProcessor = sixthSource.get() as FileIOProcessor
                DraftPageStorageProcessor(contourDetector, draftPageStorage, pageStorageSettings, imageProcessor, imageFileIOProcessor)
            }
        }
    }
}
