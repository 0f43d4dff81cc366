/*
 * A single-source factory that chooses its result by id. It wraps a Context in a ContextHolder
 * (0), passes a BitmapBinarizer through unchanged (1), wraps SharedPreferences in a
 * PreferencesStore (2), builds an ImageProcessor (3), or calls ComponentFactory.create() for any
 * other id. Only the image processor path has side effects: for the ML type it may copy model
 * blobs to disk before the processor is built.
 */
package app.di

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import app.pdf.ContextHolder
import binarize.BitmapBinarizer
import assets.AssetBlobWriter
import config.SdkConfig
import components.ComponentFactory
import dagger.internal.Factory
import io.gallero.sdk.blob.BlobType
import io.gallero.sdk.exceptions.imageprocessing.ImageProcessorBlobRuntimeException
import io.gallero.sdk.exceptions.imageprocessing.ImageProcessorConfigurationMissingException
import io.gallero.sdk.process.ImageProcessor
import javax.inject.Provider
import prefs.PreferencesStore
import java.io.File
import java.io.IOException

class ProcessorProvider(val module: SdkModule, val source: Provider<*>, val id: Int) : Factory<Any> {

    override fun get(): Any {
        return when (id) {
            0 -> {
                val context = source.get() as Context
                ContextHolder(context)
            }
            1 -> {
                val bitmapBinarizer = source.get() as BitmapBinarizer
                bitmapBinarizer
            }
            2 -> {
                val preferences = source.get() as SharedPreferences
                PreferencesStore(preferences)
            }
            3 -> {
                val blobManager = source.get() as AssetBlobWriter
                // Missing image processor settings stop the build. The elvis throws
                // ImageProcessorConfigurationMissingException before any blob work, so SdkConfig
                // must be filled before id 3 is requested.
                val settings = SdkConfig.imageProcessorSettings
                    ?: throw ImageProcessorConfigurationMissingException()
                // Only the ML_BASED type needs model files. Any other type skips the disk check
                // and builds the processor right away with the same blob writer.
                if (settings.type == ImageProcessor.Type.ML_BASED) {
                    try {
                        val blobStoreStrategy = blobManager.blobs
                        val type = BlobType.IMAGE_PROCESSOR_MODELS
                        val path = blobStoreStrategy.getFile(type).path
                        // install the model blobs when they are not on disk yet
                        if (!File(path).exists()) {
                            // Each blob the reader returns for the type is written in turn. An
                            // IOException raised by the file lookup, the read or any write is
                            // rethrown as ImageProcessorBlobRuntimeException.
                            for (blob in blobManager.reader.readBlobs(type)) {
                                blobManager.write(blob)
                            }
                        }
                    } catch (e: IOException) {
                        throw ImageProcessorBlobRuntimeException("Can't get image processor models. Please, check that you added dependency on io.gallero:sdk-ml-imageprocessor-assets:VERSION")
                    }
                }
                ImageProcessor(settings.type, blobManager)
            }
            else -> {
                // The source must yield an Application. It is cast but not passed on, because
                // ComponentFactory.create() takes no arguments.
                val application = source.get() as Application
                ComponentFactory.create()
            }
        }
    }
}
