/*
 * Wraps a native MRZ recognizer. ctor and dtor are native functions that hand over a Long handle,
 * and each public method sends its input (an NV21 frame, BGR bytes, a Bitmap, JPEG bytes or an MRZ
 * string) to a matching private external function. Each call runs inside runDisposing from
 * NativeObject. Its lambda receives a Long as it and forwards it as nativeImplPtr. Every result
 * comes back from native code as a non-null MRZGenericDocument.
 */
package io.gallero.mrzscanner

import android.graphics.Bitmap
import android.graphics.Rect
import io.gallero.mrzscanner.model.MRZGenericDocument
import jni.NativeObject

class MRZRecognizer : NativeObject() {

    override external fun ctor(): Long

    override external fun dtor(nativeImplPtr: Long)

    /**
     * In every image variant, orientation is passed to native code unchanged, and width and height
     * describe the frame held in the byte array.
     */
    private external fun recognize(nativeImplPtr: Long, nv21: ByteArray, width: Int, height: Int, orientation: Int): MRZGenericDocument
    private external fun recognizeBitmap(nativeImplPtr: Long, bitmap: Bitmap, orientation: Int): MRZGenericDocument
    private external fun recognizeBGR(nativeImplPtr: Long, bgr: ByteArray, width: Int, height: Int, orientation: Int): MRZGenericDocument
    private external fun recognizeJPEG(nativeImplPtr: Long, jpeg: ByteArray, width: Int, height: Int, orientation: Int): MRZGenericDocument
    /**
     * Area variants take the crop as four separate ints because the public wrappers flatten an
     * android.graphics.Rect before the JNI call; detectMRZ is forwarded as given.
     */
    private external fun recognizeInAreaJPEG(nativeImplPtr: Long, jpeg: ByteArray, width: Int, height: Int, orientation: Int,
                                             areaLeft: Int, areaTop: Int, areaWidth: Int, areaHeight: Int,
                                             detectMRZ: Boolean): MRZGenericDocument
    private external fun recognizeInAreaNV21(nativeImplPtr: Long, nv21: ByteArray, width: Int, height: Int, orientation: Int,
                                             areaLeft: Int, areaTop: Int, areaWidth: Int, areaHeight: Int,
                                             detectMRZ: Boolean): MRZGenericDocument
    private external fun parseStringNative(nativeImplPtr: Long, mrzString: String): MRZGenericDocument

    /**
     * Parses MRZ text without any image, so the string goes to native code as is.
     */
    fun parseMRZString(mrzString: String): MRZGenericDocument = runDisposing {
        parseStringNative(it, mrzString)
    }

    fun recognizeMRZ(nv21: ByteArray, width: Int, height: Int, orientation: Int): MRZGenericDocument = runDisposing {
        recognize(it, nv21, width, height, orientation)
    }

    fun recognizeMRZBGR(bgr: ByteArray, width: Int, height: Int, orientation: Int): MRZGenericDocument = runDisposing {
        recognizeBGR(it, bgr, width, height, orientation)
    }

    fun recognizeMRZBitmap(bitmap: Bitmap, orientation: Int): MRZGenericDocument = runDisposing {
        recognizeBitmap(it, bitmap, orientation)
    }

    fun recognizeMRZJPEG(jpeg: ByteArray, width: Int, height: Int, orientation: Int): MRZGenericDocument = runDisposing {
        recognizeJPEG(it, jpeg, width, height, orientation)
    }

    fun recognizeMRZInAreaJPEG(jpeg: ByteArray, width: Int, height: Int, orientation: Int,
                               areaRect: Rect, detectMRZ: Boolean): MRZGenericDocument = runDisposing {
        // Rect(10, 20, 110, 70) arrives as areaLeft 10, areaTop 20, areaWidth 100 and areaHeight
        // 50, because width() is right minus left and height() is bottom minus top.
        recognizeInAreaJPEG(it, jpeg, width, height, orientation,
                areaRect.left, areaRect.top, areaRect.width(), areaRect.height(), detectMRZ)
    }

    fun recognizeInAreaNV21(nv21: ByteArray, width: Int, height: Int, orientation: Int,
                            areaRect: Rect, detectMRZ: Boolean): MRZGenericDocument = runDisposing {
        // Because this call passes it, a Long, as the first argument, it resolves to the private
        // external overload with the same name and does not call this public method again.
        recognizeInAreaNV21(it, nv21, width, height, orientation,
                areaRect.left, areaRect.top, areaRect.width(), areaRect.height(), detectMRZ)
    }
}
