/*
 * Camera host that fixes the still-capture settings: NV21 preview format, still-only recording
 * hint, front/back choice and fill-in versus fit-in preview. It picks picture and preview sizes,
 * preferring an explicit selection and a cached preview size. Captured pictures are fanned out to
 * every registered FrameListener under a lock on the listener set. Autofocus callbacks reach the
 * base class only while auto focus is enabled.
 */
package app.camera

import android.content.Context
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.Rect
import android.hardware.Camera
import app.camera3.CameraHost.RecordingHint
import app.camera3.CameraHost2
import comparators.AspectRatioComparator
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.exceptions.camera.CameraParametersException
import io.gallero.sdk.util.log.Logger
import log.LoggerHolder
import capture.ShotConfig

class GalleroCameraHost(context: Context) : CameraHost2(context) {

    /**
     * When set, overrides the default picture size and the aspect ratio the preview must match.
     */
    var selectedSize: Camera.Size? = null
    /**
     * When non-null, returned as the preview size without recomputing.
     */
    var cachedPreviewSize: Camera.Size? = null
    /**
     * Handed to listeners as their capturedAutomatically argument.
     */
    var captureFlag: Boolean = false
    /**
     * Insertion-ordered and duplicate-free; changes should hold the same monitor that
     * onPictureTaken locks.
     */
    val frameHandlers = LinkedHashSet<FrameListener>()
    val logger: Logger = LoggerHolder.logger
    var autoFocusEnabled = true

    override fun onPictureTaken(xact: ShotConfig, image: ByteArray, rotation: Int) {
        logger.flush()
        synchronized(frameHandlers) {
            for (handler in frameHandlers) {
                // Each listener gets the full picture bytes plus the current finder rectangles.
                handler.onPreviewFrame(image, rotation, finderRect, captureFlag)
            }
        }
    }

    override fun getPictureSize(parameters: Camera.Parameters): Camera.Size {
        logger.flush()
        return selectedSize ?: LoggerHolder.pictureSize(parameters)
    }

    @JvmField
    var shutterCallback: Camera.ShutterCallback = ShutterListener()

    override fun getShutterCallback() = shutterCallback

    override fun getRecordingHint() = RecordingHint.STILL_ONLY

    var cameraModule = CameraModule.BACK

    override fun isFrontCamera() = when (cameraModule) {
            CameraModule.BACK -> false
            CameraModule.FRONT, CameraModule.FRONT_MIRRORED -> true
        }

    var previewMode = CameraPreviewMode.FILL_IN

    override fun isFillInPreview() = when (previewMode) {
        CameraPreviewMode.FILL_IN -> true
        CameraPreviewMode.FIT_IN -> false
    }

    var finderRect: List<Rect> = emptyList()

    /**
     * Corners of the visible finder, clockwise from top-left as fractions of the preview frame;
     * set for each preview frame, empty while no finder is visible.
     */
    var currentFinderRectF: List<PointF> = emptyList()

    override fun configureParameters(parameters: Camera.Parameters) = parameters.apply {
        logger.flush()
        previewFormat = ImageFormat.NV21
    }

    /**
     * While disabled, autofocus results are dropped instead of reaching the base handling.
     */
    override fun onAutoFocus(success: Boolean, camera: Camera) {
        if (autoFocusEnabled) {
            super.onAutoFocus(success, camera)
        }
    }

    override fun getPreviewSize(
        displayOrientation: Int,
        width: Int,
        height: Int,
        parameters: Camera.Parameters
    ): Camera.Size {
        return cachedPreviewSize ?: run {
            val previewSize = selectedSize ?: LoggerHolder.pictureSize(parameters)
            val sizes = parameters.supportedPreviewSizes
            if (sizes.isNullOrEmpty()) {
                // A null or empty size list is treated as invalid parameters.
                throw CameraParametersException("Could not get a list of camera preview sizes. Camera parameters are invalid.")
            }
            val previewAspectRatio = previewSize.width.toDouble() / previewSize.height
            // Preview sizes whose aspect ratio is close to the picture size's one
            val matchedPictureSizes = sizes.filter {
                val sizeAspectRatio = it.width.toDouble() / it.height
                val difference = Math.abs(previewAspectRatio - sizeAspectRatio)
                return@filter difference < 0.1
            }

            if (matchedPictureSizes.isEmpty()) {
                // No close ratio: the comparator built from the target ratio picks the minimum;
                // sizes is non-empty here.
                sizes.minWithOrNull(AspectRatioComparator(previewAspectRatio))!!
            } else {
                // Among close ratios the largest pixel area wins, e.g. 1440x1080 over 640x480.
                matchedPictureSizes.maxByOrNull { it.width * it.height }!!
            }
        }
    }
}
