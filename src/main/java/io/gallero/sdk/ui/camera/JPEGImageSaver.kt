/*
 * Converts one captured camera frame to JPEG bytes as a Runnable and hands the result, or a
 * categorised failure, to a callback through the given executor. run closes the image after
 * encoding, maps IOException and codec failures to SaveError values with a message and cause, and
 * then reports at most one outcome. Both report paths drop the outcome silently once the executor
 * is shut down or terminated, so the callback may never be called.
 */
package io.gallero.sdk.ui.camera

import androidx.camera.core.ImageProxy
import io.gallero.sdk.exceptions.camera.CodecFailedException
import io.gallero.sdk.ui.camera.util.CameraImageUtils
import java.io.IOException
import java.util.concurrent.ExecutorService

internal class JPEGImageSaver(
    private val image: ImageProxy,
    private val executor: ExecutorService,
    val callback: OnImageProcessedCallback,
) : Runnable {

    /**
     * Both methods are invoked through executor.execute rather than directly from run.
     */
    internal interface OnImageProcessedCallback {
        fun onError(saveError: SaveError, message: String?, cause: Throwable?)
        fun onImageSaved(outputImage: ByteArray, rotationDegrees: Int)
    }

    internal enum class SaveError {
        FILE_IO_FAILED,
        ENCODE_FAILED,
        CROP_FAILED,
        UNKNOWN
    }

    private fun reportError(saveError: SaveError, message: String?, cause: Throwable?) {
        // Skipping execute on a shut-down executor avoids a RejectedExecutionException it may
        // throw; the error is simply lost.
        if (!executor.isShutdown && !executor.isTerminated) {
            executor.execute { callback.onError(saveError, message, cause) }
        }
    }

    override fun run() {
        var saveError: SaveError? = null
        var messageError: String? = null
        var cause: Throwable? = null

        var imageData: ByteArray? = null
        try {
            // use closes the ImageProxy even when encoding throws, releasing the frame back to
            // CameraX.
            image.use {
                imageData = CameraImageUtils.imageToJpegByteArray(it)
            }
        } catch (e: IOException) {
            saveError = SaveError.FILE_IO_FAILED
            messageError = "Failed to write or close the file"
            cause = e
        } catch (e: CodecFailedException) {
            when (e.failureType) {
                CodecFailedException.FailureType.ENCODE_FAILED -> {
                    saveError = SaveError.ENCODE_FAILED
                    messageError = "Failed to encode mImage"
                }
                // A codec decode failure is surfaced to callers as CROP_FAILED, not as a separate
                // decode error.
                CodecFailedException.FailureType.DECODE_FAILED -> {
                    saveError = SaveError.CROP_FAILED
                    messageError = "Failed to crop mImage"
                }
                else -> {
                    saveError = SaveError.UNKNOWN
                    messageError = "Failed to transcode mImage"
                }
            }
            cause = e
        }

        // An error takes priority over data; if encoding produced neither an error nor bytes,
        // nothing is reported.
        if (saveError != null) {
            reportError(saveError, messageError, cause)
        } else if (imageData != null) {
            reportImage(imageData!!, image.imageInfo.rotationDegrees)
        }

    }

    private fun reportImage(outputImage: ByteArray, rotationDegrees: Int) {
        if (!executor.isShutdown && !executor.isTerminated) {
            executor.execute { callback.onImageSaved(outputImage, rotationDegrees) }
        }
    }
}
