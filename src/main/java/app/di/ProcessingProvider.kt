/*
 * Creates an OcrRecognizer for id 0 and a PageStorageProcessor for any other id, reading five
 * dependencies from its providers in a fixed order. The fifth source is passed in as a
 * SingletonProvider and is stored as a Provider, so all five are read the same way through get().
 */
package app.di

import app.media2.MediaCallbacks
import app.pdf.PdfImageWriter
import blob.BlobManager
import fileio.FileIOProcessor
import inject.Factory
import inject.SingletonProvider
import io.gallero.sap.SapManager
import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.process.ImageProcessor
import ocr.OcrRecognizer
import provider.Provider
import sdk.PdfRenderer
import sdk.SdkSettings
import storage.PageStorage
import storage.PageStorageProcessor
import storage.PageStorageSettings

class ProcessingProvider(
    val module: MediaCallbacks,
    val firstSource: Provider<*>,
    val secondSource: Provider<*>,
    val thirdSource: Provider<*>,
    val fourthSource: Provider<*>,
    fifthSource: SingletonProvider<*>,
    val id: Int
) : Factory<Any> {

    val fifthSource: Provider<*> = fifthSource

    /**
     * For id 0 the five sources must yield a BlobManager, PdfRenderer, PdfImageWriter, SapManager
     * and SdkSettings. All five are resolved and cast, and then the recognizer is built with no
     * arguments.
     */
    override fun get(): Any {
        return when (id) {
            0 -> {
                val blobManager = firstSource.get() as BlobManager
                val pdfRenderer = secondSource.get() as PdfRenderer
                val simpleComposer = thirdSource.get() as PdfImageWriter
                val sapManager = fourthSource.get() as SapManager
                val ocrSettings = fifthSource.get() as SdkSettings
                OcrRecognizer()
            }
            else -> {
                val contourDetector = firstSource.get() as ContourDetector
                val pageStorage = secondSource.get() as PageStorage
                val pageStorageSettings = thirdSource.get() as PageStorageSettings
                val imageProcessor = fourthSource.get() as ImageProcessor
                val imageFileIOProcessor = fifthSource.get() as FileIOProcessor
                PageStorageProcessor(contourDetector, pageStorage, pageStorageSettings, imageProcessor, imageFileIOProcessor)
            }
        }
    }
}
