/*
 * Wraps one native image processor whose address is kept in nativeHandle. Each public method
 * passes that address, the input image data, an optional operations string and a forceCpu flag to
 * a matching native call, and returns the Bitmap that call produces. The native object is created
 * by ctor while the field initializes and released by dtor in finalize.
 */
package io.gallero.sdk.core.processor

import android.graphics.Bitmap

class ImageProcessor {
    @JvmField
    val nativeHandle: Long = ctor()

    init {
        // Zero means ctor failed, and throwing keeps an unusable instance from being returned.
        if (nativeHandle == 0L) {
            throw IllegalStateException("Failed to create native resources.")
        }
    }

    fun finalize() {
        dtor(nativeHandle)
    }

    fun processBitmap(image: Bitmap, operations: String?, forceCpu: Boolean): Bitmap {
        return processImage(nativeHandle, image, operations, forceCpu)
    }

    fun processJpegData(jpeg: ByteArray, operations: String?, forceCpu: Boolean): Bitmap {
        return processJpeg(nativeHandle, jpeg, operations, forceCpu)
    }

    fun processNv21Data(nv21: ByteArray, width:Int, height: Int,  operations: String?, forceCpu: Boolean): Bitmap {
        return processNv21(nativeHandle, nv21, width, height, operations, forceCpu)
    }

    private external fun ctor(): Long
    private external fun dtor(ptr: Long)
    private external fun processImage(ptr: Long, bitmap: Bitmap, operations: String?, forceCpu: Boolean): Bitmap
    private external fun processJpeg(ptr: Long, jpeg: ByteArray, operations: String?, forceCpu: Boolean): Bitmap
    private external fun processNv21(ptr: Long, nv21: ByteArray, width: Int, height: Int,  operations: String?, forceCpu: Boolean): Bitmap
}
