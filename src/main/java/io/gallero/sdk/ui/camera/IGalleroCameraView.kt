package io.gallero.sdk.ui.camera

import android.hardware.camera2.CameraAccessException
import app.camera.CameraOpenedListener
import app.camera.CameraStateCallback
import app.camera.CaptureCallback
import app.camera.FrameFilter
import app.camera.FrameListener
import app.camera.TakePictureCallback
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.camera.ZoomRange

/**
 * Controls a camera preview: its state, picture taking, frame handlers, callbacks, orientation
 * locks, flash, focus and zoom.
 */
interface IGalleroCameraView {
    // ============ State of the camera
    /**
     * Start the preview of the camera.
     */
    fun startPreview()

    /**
     * Restart preview of the camera.
     */
    fun restartPreview()

    /**
     * Stops the preview of the camera.
     */
    fun stopPreview()

    // ================ Picture Taking

    /**
     * Takes a picture with the camera.
     */
    fun takePicture(acquireFocus: Boolean)

    /**
     * Same as takePicture(acquireFocus), and also passes whether the capture was triggered
     * automatically.
     */
    fun takePicture(acquireFocus: Boolean, isCapturedAutomatically: Boolean)


    // ===================== Lifecycle & events
    fun setAutoFocusOnTouch(autoFocusOnTouch: Boolean)
    /**
     * Frame handlers are FrameFilter instances. Removal takes the same instance that was added.
     */
    fun addFrameHandler(frameHandler: FrameFilter)
    fun removeFrameHandler(frameHandler: FrameFilter)
    /**
     * Returns the attached handler of the given class, or null if none of that class is attached.
     */
    fun <T : FrameFilter> getAttachedFrameHandler(clazz: Class<T>): T?

    /**
     * Adds a lifecycle callback for the camera.
     *
     * @param cameraStateCallback the callback
     */
    fun addCameraStateCallback(cameraStateCallback: CameraStateCallback)

    /**
     * Removes a lifecycle callback for the camera.
     *
     * @param cameraStateCallback the callback
     */
    fun removeCameraStateCallback(cameraStateCallback: CameraStateCallback)

    /**
     * Adds a picture-taking callback for the camera.
     *
     * @param cameraTakePictureCallback the callback
     */
    fun addTakePictureCallback(cameraTakePictureCallback: TakePictureCallback)

    /**
     * Removes a picture-taking callback for the camera.
     *
     * @param cameraTakePictureCallback the callback
     */
    fun removeTakePictureCallback(cameraTakePictureCallback: TakePictureCallback)

    /**
     * Adds a picture handler callback for the camera.
     *
     * @param pictureCallback the callback
     */
    fun addPictureCallback(pictureCallback: FrameListener)

    /**
     * Removes a picture handler callback for the camera.
     *
     * @param pictureCallback the callback
     */
    fun removePictureCallback(pictureCallback: FrameListener)


    // ===================== Camera State
    /**
     * The camera will be locked to landscape orientation.
     */
    fun lockToLandscape(lockPicture: Boolean)

    /**
     * The camera will be locked to portrait orientation.
     */
    fun lockToPortrait(lockPicture: Boolean)

    /**
     * The camera will no longer be locked to an orientation.
     */
    fun unlockOrientation()

    /**
     * Switching the camera module can throw CameraAccessException from the camera2 API.
     */
    @Throws(CameraAccessException::class)
    fun setCameraModule(cameraModule: CameraModule)
    /**
     * Sets the listener told when the camera has opened.
     */
    fun setCameraOpenCallback(cameraOpenCallback: CameraOpenedListener)


    /**
     * Returns, whether flash is enabled currently.
     */
    fun isFlashEnabled(): Boolean

    /**
     * Will turn flash on or off.
     *
     * @param useFlash on or off switch. Set to true to turn flash on.
     */
    fun useFlash(useFlash: Boolean)

    /**
     * Set on or off the shutter sound.
     *
     * @param value on or off. Set to true to turn the sound on.
     */
    fun setShutterSound(value: Boolean)

    /**
     * Change the current preview mode.
     *
     * @param mode the preview mode
     */
    fun setPreviewMode(mode: CameraPreviewMode)


    /**
     * Delay in milliseconds after focusing has completed.
     */
    var delayAfterFocusCompleteMs: Long

    // ===================== Camera Control
    /**
     * Trigger autofocus.
     */
    fun autoFocus()

    /**
     * Trigger continuous focus.
     */
    fun continuousFocus()

    /**
     * Use pinch gesture to zoom.
     *
     * @param usePinchToZoom True so pinch gesture can be used.
     */
    fun usePinchToZoom(usePinchToZoom: Boolean)

    /**
     * Locks or unlocks the minimum focus distance of the camera.
     */
    fun lockMinFocusDistance(lock: Boolean)

    /**
     * Forces the maximum snapping quality.
     *
     * @param enabled true to force it
     */
    fun setForceMaxSnappingQuality(enabled: Boolean)

    /**
     * Counterpart of setForceMaxSnappingQuality for the snapping size.
     */
    fun setForceMaxSnappingSize(enabled: Boolean)

    /**
     * Sets the physical zoom level of the camera.
     *
     * @param zoomLevel the zoom level
     */
    fun setPhysicalZoom(zoomLevel: Float)

    /**
     * Sets the optical zoom level of the camera.
     *
     * @param zoomLevel the zoom level
     */
    fun setOpticalZoomLevel(zoomLevel: Float)

    /**
     * Sets the optical zoom range of the camera.
     *
     * @param zoomRange the zoom range
     */
    fun setOpticalZoomRange(zoomRange: ZoomRange)

    fun setSnappingAutoAdjustment(enabled: Boolean)

    /**
     * The callback is nullable, so null may be passed.
     */
    fun setCaptureCallback(captureCallback: CaptureCallback?)
}
