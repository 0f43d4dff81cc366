package io.gallero.sdk.process

import android.graphics.Bitmap
import android.graphics.PointF
import assets.AssetBlobWriter
import com.google.gson.GsonBuilder
import io.gallero.sdk.blob.BlobType
import io.gallero.sdk.core.processor.ImageProcessorConfiguration
import io.gallero.sdk.exceptions.imageprocessing.ImageProcessorInitialisationException
import io.gallero.sdk.process.adapter.ImageFilterTuneTypeAdapter
import io.gallero.sdk.process.adapter.ImageFilterTypeAdapter
import io.gallero.sdk.process.adapter.PointFAdapter

/**
 * API for converting images, e.g., to apply image filters and transformations.
 */
public class ImageProcessor(
    public val type: Type,
    blobManager: AssetBlobWriter
) {
    /**
     * Guards creation and disposal of coreProcessor and serialises every process call, so one core
     * processor never runs two jobs at once.
     */
    private val lock = Object()

    /**
     * Created lazily on the first process call and cleared by dispose; the next call then builds a
     * fresh one.
     */
    private var coreProcessor: io.gallero.sdk.core.processor.ImageProcessor? = null

    /**
     * Turns the operation list into the JSON string the core processor receives. serializeNulls
     * writes null fields explicitly instead of dropping them.
     */
    private val gson = GsonBuilder()
        .registerTypeAdapter(PointF::class.java, PointFAdapter())
        .registerTypeAdapter(ImageFilterTuneType::class.java, ImageFilterTuneTypeAdapter())
        .registerTypeAdapter(ImageFilterType::class.java, ImageFilterTypeAdapter())
        .serializeNulls()
        .setPrettyPrinting()
        .create()

    enum class Type {
        BASE,
        ML_BASED
    }

    /**
     * Only ML_BASED loads the model, and it does so at construction time, before any processing.
     * BASE never touches the blob folder.
     */
    init {
        if (type == Type.ML_BASED) {
            val modelPath = blobManager.blobs.getFolderFile(BlobType.IMAGE_PROCESSOR_MODELS).absolutePath
            ImageProcessorConfiguration.loadModel(modelPath)
        }
    }

    public sealed class FilterTuneType {
        public companion object {
            public const val IMAGE_TUNE_BRIGHTNESS: Int = 0
            public const val IMAGE_TUNE_CONTRAST: Int = 1
            public const val IMAGE_TUNE_SATURATION_BALANCE_LOWER_OFFSET: Int = 2
            public const val IMAGE_TUNE_SATURATION_BALANCE_UPPER_OFFSET: Int = 3
            public const val IMAGE_TUNE_VIBRANCE: Int = 4
            public const val IMAGE_TUNE_BLACK_POINT: Int = 5
            public const val IMAGE_TUNE_WHITE_POINT: Int = 6
            public const val IMAGE_TUNE_SATURATION: Int = 7
            public const val IMAGE_TUNE_TINT: Int = 8
            public const val IMAGE_TUNE_TEMPERATURE: Int = 9
            public const val IMAGE_TUNE_SHADOW: Int = 10
            public const val IMAGE_TUNE_HIGHLIGHTS: Int = 11
            public const val IMAGE_TUNE_SPECIAL_CONTRAST: Int = 12
            public const val IMAGE_TUNE_WHITE_POINT_ZERO_BASED: Int = 13
            public const val IMAGE_TUNE_BLACK_POINT_ZERO_BASED: Int = 14
            public const val IMAGE_TUNE_CONTRAST_ZERO_BASED: Int = 15
            public const val IMAGE_TUNE_COMBINED_WHITE_BLACK_POINT: Int = 16
            public const val IMAGE_TUNE_COMBINED_SATURATION_ZERO_BASED: Int = 17
        }
    }

    /**
     * Process the [Bitmap] image with operations.
     * If all operations can run on the CPU alone, the CPU is used even without [forceCpu].
     *
     * @param image The [Bitmap] image [Bitmap] to process.
     * @param operation Operation to apply to [image]
     * @param forceCpu Force the ImageProcessor to use CPU Only.
     */
    public fun processBitmap(
        image: Bitmap,
        operation: Operation,
        forceCpu: Boolean = false
    ): Bitmap =
        processBitmap(image, listOf(operation), forceCpu)


    /**
     * Overload for other of [processBitmap] method, but with jpeg data in single byte array.
     */
    public fun processJpeg(
        jpeg: ByteArray,
        operation: Operation,
        forceCpu: Boolean = false
    ): Bitmap = processJpeg(jpeg, listOf(operation), forceCpu)

    /**
     * Overload for other of [processBitmap] method, but with Nv21 byte array.
     */
    public fun processNv21(
        nv21: ByteArray,
        width: Int,
        height: Int,
        operation: Operation,
        forceCpu: Boolean = false
    ): Bitmap =
        processNv21(nv21, width, height, listOf(operation), forceCpu)

    /**
     * Every public process overload funnels through here, so the lock, the ML check and the CPU
     * decision apply to all input formats.
     */
    private inline fun runWithProcessor(
        operations: List<Operation>,
        forceCpu: Boolean,
        delegate: io.gallero.sdk.core.processor.ImageProcessor.(List<Operation>, Boolean) -> Bitmap
    ): Bitmap {
        synchronized(lock) {
            // The core processor is created before the ML check, so a rejected call still leaves
            // an instance behind.
            val coreProcessor = coreProcessor
                ?: io.gallero.sdk.core.processor.ImageProcessor().also { coreProcessor = it }

            // SENSITIVE_BINARIZATION fails fast with this exception when the type is not ML_BASED,
            // before any native work.
            if (requiresMlBased(operations)) {
                throw ImageProcessorInitialisationException(
                    "${ImageFilterType.SENSITIVE_BINARIZATION.name} filter available only with" +
                            " ML_BASED image processor. Set the GalleroSDK GalleroSDKInitializer.imageProcessorType" +
                            " to ML_BASED to enable it"
                )
            }

            // For example, a list holding only a crop and a rotate, or an empty list, runs on the
            // CPU even when forceCpu is false.
            return coreProcessor.delegate(operations, forceCpu || operations.isCpuOnly())
        }
    }

    /**
     * Process the [Bitmap] image with operations.
     * If all [operations] can run on the CPU alone, the CPU is used even without [forceCpu].
     *
     * @param operations The list of [Operation]. They will be applied to [image] consequently.
     * @param image The [Bitmap] image [Bitmap] to process.
     * @param forceCpu Force the ImageProcessor to use CPU Only.
     */
    public fun processBitmap(
        image: Bitmap,
        operations: List<Operation>,
        forceCpu: Boolean = false
    ): Bitmap =
        runWithProcessor(operations, forceCpu) { ops, cpuOnly ->
            processBitmap(image, gson.toJson(ops), cpuOnly)
        }


    /**
     * Overload for other two of [processBitmap] method, but with jpeg data in single byte array.
     */
    public fun processJpeg(
        jpeg: ByteArray,
        operations: List<Operation>,
        forceCpu: Boolean = false
    ): Bitmap =
        runWithProcessor(operations, forceCpu) { ops, cpuOnly ->
            processJpegData(jpeg, gson.toJson(ops), cpuOnly)
        }


    /**
     * Overload for other two of [processBitmap] method, but with Nv21 byte array.
     */
    public fun processNv21(
        nv21: ByteArray,
        width: Int,
        height: Int,
        operations: List<Operation>,
        forceCpu: Boolean = false
    ): Bitmap =
        runWithProcessor(operations, forceCpu) { ops, cpuOnly ->
            processNv21Data(nv21, width, height, gson.toJson(ops), cpuOnly)
        }


    /**
     * True when every operation is a crop, rotation, resize or an empty filter, so the CPU suffices.
     */
    private fun List<Operation>.isCpuOnly(): Boolean = isEmpty() || all {
        // A FilterOperation with filter type NONE also counts as CPU-only, so it does not push the
        // work off the CPU.
        it.operationType in listOf(OperationType.CROP, OperationType.ROTATE, OperationType.RESIZE) ||
                it is FilterOperation && it.filterType == ImageFilterType.NONE
    }

    /**
     * Same as processBitmap with a list.
     */
    public fun process(image: Bitmap, operations: List<Operation>, forceCpu: Boolean = false): Bitmap =
        processBitmap(image, operations, forceCpu)

    /**
     * True when a filter needs the ML based processor but another type is in use.
     */
    private fun requiresMlBased(list: List<Operation>): Boolean =
        type != Type.ML_BASED && list.any { it is FilterOperation && it.filterType == ImageFilterType.SENSITIVE_BINARIZATION}

    /**
     * Only drops the reference under the lock; the loaded model is left as is. A later call still
     * works and creates a new core processor.
     */
    public fun dispose() {
        synchronized(lock) {
            coreProcessor = null
        }
    }

}
