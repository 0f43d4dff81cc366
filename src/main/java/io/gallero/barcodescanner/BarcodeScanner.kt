package io.gallero.barcodescanner

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF

import io.gallero.barcodescanner.model.BarcodeScannerConfig
import io.gallero.barcodescanner.model.BarcodeScannerResult
import io.gallero.barcodescanner.model.BarcodeType

import jni.NativeObject

/**
 * Main Android barcode scanner class wrapping the native base implementation.
 */
class BarcodeScanner(scannerConfig: BarcodeScannerConfig) : NativeObject() {
    /**
     * Replaced by setConfig. Engine mode and orientation handling read it on every recognition
     * call; the other settings reach the native instance only through applyScannerSettings.
     */
    @JvmField
    var config = scannerConfig

    object EngineConstants {
        /** Engine mode code passed for LEGACY_FAST. */
        const val VALUE_0 = 0

        const val VALUE_1 = 1

        /** Engine mode code passed for NEXT_GEN during live scanning. */
        const val VALUE_2 = 2

        /** Engine mode code passed for NEXT_GEN during single-image decoding. */
        const val VALUE_3 = 3

        const val VALUE_4 = 4
    }

    /** Barcode engine modes exposed by this Android wrapper. */
    enum class CoreEngineMode {
        LEGACY_FAST,

        /**
         * Selecting this also makes resolveOrientation pass 0 to the native core and makes area
         * scans rotate their rect first.
         */
        NEXT_GEN
    }

    /**
     * The native instance starts with the format filter from this config; configureNative and
     * setConfig set it again through applyScannerSettings.
     */
    override fun ctor(): Long = ctor(barcodeTypesToIds(config.barcodeFormats))

    /** Creates the native scanner instance for the given barcode type IDs. */
    private external fun ctor(barcodeTypes: IntArray): Long

    /** Maps barcode type configuration values to JNI filter codes. */
    fun barcodeTypeToId(type: BarcodeType): Int = when (type) {
        // These are JNI filter codes, not enum ordinals: 9 and 16 are unused, so the values must
        // stay as listed. The when has no else branch, so a new BarcodeType needs a code here
        // before this compiles.
        BarcodeType.AZTEC -> 0
        BarcodeType.CODABAR -> 1
        BarcodeType.CODE_39 -> 2
        BarcodeType.CODE_93 -> 3
        BarcodeType.CODE_128 -> 4
        BarcodeType.DATA_MATRIX -> 5
        BarcodeType.EAN_8 -> 6
        BarcodeType.EAN_13 -> 7
        BarcodeType.ITF -> 8
        BarcodeType.PDF_417 -> 10
        BarcodeType.QR_CODE -> 11
        BarcodeType.RSS_14 -> 12
        BarcodeType.RSS_EXPANDED -> 13
        BarcodeType.UPC_A -> 14
        BarcodeType.UPC_E -> 15
        BarcodeType.MSI_PLESSEY -> 17
        BarcodeType.IATA_2_OF_5 -> 18
        BarcodeType.INDUSTRIAL_2_OF_5 -> 19
        BarcodeType.CODE_25 -> 20
        BarcodeType.MICRO_QR_CODE -> 21
    }

    /**
     * The synchronous bulk barcode recognition method for image areas.
     *
     * @param nv21 - a byte array containing the NV21 image data
     * @param areaRect - the area in the image to be recognized.
     * @param width - the image width in pixels.
     * @param height - the image height in pixels.
     * @param orientation - the image orientation angle (clockwise, measured in degrees). Possible values: [0, 90, 180, 270].
     * @param isLive - true if this call is related to a live video stream and not to a single image scan
     *
     * @return [BarcodeScannerResult]
     */
    @Synchronized
    fun detectAndDecodeInArea(
        nv21: ByteArray,
        areaRect: Rect,
        width: Int,
        height: Int,
        orientation: Int,
        isLive: Boolean
    ): BarcodeScannerResult = runDisposing(
        RecognizeInAreaTask(
            isLive = isLive,
            scanner = this,
            areaRect = areaRect,
            orientation = orientation,
            height = height,
            width = width,
            nv21 = nv21,
        )
    )

    /**
     * Rotates [rotatedRect] in place by -[orientation] degrees and shifts it back into the image bounds.
     */
    fun rotateAreaRect(orientation: Int, height: Int, width: Int, rotatedRect: RectF) {
        // Maps the rect from the upright frame, whose sides are swapped for 90 and 270, back into
        // the unrotated image buffer.
        val matrix = Matrix()
        matrix.setRotate(-orientation.toFloat())

        // Translate back into the positive quadrant
        var w = if (orientation % 180 == 90) height else width
        // w and h are the upright frame's size: for 90 and 270 the image height is that frame's
        // width.
        val h = if (orientation % 180 == 90) width else height

        // Any other orientation, including 0, gets no shift; for 0 the rotation is the identity.
        when (orientation) {
            // Example with width 640, height 480 and orientation 90: rotating by -90 maps (x, y)
            // to (y, -x), so a rect in the 480 by 640 upright frame lands at y in [-480, 0].
            // Shifting by w = 480 moves it to [0, 480] inside the 640 by 480 buffer.
            90 -> matrix.postTranslate(0f, w.toFloat())
            // Rotating by -180 negates both axes, so both image sides are added back.
            180 -> matrix.postTranslate(w.toFloat(), h.toFloat())
            // Rotating by -270 maps (x, y) to (-y, x), so x lands in [-width, 0] and is shifted by
            // the image width, which is what w ends up holding.
            270 -> {
                w = if (orientation % 180 == 90) h else w
                matrix.postTranslate(w.toFloat(), 0f)
            }
            else -> {}
        }
        // mapRect writes the bounding box of the mapped corners back into rotatedRect; for
        // multiples of 90 degrees that is the exact rotated rect.
        matrix.mapRect(rotatedRect)
    }

    /**
     * Every recognition path sets the mode right before recognizing, because live and single-image
     * calls on one instance need different codes for NEXT_GEN.
     */
    private external fun setEngineMode(coreImplPtr: Long, engineModeCode: Int)

    /** Applies the configured barcode engine mode for live detect-and-decode calls. */
    fun applyEngineMode(nativeImplPtr: Long) {
        when (config.coreEngineMode) {
            // The live code for NEXT_GEN is 2, unlike the 3 used by applyEngineModeForDecode;
            // LEGACY_FAST is 0 in both.
            CoreEngineMode.NEXT_GEN -> setEngineMode(nativeImplPtr, EngineConstants.VALUE_2)
            CoreEngineMode.LEGACY_FAST -> setEngineMode(nativeImplPtr, EngineConstants.VALUE_0)
            else -> {}
        }
    }

    /** Applies the configured barcode engine mode for single-shot decode requests. */
    fun applyEngineModeForDecode(nativeImplPtr: Long) {
        val engine = when (config.coreEngineMode) {
            CoreEngineMode.NEXT_GEN -> EngineConstants.VALUE_3
            CoreEngineMode.LEGACY_FAST -> EngineConstants.VALUE_0
            else -> return
        }
        setEngineMode(nativeImplPtr, engine)
    }

    /** Returns the orientation passed to the native core: 0 for the NEXT_GEN engine, otherwise the given one. */
    fun resolveOrientation(sensorImageOrientation: Int): Int {
        // NEXT_GEN always receives 0, so the given orientation is not passed on; area scans
        // instead rotate their rect into the unrotated buffer.
        return if (isNextGenEngine) {
            0
        } else {
            sensorImageOrientation
        }
    }

    /** Whether the NEXT_GEN engine is selected in the current configuration. */
    val isNextGenEngine: Boolean
        get() = config.coreEngineMode == CoreEngineMode.NEXT_GEN

    /**
     * Applies the whole config, including the format filter that ctor already received.
     */
    override fun configureNative(nativeImplPtr: Long) {
        applyScannerSettings(nativeImplPtr)
    }

    /**
     * Shared by configureNative and setConfig, so any setting the native instance needs from the
     * config belongs here.
     */
    fun applyScannerSettings(nativeImplPtr: Long) {
        setBarcodeFormatsFilter(nativeImplPtr, barcodeTypesToIds(config.barcodeFormats))
        // useIata2Of5Checksum is always true; no config field feeds it.
        setAdditionalParameters(
            instancePtr = nativeImplPtr,
            minimumTextLength = config.minimumTextLength,
            maximumTextLength = config.maximumTextLength,
            minimum1DQuietZoneSize = config.minimum1DQuietZoneSize,
            gs1DecodingEnabled = config.gs1DecodingEnabled,
            msiPlesseyChecksumAlgorithms = config.msiPlesseyChecksumAlgorithms,
            stripCheckDigits = config.stripCheckDigits,
            lowPowerMode = config.lowPowerMode,
            codeDensity = config.codeDensity,
            useIata2Of5Checksum = true,
        )
    }

    /** Converts barcode API settings to the integer barcode type IDs required by JNI. */
    fun barcodeTypesToIds(barcodeTypes: List<BarcodeType>): IntArray =
        IntArray(barcodeTypes.size) { barcodeTypeToId(barcodeTypes[it]) }

    /**
     * The synchronous bulk barcode recognition method for NV21 images (live or single image scan)
     *
     * @param nv21 - a byte array containing the NV21 image data
     * @param width - the image width in pixels.
     * @param height - the image height in pixels.
     * @param orientation - the image orientation angle (clockwise, measured in degrees). Possible values: [0, 90, 180, 270].
     * @param isLive - true if this call is related to a live video stream and not to a single image scan
     *
     * @return [BarcodeScannerResult]
     */
    @Synchronized
    fun detectAndDecode(
        nv21: ByteArray,
        width: Int,
        height: Int,
        orientation: Int,
        isLive: Boolean
    ): BarcodeScannerResult = runDisposing(
        RecognizeNv21Task(
            isLive = isLive,
            scanner = this,
            nv21 = nv21,
            width = width,
            height = height,
            orientation = orientation,
        )
    )

    override external fun dtor(nativeImplPtr: Long)

    /**
     * The synchronous bulk barcode recognition method for a JPEG-compressed image (single image scan)
     * @param jpeg - a byte array containing the JPEG image data.
     * @param orientation - the image orientation angle (clockwise, measured in degrees). Possible values: [0, 90, 180, 270].
     *
     * @return [BarcodeScannerResult]
     */
    @Synchronized
    fun detectAndDecodeJPEG(
        jpeg: ByteArray,
        orientation: Int
    ): BarcodeScannerResult = runDisposing { coreImplPtr ->
        applyEngineModeForDecode(coreImplPtr)
        recognizeJPEG(coreImplPtr, jpeg, resolveOrientation(orientation))
    }

    @Suppress("UNUSED_PARAMETER")
    private external fun setBarcodeFormatsFilter(
        coreImplPtr: Long,
        types: IntArray
    )

    @Suppress("UNUSED_PARAMETER")
    private external fun setAdditionalParameters(
        instancePtr: Long,
        minimumTextLength: Int,
        maximumTextLength: Int,
        minimum1DQuietZoneSize: Int,
        gs1DecodingEnabled: Boolean,
        msiPlesseyChecksumAlgorithms: Int,
        stripCheckDigits: Boolean,
        lowPowerMode: Boolean,
        codeDensity: Int,
        useIata2Of5Checksum: Boolean,
    )

    /**
     * Sets the barcode reader configuration and applies it to the native instance.
     */
    @Synchronized
    fun setConfig(config: BarcodeScannerConfig) {
        // Assigned before runDisposing so applyScannerSettings reads the new values. The engine
        // mode is not pushed here; each detect call sets it from config. @Synchronized keeps this
        // from interleaving with a detect call on the same scanner.
        this.config = config
        runDisposing { coreImplPtr ->
            applyScannerSettings(coreImplPtr)
        }
    }

    /**
     * Public for the tasks, which set the engine mode and pass a resolved orientation first; a
     * direct call does neither.
     */
    external fun recognize(
        coreInstancePtr: Long,
        nv21: ByteArray,
        width: Int,
        height: Int,
        orientation: Int,
        isLive: Boolean
    ): BarcodeScannerResult

    /**
     * The area arrives as whole pixels; RecognizeInAreaTask truncates its float rect to fill
     * these.
     */
    @Suppress("UNUSED_PARAMETER")
    external fun recognizeInArea(
        coreInstancePtr: Long,
        nv21: ByteArray,
        width: Int,
        height: Int,
        areaLeft: Int,
        areaTop: Int,
        areaWidth: Int,
        areaHeight: Int,
        orientation: Int,
        isLive: Boolean
    ): BarcodeScannerResult

    /**
     * correctedOrientation is the result of resolveOrientation, so it is 0 under NEXT_GEN.
     */
    @Suppress("UNUSED_PARAMETER")
    private external fun recognizeJPEG(
        coreImplPtr: Long,
        jpeg: ByteArray,
        correctedOrientation: Int
    ): BarcodeScannerResult

    @Suppress("UNUSED_PARAMETER")
    private external fun recognizeRGBA(
        coreImplPtr: Long,
        img: ByteArray,
        width: Int,
        height: Int,
        correctedOrientation: Int
    ): BarcodeScannerResult

    /** Native recognition on a Bitmap image. */
    private external fun recognizeBitmap(
        coreImplPtr: Long,
        bm: Bitmap,
        correctedOrientation: Int
    ): BarcodeScannerResult

    /**
     * The synchronous bulk barcode recognition method for a RGBA-formatted image (single image scan)
     * @param img - a byte array containing the RGBA image data.
     * @param width - the image width in pixels.
     * @param height - the image height in pixels.
     * @param orientation - the image orientation angle (clockwise, measured in degrees). Possible values: [0, 90, 180, 270].
     *
     * @return [BarcodeScannerResult]
     */
    @Synchronized
    fun detectAndDecodeRgba(
        img: ByteArray,
        width: Int,
        height: Int,
        orientation: Int
    ): BarcodeScannerResult = runDisposing { coreImplPtr ->
        applyEngineModeForDecode(coreImplPtr)
        recognizeRGBA(
            coreImplPtr = coreImplPtr,
            img = img,
            width = width,
            height = height,
            correctedOrientation = resolveOrientation(orientation),
        )
    }

    /**
     * The synchronous bulk barcode recognition method for a Bitmap-formatted image (single image scan)
     *
     * @param bitmap the Bitmap containing the image
     * @param orientation the image orientation angle (clockwise, measured in degrees). Possible values: [0, 90, 180, 270].
     * @return [BarcodeScannerResult]
     */
    @Synchronized
    fun detectAndDecodeBitmap(bitmap: Bitmap, orientation: Int): BarcodeScannerResult = runDisposing { coreImplPtr ->
        applyEngineModeForDecode(coreImplPtr)
        recognizeBitmap(coreImplPtr, bitmap, resolveOrientation(orientation))
    }
}
