package io.gallero.sdk.ui.camera.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.YuvImage
import androidx.camera.core.ImageProxy
import java.io.ByteArrayOutputStream

object PreviewImageUtil {

    /**
     * Converts image data to a NV21 formatted ByteArray
     */
    @JvmStatic
    fun convertYUV420toNV21(image: ImageProxy): ByteArray {
        val croppedImage = image.cropRect
        val imageFormat = image.format
        val width = croppedImage.width()
        val height = croppedImage.height()
        val planes = image.planes
        // Because of the variable row stride it's not possible to know in
        // advance the actual necessary dimensions of the yuv planes.

        val imageSize = width * height
        // For a 12-bit format, 640x480 gives 460800 bytes: a full Y plane plus quarter-size U and
        // V.
        val outputBuffer =
            ByteArray(imageSize * ImageFormat.getBitsPerPixel(imageFormat) / 8)


        // The index in the output buffer the next component is to be written to
        var outputBufferOffset = 0

        // Intermediate buffer used to store the bytes of each plane and used to write one plane to the final ByteBuffer.
        val rowBuffer = ByteArray(planes[0].rowStride)

        for (planeIndex in planes.indices) {
            var outputStride = 0

            // Position in the output buffer where the first byte from the plane is written.
            var outputOffset = 0

            when (planeIndex) {
                0 -> {
                    // Luma
                    outputStride = 1
                    outputOffset = 0
                }

                1 -> {
                    // Chroma
                    outputStride = 2
                    // NV21 stores interleaved V then U after luma, so U goes to odd offsets and V
                    // to even ones.
                    outputOffset = imageSize + 1
                }

                2 -> {
                    // Chroma
                    outputStride = 2
                    outputOffset = imageSize
                }
            }


            val plane = planes[planeIndex].buffer

            val rowStride = planes[planeIndex].rowStride

            val pixelStride = planes[planeIndex].pixelStride


            // We have to divide the width and height by two if it's not the Y plane as U and V planes are
            // subsampled by a factor of 2 in both dimensions.
            val sh =
                if (planeIndex == 0) 0 else 1
            val sw =
                if (planeIndex == 0) 0 else 1
            val w = width shr sw
            val h = height shr sh


            // Move buffer position to the beginning of this plane.
            plane.position(
                rowStride * (croppedImage.top shr sh) + pixelStride * (croppedImage.left shr sw)
            )

            for (row in 0 until h) {
                val length: Int
                if (pixelStride == 1 && outputStride == 1) {
                    // When there is a single stride value for pixel and output, we can just copy
                    // the entire row in a single step.
                    length = w
                    plane.get(outputBuffer, outputOffset, length)
                    outputOffset += length
                } else {
                    // When either pixel or output have a stride > 1 we must copy pixel by pixel.
                    length = (w - 1) * pixelStride + 1
                    plane.get(rowBuffer, 0, length)
                    for (col in 0 until w) {
                        outputBuffer[outputOffset] =
                            rowBuffer[col * pixelStride]
                        outputOffset += outputStride
                    }
                }

                // Advance buffer the remainder of the row stride, unless on the last row.
                // Otherwise, this will throw an IllegalArgumentException because the buffer
                // doesn't include the last padding.
                if (row < h - 1) {
                    plane.position(plane.position() + rowStride - length)
                }
            }
        }
        return outputBuffer
    }

    /**
     * Converts a NV21 imageData array to a Bitmap.
     */
    @JvmStatic
    fun convertNV21ToBitmap(
        nv21Image: ByteArray,
        imageWidth: Int,
        imageHeight: Int,
        imageOrientation: Int = 0
    ): Bitmap {
        ByteArrayOutputStream().use { baos ->
            val yuvImage =
                YuvImage(nv21Image, ImageFormat.NV21, imageWidth, imageHeight, null)
            // Goes through JPEG at quality 100 because BitmapFactory cannot decode raw NV21.
            yuvImage.compressToJpeg(
                Rect(0, 0, imageWidth, imageHeight),
                100,
                baos
            )
            val jdata = baos.toByteArray()
            val bmp = BitmapFactory.decodeByteArray(jdata, 0, jdata.size)

            return if (imageOrientation != 0) {
                val matrix = Matrix()
                matrix.postRotate(imageOrientation.toFloat())
                // Cropping uses the unrotated width and height; the matrix rotates the result.
                Bitmap.createBitmap(bmp, 0, 0, imageWidth, imageHeight, matrix, false)
            } else {
                bmp
            }
        }
    }
}
