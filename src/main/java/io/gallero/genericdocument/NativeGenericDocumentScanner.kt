/*
 * Wraps a native generic-document scanner. The constructor values go to a native ctor, and
 * runDisposing passes its Long result as the first argument to each private jni call. Scans take a
 * Bitmap, JPEG bytes or an NV21 frame with its size, and return a GenericDocumentScanResult. The
 * three filter settings are kept in Kotlin fields and also sent to native code. configureNative
 * sends the kept values again. The public scan, clear and setter methods are synchronized on the
 * instance, so none of them runs while another one does.
 */
package io.gallero.genericdocument

import android.graphics.Bitmap
import android.graphics.Rect

import io.gallero.genericdocument.entity.GenericDocumentScanResult
import io.gallero.genericdocument.entity.GenericDocumentScanResult.DocumentType

import jni.NativeObject

internal class NativeGenericDocumentScanner(
    private val tessDataPath: String,
    val accumulateFrames: Boolean
) : NativeObject() {

    /**
     * The native ctor receives both constructor values. The Long it returns has the same type as
     * the nativePtr the jni functions take.
     */
    override fun ctor() = ctor(tessDataPath, accumulateFrames)
    override external fun dtor(nativeImplPtr: Long)

    @Synchronized
    fun clear(): Unit = runDisposing(::clearNative)

    /**
     * These hold the last values passed to the setters. Null means that setter was never called,
     * and configureNative skips any null value.
     */
    private var acceptedDocumentTypes: List<DocumentType>? = null
    private var acceptedSharpnessScore: Float? = null
    private var excludedFieldTypes: Set<String>? = null

    @Synchronized
    fun scanBitmap(
        bitmap: Bitmap,
        shouldRecognizeText: Boolean,
        orientationToCorrect: Int
    ) = runDisposing {
        jniScanBitmap(
            it,
            bitmap,
            shouldRecognizeText,
            orientationToCorrect
        )
    }

    @Synchronized
    fun scanJpeg(
        jpeg: ByteArray,
        shouldRecognizeText: Boolean,
        orientationToCorrect: Int
    ) = runDisposing {
        jniScanJpeg(
            it,
            jpeg,
            shouldRecognizeText,
            orientationToCorrect
        )
    }

    /**
     * Both defaults come before the required shouldRecognizeText. A caller that leaves them out
     * must therefore pass shouldRecognizeText by name. A null finderRect is passed to native as
     * is.
     */
    @Synchronized fun scanNv21(
        nv21: ByteArray,
        width: Int,
        height: Int,
        orientationToCorrect: Int = 0,
        finderRect: Rect? = null,
        shouldRecognizeText: Boolean
    ) = runDisposing {
        jniScanNv21(
            it,
            nv21,
            width,height,
            orientationToCorrect,
            finderRect,
            shouldRecognizeText
        )
    }

    @Synchronized
    fun setAcceptedDocumentTypes(acceptedDocumentTypes: List<DocumentType>) {
        // The value is stored before the native call, so configureNative can send it again later.
        this.acceptedDocumentTypes = acceptedDocumentTypes
        runDisposing { setAcceptedDocumentTypesNative(it, acceptedDocumentTypes) }
    }

    @Synchronized
    fun setAcceptedSharpnessScore(sharpnessScore: Float) {
        acceptedSharpnessScore = sharpnessScore
        runDisposing { setAcceptedSharpnessScoreNative(it, sharpnessScore) }
    }

    @Synchronized
    fun setExcludedFieldTypes(excludedFieldTypes: Set<String>) {
        this.excludedFieldTypes = excludedFieldTypes
        // The native function takes a List, so the set is copied into one; the set has already
        // removed any duplicates.
        runDisposing { setExcludedFieldTypesNative(it, excludedFieldTypes.toList()) }
    }

    private external fun ctor(tessDataPath: String, accumulateFrames: Boolean): Long
    private external fun clearNative(nativePtr: Long)
    /**
     * Sends each stored setting again through the public setters. Each setter stores its value
     * again and makes its own native call. The order is sharpness score, then document types, then
     * excluded field types.
     */
    override fun configureNative(nativeImplPtr: Long) {
        acceptedSharpnessScore?.let { nativeValue -> setAcceptedSharpnessScore(nativeValue) }
        acceptedDocumentTypes?.let { nativeValue -> setAcceptedDocumentTypes(nativeValue) }
        excludedFieldTypes?.let { nativeValue -> setExcludedFieldTypes(nativeValue) }
    }

    private external fun jniScanBitmap(
        nativePtr: Long,
        bitmap: Bitmap,
        shouldRecognizeText: Boolean,
        orientationToCorrect: Int
    ): GenericDocumentScanResult

    private external fun jniScanJpeg(
        nativePtr: Long,
        jpegData: ByteArray,
        shouldRecognizeText: Boolean,
        orientationToCorrect: Int
    ): GenericDocumentScanResult

    private external fun jniScanNv21(
        nativePtr: Long,
        nv21: ByteArray,
        width: Int,
        height: Int,
        orientationToCorrect: Int,
        finderRect: Rect?,
        shouldRecognizeText: Boolean
    ): GenericDocumentScanResult

    private external fun setAcceptedDocumentTypesNative(
        nativePtr: Long,
        acceptedDocumentTypes: List<DocumentType>?
    )

    private external fun setAcceptedSharpnessScoreNative(nativePtr: Long, sharpnessScore: Float)

    private external fun setExcludedFieldTypesNative(nativePtr: Long, excludedFieldTypes: List<String>)
}
