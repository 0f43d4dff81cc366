/*
 * Presents a camera view through IGalleroCameraView by forwarding nearly every call to the
 * delegate held in galleroCameraView, so a host can wrap a camera view whose lifecycle it cannot
 * reach directly. The delegate must be assigned before use: ensureCameraView throws
 * IllegalStateException on almost every call while it is null. Starting, stopping and destroying
 * the camera do not go to the delegate; onResume, onPause, onCloseCamera and onDetachedFromWindow
 * drive customCameraLifecycleOwner instead. Only getAttachedFrameHandler and the
 * delayAfterFocusCompleteMs property tolerate a missing delegate.
 */
package io.gallero.sdk.ui.camera

import android.content.Context
import android.hardware.camera2.CameraAccessException
import android.util.AttributeSet
import android.widget.FrameLayout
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
 * Wrapper for GalleroCameraX view that where it is hard to access camera's lifecycle.
 * It automatically manages camera resources including its lifecycle.
 *
 * @param context The context
 * @param attrs The set of attributes
 */
abstract class GalleroCameraWrapper(context: Context, val attrs: AttributeSet): FrameLayout(context, attrs), IGalleroCameraView {

    /**
     * Lifecycle object whose startCamera, stopCamera and destroyCamera are the only way this
     * wrapper moves the camera between states; it is internal so other code in the module can
     * reach it.
     */
    internal val customCameraLifecycleOwner = CustomCameraLifecycleOwner()

    /**
     * Delegate for every forwarded call. Because it is a public mutable property, Kotlin cannot
     * smart-cast it after the null check in ensureCameraView, which is why each call still uses a
     * safe call.
     */
    var galleroCameraView: IGalleroCameraView? = null


    override fun addCameraStateCallback(cameraStateCallback: CameraStateCallback) {
        ensureCameraView()
        galleroCameraView?.addCameraStateCallback(cameraStateCallback)
    }

    override fun addFrameHandler(frameHandler: FrameFilter) {
        ensureCameraView()
        galleroCameraView?.addFrameHandler(frameHandler)
    }

    override fun addPictureCallback(pictureCallback: FrameListener) {
        ensureCameraView()
        galleroCameraView?.addPictureCallback(pictureCallback)
    }

    override fun addTakePictureCallback(cameraTakePictureCallback: TakePictureCallback) {
        ensureCameraView()
        galleroCameraView?.addTakePictureCallback(cameraTakePictureCallback)
    }

    /**
     * Skips ensureCameraView, so with no delegate this returns null instead of throwing.
     */
    override fun <T : FrameFilter> getAttachedFrameHandler(clazz: Class<T>): T? {
        return galleroCameraView?.getAttachedFrameHandler(clazz)
    }

    override fun removeCameraStateCallback(cameraStateCallback: CameraStateCallback) {
        ensureCameraView()
        galleroCameraView?.removeCameraStateCallback(cameraStateCallback)
    }

    override fun removeFrameHandler(frameHandler: FrameFilter) {
        ensureCameraView()
        galleroCameraView?.removeFrameHandler(frameHandler)
    }

    override fun removePictureCallback(pictureCallback: FrameListener) {
        ensureCameraView()
        galleroCameraView?.removePictureCallback(pictureCallback)
    }

    override fun removeTakePictureCallback(cameraTakePictureCallback: TakePictureCallback) {
        ensureCameraView()
        galleroCameraView?.removeTakePictureCallback(cameraTakePictureCallback)
    }

    override fun setCameraOpenCallback(cameraOpenCallback: CameraOpenedListener) {
        ensureCameraView()
        galleroCameraView?.setCameraOpenCallback(cameraOpenCallback)
    }

    override fun setCaptureCallback(captureCallback: CaptureCallback?) {
        ensureCameraView()
        galleroCameraView?.setCaptureCallback(captureCallback)
    }

    override fun takePicture(acquireFocus: Boolean) {
        ensureCameraView()
        galleroCameraView?.takePicture(acquireFocus)
    }

    override fun takePicture(acquireFocus: Boolean, isCapturedAutomatically: Boolean) {
        ensureCameraView()
        galleroCameraView?.takePicture(acquireFocus, isCapturedAutomatically)
    }

    /**
     * Guard run first by almost every method so that a missing delegate fails loudly instead of
     * the safe call silently doing nothing.
     */
    private fun ensureCameraView() {
        if (galleroCameraView == null) {
            throw IllegalStateException("CameraView is not set")
        }
    }

    override fun autoFocus() {
        ensureCameraView()
        galleroCameraView?.autoFocus()
    }

    override fun continuousFocus() {
        ensureCameraView()
        galleroCameraView?.continuousFocus()
    }

    /**
     * Neither accessor checks the delegate: with none set, reading gives 0 and writing is dropped,
     * so a value set before galleroCameraView is assigned is lost.
     */
    override var delayAfterFocusCompleteMs: Long get() {
        return galleroCameraView?.delayAfterFocusCompleteMs ?: 0L
    }
        set(value) = updateDelayAfterFocusCompleteMs(value)

    /**
     * The false fallback is reached only if the delegate becomes null between the check and the
     * call.
     */
    override fun isFlashEnabled(): Boolean {
        ensureCameraView()
        return galleroCameraView?.isFlashEnabled() ?: false
    }

    override fun lockMinFocusDistance(lock: Boolean) {
        ensureCameraView()
        galleroCameraView?.lockMinFocusDistance(lock)
    }

    override fun lockToLandscape(lockPicture: Boolean) {
        ensureCameraView()
        galleroCameraView?.lockToLandscape(lockPicture)
    }

    override fun lockToPortrait(lockPicture: Boolean) {
        ensureCameraView()
        galleroCameraView?.lockToPortrait(lockPicture)
    }

    /**
     * Tears the camera down through the lifecycle owner, the same step taken when the view leaves
     * the window.
     */
    fun onCloseCamera() {
        ensureCameraView()
        customCameraLifecycleOwner.destroyCamera()
    }

    /**
     * Destroys the camera before the framework's detach handling runs, so camera resources are
     * released whenever the view is removed.
     */
    override fun onDetachedFromWindow() {
        ensureCameraView()
        customCameraLifecycleOwner.destroyCamera()
        super.onDetachedFromWindow()
    }

    /**
     * Meant to be called from the host's pause; stops the camera through the lifecycle owner
     * without destroying it, so onResume can start it again.
     */
    fun onPause() {
        ensureCameraView()
        customCameraLifecycleOwner.stopCamera()
    }

    fun onResume() {
        ensureCameraView()
        customCameraLifecycleOwner.startCamera()
    }

    override fun restartPreview() {
        ensureCameraView()
        galleroCameraView?.restartPreview()
    }

    override fun setAutoFocusOnTouch(autoFocusOnTouch: Boolean) {
        ensureCameraView()
        galleroCameraView?.setAutoFocusOnTouch(autoFocusOnTouch)
    }

    @Throws(CameraAccessException::class)
    override fun setCameraModule(cameraModule: CameraModule) {
        ensureCameraView()
        galleroCameraView?.setCameraModule(cameraModule)
    }

    /**
     * Setter target for delayAfterFocusCompleteMs; skips the guard, unlike the other setters.
     */
    private fun updateDelayAfterFocusCompleteMs(value: Long) {
        galleroCameraView?.delayAfterFocusCompleteMs = value
    }

    override fun setForceMaxSnappingQuality(enabled: Boolean) {
        ensureCameraView()
        galleroCameraView?.setForceMaxSnappingQuality(enabled)
    }

    override fun setForceMaxSnappingSize(enabled: Boolean) {
        ensureCameraView()
        galleroCameraView?.setForceMaxSnappingSize(enabled)
    }

    override fun setOpticalZoomLevel(zoomLevel: Float) {
        ensureCameraView()
        galleroCameraView?.setOpticalZoomLevel(zoomLevel)
    }

    override fun setOpticalZoomRange(zoomRange: ZoomRange) {
        ensureCameraView()
        galleroCameraView?.setOpticalZoomRange(zoomRange)
    }

    override fun setPreviewMode(mode: CameraPreviewMode) {
        ensureCameraView()
        galleroCameraView?.setPreviewMode(mode)
    }

    override fun setShutterSound(value: Boolean) {
        ensureCameraView()
        galleroCameraView?.setShutterSound(value)
    }

    override fun setSnappingAutoAdjustment(enabled: Boolean) {
        ensureCameraView()
        galleroCameraView?.setSnappingAutoAdjustment(enabled)
    }

    override fun startPreview() {
        ensureCameraView()
        galleroCameraView?.startPreview()
    }

    override fun stopPreview() {
        ensureCameraView()
        galleroCameraView?.stopPreview()
    }

    override fun unlockOrientation() {
        ensureCameraView()
        galleroCameraView?.unlockOrientation()
    }

    override fun useFlash(useFlash: Boolean) {
        ensureCameraView()
        galleroCameraView?.useFlash(useFlash)
    }

    override fun usePinchToZoom(usePinchToZoom: Boolean) {
        ensureCameraView()
        galleroCameraView?.usePinchToZoom(usePinchToZoom)
    }
}
