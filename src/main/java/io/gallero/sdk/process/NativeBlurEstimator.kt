/*
 * Estimates image blur in native code for NV21, BGR, Bitmap or JPEG input and narrows the native
 * Double result to a Float. Each public method passes its lambda to runDisposing from
 * NativeObject, which supplies the native instance pointer that the external calls take as
 * coreInstancePtr; ctor and dtor override NativeObject's native hooks for that pointer.
 */
package io.gallero.sdk.process

import android.graphics.Bitmap
import jni.NativeObject

internal class NativeBlurEstimator: NativeObject() {

    override external fun ctor(): Long
    override external fun dtor(coreInstancePtr: Long)

    /**
     * Byte-array variants need width and height given; the Bitmap variant takes only orientation.
     */
    private external fun calcBlur(coreInstancePtr: Long, data: ByteArray, width: Int, height: Int, orientation: Int): Double
    private external fun calcBlurBGR(coreInstancePtr: Long, data: ByteArray, width: Int, height: Int, orientation: Int): Double
    private external fun calcBlurBitmap(coreInstancePtr: Long, bitmap: Bitmap, orientation: Int): Double
    private external fun calcBlurJPEG(coreInstancePtr: Long, data: ByteArray, width: Int, height: Int, orientation: Int): Double

    fun estimate(nv21: ByteArray, width: Int, height: Int, orientation: Int): Float {
        return  runDisposing { ptr -> calcBlur(ptr, nv21, width, height, orientation).toFloat() }
    }

    fun estimateInBGR(bgr: ByteArray, width: Int, height: Int, orientation: Int): Float {
        return runDisposing { ptr -> calcBlurBGR(ptr, bgr, width, height, orientation).toFloat() }
    }

    fun estimateInBitmap(bitmap: Bitmap, orientation: Int): Float {
        return runDisposing { ptr -> calcBlurBitmap(ptr, bitmap, orientation).toFloat() }
    }

    fun estimateInJPEG(jpeg: ByteArray, width: Int, height: Int, orientation: Int): Float  {
        return runDisposing { ptr -> calcBlurJPEG(ptr, jpeg, width, height, orientation).toFloat() }
    }

}
