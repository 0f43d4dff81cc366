package io.gallero.sdk.ui.camera.util

import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.graphics.YuvImage
import androidx.camera.core.ImageProxy
import io.gallero.sdk.exceptions.camera.CodecFailedException
import java.io.ByteArrayOutputStream

object CameraImageUtils {

    /**
     * The JPEG bytes of a captured image: a JPEG image is copied as it is; a YUV_420_888 image is
     * converted to NV21 and encoded at quality 100 within its crop rect.
     */
    @JvmStatic
    @Throws(CodecFailedException::class)
    fun imageToJpegByteArray(image: ImageProxy): ByteArray = when (image.format) {
        ImageFormat.JPEG -> {
            val buffer = image.planes[0].buffer
            buffer.rewind()
            ByteArray(buffer.remaining()).also { buffer.get(it) }
        }
        ImageFormat.YUV_420_888 -> {
            val nv21 = PreviewImageUtil.convertYUV420toNV21(image)
            val crop = image.cropRect
            val out = ByteArrayOutputStream()
            val yuv = YuvImage(nv21, ImageFormat.NV21, crop.width(), crop.height(), null)
            if (!yuv.compressToJpeg(android.graphics.Rect(0, 0, crop.width(), crop.height()), 100, out)) {
                throw CodecFailedException("Encode bitmap failed.", CodecFailedException.FailureType.ENCODE_FAILED)
            }
            out.toByteArray()
        }
        else -> throw CodecFailedException("Unsupported image format: ${image.format}", CodecFailedException.FailureType.UNKNOWN)
    }

    /**
     * NV21 bytes (full Y plane, then interleaved V and U at half resolution) of the bitmap's
     * width x height pixels.
     */
    @JvmStatic
    fun bitmapToNv21(bitmap: Bitmap, width: Int, height: Int): ByteArray {
        val argb = IntArray(width * height)
        bitmap.getPixels(argb, 0, width, 0, 0, width, height)
        val nv21 = ByteArray(width * height + 2 * ((width + 1) / 2) * ((height + 1) / 2))
        var uvIndex = width * height
        for (y in 0 until height) {
            for (x in 0 until width) {
                val c = argb[y * width + x]
                val r = (c shr 16) and 0xFF
                val g = (c shr 8) and 0xFF
                val b = c and 0xFF
                nv21[y * width + x] = (((66 * r + 129 * g + 25 * b + 128) shr 8) + 16).coerceIn(0, 255).toByte()
                if (y % 2 == 0 && x % 2 == 0 && uvIndex + 1 < nv21.size) {
                    nv21[uvIndex++] = (((112 * r - 94 * g - 18 * b + 128) shr 8) + 128).coerceIn(0, 255).toByte()
                    nv21[uvIndex++] = (((-38 * r - 74 * g + 112 * b + 128) shr 8) + 128).coerceIn(0, 255).toByte()
                }
            }
        }
        return nv21
    }
}
