/*
 * Turns raw camera bytes into a JPEG in the app cache. On the IO dispatcher it decodes a half-size
 * bitmap and detects a document contour. It builds a crop when a contour is found, then a
 * rotation, and applies both through the SDK processor. Finally it writes the result to a
 * timestamped temp file and returns that file's URI.
 */
package com.dallemex.dallemex.presentation.gallero.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.dallemex.domain.models.exceptions.NullDataException
import app.session.DeviceInfo
import cb.Dispatcher
import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.process.CropOperation
import io.gallero.sdk.process.ImageProcessor
import io.gallero.sdk.process.Operation
import io.gallero.sdk.process.RotateOperation
import java.io.File
import java.io.FileOutputStream
import java.net.URI
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.withContext

class GalleroImageProcessorImpl(
    private val appContext: Context,
    private val contourDetector: ContourDetector,
    private val processor: ImageProcessor,
    private val deviceInfoProvider: DeviceInfo,
    private val dispatcher: Dispatcher
) {

    suspend fun processImage(imageBytes: ByteArray, rotationInDegrees: Int): URI {
        return withContext(dispatcher.io) {

            // A device reporting manufacturer "samsung" is always rotated by 90 degrees, whatever
            // rotation was passed in.
            val fixedRotation = if(deviceInfoProvider.manufacturer == "samsung") 90 else rotationInDegrees

            val options = BitmapFactory.Options()
            // inSampleSize 2 halves the width and the height, so a 4000x3000 image decodes as
            // 2000x1500, a quarter of the pixels.
            options.inSampleSize = 2

            val bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size, options)
            val detectionResult = contourDetector.detect(imageBytes)

            val operations = mutableListOf<Operation>()

            val polygon = detectionResult?.polygonF

            if (!polygon.isNullOrEmpty()) {

                // Each corner moves 0.1 away from the others, widening the crop; point 0, for
                // example, goes from (0.2, 0.3) to (0.1, 0.2).
                val points = polygon.toMutableList()

                points[0].x -= 0.1f
                points[0].y -= 0.1f
                points[1].x += 0.1f
                points[1].y -= 0.1f
                points[2].x += 0.1f
                points[2].y += 0.1f
                points[3].x -= 0.1f
                points[3].y += 0.1f

                operations.add(CropOperation(points))
            }

            // Rotation is always appended after any crop, so the crop is applied in the unrotated
            // frame.
            operations.add(RotateOperation(fixedRotation))

            val processedBitmap =
                processor.processBitmap(bitmap!!, operations) ?: throw NullDataException()

            // The UTC timestamp becomes the temp file's suffix, after the "temp_photo" prefix and
            // a generated middle part.
            val timestampFormat = SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.UK)
            timestampFormat.timeZone = TimeZone.getTimeZone("UTC")
            val timestamp = timestampFormat.format(Date())
            val file = File.createTempFile("temp_photo", timestamp, appContext.cacheDir)!!
            FileOutputStream(file).use { fileOutputStream ->
                processedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
                fileOutputStream.flush()
            }

            // free memory
            processedBitmap.recycle()

            return@withContext file.toURI()

        }
    }
}
