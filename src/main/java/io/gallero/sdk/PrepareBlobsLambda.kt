/*
 * Prepares model blob files on disk as a step of SDK start-up. It makes sure the shared
 * SdkComponent exists and builds a writer and two asset readers over storage, preferences and
 * assets from it. Only when the initializer selects the ML-based image processor does it check
 * that the model assets are bundled, read them and copy them into storage. It then deletes a fixed
 * list of stored model files, whatever the processor type.
 */
package io.gallero.sdk

import android.app.Application
import android.content.SharedPreferences
import android.content.res.AssetManager

import assets.AssetBlobReader
import assets.AssetBlobWriter

import io.gallero.sdk.blob.BlobType
import io.gallero.sdk.exceptions.imageprocessing.ImageProcessorBlobRuntimeException
import io.gallero.sdk.process.ImageProcessor

import java.io.IOException

import model.BlobEntry

import prefs.PreferencesStore

import storage.BlobStorage

internal fun prepareBlobFiles(initializer: GalleroSDKInitializer, application: Application) {
    // Constructing the holder creates the component on first use, so the non-null assertion that
    // follows holds.
    SdkComponentHolder(application)
    val component = SdkComponentHolder.component!!
    val blobStorage = BlobStorage(
        component.applicationProvider.get() as Application,
        component.preferencesProvider.get() as SharedPreferences
    )
    val assetManager = component.assetManagerProvider.get() as AssetManager
    val readerStorage = BlobStorage(
        component.applicationProvider.get() as Application,
        component.preferencesProvider.get() as SharedPreferences
    )
    val readerPreferences = PreferencesStore(component.preferencesProvider.get() as SharedPreferences)
    val readerAssetManager = component.assetManagerProvider.get() as AssetManager
    val blobReader = AssetBlobReader(readerStorage, readerPreferences, readerAssetManager)
    // The writer gets its own storage instance plus the reader above, separate from the reader
    // used for the availability check.
    val blobWriter = AssetBlobWriter(blobStorage, assetManager, blobReader)

    val sourceComponent = SdkComponentHolder.component!!
    val sourceStorage = BlobStorage(
        sourceComponent.applicationProvider.get() as Application,
        sourceComponent.preferencesProvider.get() as SharedPreferences
    )
    val sourcePreferences = PreferencesStore(sourceComponent.preferencesProvider.get() as SharedPreferences)
    val sourceAssetManager = sourceComponent.assetManagerProvider.get() as AssetManager
    val blobSource = AssetBlobReader(sourceStorage, sourcePreferences, sourceAssetManager)

    if (initializer.imageProcessorType == ImageProcessor.Type.ML_BASED) {
        val blobType = BlobType.IMAGE_PROCESSOR_MODELS
        // Checks whether the model blobs are bundled in the assets
        val available = try {
            // A directory blob counts as bundled if its asset folder lists at least one entry; a
            // single-file blob must appear by name in the asset root. For example, an empty model
            // folder gives false and leads to the exception below.
            if (blobType.isDirectory) {
                val files = sourceAssetManager.list(blobType.fileName)
                files != null && files.isNotEmpty()
            } else {
                val files = sourceAssetManager.list("")
                files != null && files.contains(blobType.fileName)
            }
        } catch (e: IOException) {
            false
        }
        if (!available) {
            // Thrown from the background coroutine, this stops preparation before any blob is
            // written or deleted.
            throw ImageProcessorBlobRuntimeException("Could not fetch image processor Model blobs! Please, check that you added dependency on io.gallero:sdk-ml-imageprocessor-assets:VERSION")
        }
        val blobs = ArrayList<BlobEntry>()
        for (type in listOf(blobType)) {
            try {
                blobs.addAll(blobSource.readBlobs(type))
            } catch (e: IOException) {
                // a blob type that cannot be read is skipped
            }
        }
        // Each entry is written separately, so one failed write skips only that entry and can
        // leave the stored set partial.
        for (blob in blobs) {
            try {
                blobWriter.write(blob)
            } catch (e: IOException) {
                // a blob that cannot be written is skipped
            }
        }
    }

    // Delete stored blob files
    try {
        // Each deletion sits in its own try block, so a failure on one type does not stop the
        // others; a false return for a missing file is ignored.
        blobStorage.getFile(BlobType.DOC_DETECTOR_MODEL).delete()
    } catch (e: IOException) {
    }
    try {
        blobStorage.getFile(BlobType.BARCODE_BINARIZATION_MODEL).delete()
    } catch (e: IOException) {
    }
    try {
        blobStorage.getFile(BlobType.FILTER_PREDICTION_MODEL).delete()
    } catch (e: IOException) {
    }
    try {
        blobStorage.getFile(BlobType.BARCODE_DETECTION_MODEL).delete()
    } catch (e: IOException) {
    }
    try {
        blobStorage.getFile(BlobType.MRZ_CASCADE).delete()
    } catch (e: IOException) {
    }
    try {
        blobStorage.getFile(BlobType.MRZ_TRAINEDDATA).delete()
    } catch (e: IOException) {
    }
    try {
        // Directory blobs need deleteRecursively, because a plain delete fails on a non-empty
        // directory.
        blobStorage.getFile(BlobType.IDCARD_SCANNER_MODELS).deleteRecursively()
    } catch (e: IOException) {
    }
    try {
        blobStorage.getFile(BlobType.GENERIC_TEXT_RECOGNIZER_MODELS).deleteRecursively()
    } catch (e: IOException) {
    }
    try {
        blobStorage.getFile(BlobType.DC_FORM_MODELS).deleteRecursively()
    } catch (e: IOException) {
    }
    try {
        blobStorage.getFile(BlobType.BLUR_ESTIMATOR_MODEL).delete()
    } catch (e: IOException) {
    }
    try {
        blobStorage.getFile(BlobType.CHECK_DIGIT_RECOGNITION_MODEL).delete()
    } catch (e: IOException) {
    }
    try {
        blobStorage.getFile(BlobType.BANKS_DATA).delete()
    } catch (e: IOException) {
    }
}
