/*
 * Wraps a native recognizer for health insurance cards. ctor passes the Tesseract data path to
 * native code and returns a Long. Each public method runs its external counterpart inside
 * runDisposing, passing the lambda's argument as nativePtr. Images come in as a Bitmap, as JPEG
 * bytes, or as an NV21 buffer with width and height, and the NV21 form can be limited to a
 * rectangle. All four detect methods return the HealthInsuranceCardRecognitionResult built by the
 * native call, and clear calls cleanCache through the same runDisposing path.
 */
package io.gallero.hicscanner

import android.graphics.Bitmap
import android.graphics.Rect
import jni.NativeObject
import io.gallero.hicscanner.model.HealthInsuranceCardRecognitionResult

/**
 * Recognizes health insurance cards through the native library, using the Tesseract data found at [tessDataPath].
 */
class HICRecognizer(private val tessDataPath: String) : NativeObject() {

    /**
     * Gives NativeObject the Long returned by the external ctor; tessDataPath is read nowhere else
     * in this class.
     */
    override fun ctor() = ctor(tessDataPath)

    fun clear() = runDisposing {
        cleanCache(it)
    }

    fun detectAndRecognizeFromBitmap(image: Bitmap, orientation: Int): HealthInsuranceCardRecognitionResult =
        runDisposing {
            detectAndRecognizeBitmap(it, image, orientation)
        }

    fun detectAndRecognizeFromJPEG(jpeg: ByteArray, orientation: Int): HealthInsuranceCardRecognitionResult =
        runDisposing {
            detectAndRecognizeJPEG(it, jpeg, orientation)
        }

    /**
     * NV21 bytes carry no dimensions of their own, so width and height must describe the frame the
     * buffer holds.
     */
    fun detectAndRecognizeFromNV21(nv21: ByteArray, width: Int, height: Int, orientation: Int): HealthInsuranceCardRecognitionResult =
        runDisposing {
            detectAndRecognize(it, nv21, width, height, orientation)
        }

    fun detectAndRecognizeInAreaFromNV21(
        nv21: ByteArray,
        width: Int,
        height: Int,
        areaRect: Rect,
        orientation: Int
    ): HealthInsuranceCardRecognitionResult =
        runDisposing {
            // The external signature takes primitives, so the Rect is flattened to left, top,
            // width and height, e.g. Rect(10, 20, 110, 70) is passed as 10, 20, 100, 50.
            detectAndRecognizeInArea(
                it,
                nv21,
                width,
                height,
                areaRect.left,
                areaRect.top,
                areaRect.width(),
                areaRect.height(),
                orientation
            )
        }

    private external fun ctor(tessDataPath: String): Long

    private external fun detectAndRecognizeBitmap(
        nativePtr: Long,
        image: Bitmap,
        orientation: Int
    ): HealthInsuranceCardRecognitionResult

    private external fun detectAndRecognizeJPEG(
        nativePtr: Long,
        jpeg: ByteArray,
        orientation: Int
    ): HealthInsuranceCardRecognitionResult

    private external fun detectAndRecognize(
        nativePtr: Long,
        nv21: ByteArray,
        width: Int,
        height: Int,
        orientation: Int
    ): HealthInsuranceCardRecognitionResult

    private external fun detectAndRecognizeInArea(
        nativePtr: Long,
        nv21: ByteArray,
        width: Int,
        height: Int,
        areaLeft: Int,
        areaTop: Int,
        areaWidth: Int,
        areaHeight: Int,
        orientation: Int
    ): HealthInsuranceCardRecognitionResult

    private external fun cleanCache(nativePtr: Long)

    override external fun dtor(nativeImplPtr: Long)
}
