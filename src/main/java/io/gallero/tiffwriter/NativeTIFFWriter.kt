/*
 * Bridges Kotlin callers to a native TIFF encoder. Each public method converts its inputs into
 * JNI-friendly forms and calls exactly one private external function inside runDisposing, which
 * hands the lambda a Long nativePtr. File inputs become path strings and bitmaps pass through as
 * an array. Two overloads write to targetFile and return a Boolean result. The other two return
 * the encoded bytes. The parameters object is forwarded to native code unchanged.
 */
package io.gallero.tiffwriter

import android.graphics.Bitmap
import io.gallero.tiffwriter.model.TIFFWriterParameters
import java.io.File
import jni.NativeObject

class NativeTIFFWriter : NativeObject() {

    override external fun ctor(): Long
    override external fun dtor(nativePtr: Long)

    fun writeTIFFFromFiles(sourceFiles: List<File>, targetFile: File, parameters: TIFFWriterParameters): Boolean {
        // The native side takes paths as a String array, so each File is reduced to its path.
        // Order and duplicates are kept, and an empty list reaches native code as an empty array.
        val sourcePaths = ArrayList<String>()
        sourceFiles.forEach { sourcePaths.add(it.path) }
        return runDisposing { nativePtr ->
            writeTIFFFromFilePaths(nativePtr, sourcePaths.toTypedArray(), targetFile.path, parameters)
        }
    }

    fun writeTIFFFromImages(images: Array<Bitmap>, targetFile: File, parameters: TIFFWriterParameters): Boolean {
        return runDisposing { nativePtr ->
            writeTIFF(nativePtr, images, targetFile.path, parameters)
        }
    }

    /**
     * This overload differs from the file-writing one only by having no targetFile, and it returns
     * the TIFF as bytes instead.
     */
    fun writeTIFFFromFiles(sourceFiles: List<File>, parameters: TIFFWriterParameters): ByteArray {
        val sourcePaths = ArrayList<String>()
        sourceFiles.forEach { sourcePaths.add(it.path) }
        return runDisposing { nativePtr ->
            writeTIFFFromFilePathsToBuffer(nativePtr, sourcePaths.toTypedArray(), parameters)
        }
    }

    fun writeTIFFFromImages(images: Array<Bitmap>, parameters: TIFFWriterParameters): ByteArray {
        return runDisposing { nativePtr ->
            writeTIFFToBuffer(nativePtr, images, parameters)
        }
    }

    private external fun writeTIFFFromFilePaths(nativePtr: Long, sourceFilePaths: Array<String>, targetFilePath: String, parameters: TIFFWriterParameters): Boolean
    private external fun writeTIFF(nativePtr: Long, bitmaps: Array<Bitmap>, targetFilePath: String, parameters: TIFFWriterParameters): Boolean
    private external fun writeTIFFFromFilePathsToBuffer(nativePtr: Long, sourceFilePaths: Array<String>, parameters: TIFFWriterParameters): ByteArray
    private external fun writeTIFFToBuffer(nativePtr: Long, bitmaps: Array<Bitmap>, parameters: TIFFWriterParameters): ByteArray

}
