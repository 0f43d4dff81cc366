/*
 * Wraps a Camera 1 FocusableCameraView and its GalleroCameraHost in a FrameLayout, with a
 * SnapFlashView drawn over the preview, and exposes open, release, preview, focus, zoom, flash,
 * orientation and callback control. takePicture drives a small state machine: IDLE goes to
 * PENDING_SHOOT and waits for the autofocus callback, or goes straight to SHOOTING, where a
 * ShotConfig is posted to the camera view's shared background handler. cameraActive is set by
 * openCamera and cleared by releaseCamera, which must run on the main thread, and most operations
 * do nothing while it is false. Picture listeners live in the host's frameHandlers and frame
 * filters in the preview dispatcher. Options that only Camera 2 supports just log a message.
 */
package io.gallero.sdk.camera

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.hardware.Camera
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.camera3.CameraRunnable
import app.camera3.CameraView
import app.camera3.GenericTask
import camerabase.OrientationEventRunnable
import app.camera.CameraOpenedListener
import app.camera.CameraStateCallback
import app.camera.CaptureCallback
import app.camera.FocusableCameraView
import app.camera.FrameFilter
import app.camera.FrameListener
import app.camera.FrameSource
import app.camera.PreviewFrameDispatcher
import app.camera.GalleroCameraHost
import app.camera.SnapFlashRunnable
import app.camera.TakePictureCallback
import app.camera.ViewFrameHandler
import capture.ShotConfig
import io.gallero.sap.SdkFeature
import io.gallero.sdk.exceptions.camera.CameraConfigurationException
import io.gallero.sdk.ui.camera.IGalleroCameraView
import io.gallero.sdk.ui.camera.UiZoomDelegate
import io.gallero.sdk.ui.camera.util.FinderViewAttributeHandler
import io.gallero.sdk.ui.camera.util.FinderViewAttributeHandlerImpl
import io.gallero.sdk.util.log.Logger
import sap.SapManagerHolder
import log.LoggerHolder
import snapping.PendingShotHolder

/**
 * The finder attributes come from FinderViewAttributeHandlerImpl, which is built from the same
 * context and attrs as this view.
 */
class GalleroCameraView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs),
    IGalleroCameraView, UiZoomDelegate, FinderViewAttributeHandler by FinderViewAttributeHandlerImpl(context, attrs) {

    /**
     * IDLE means no shot is in progress, PENDING_SHOOT means a shot waits for autofocus to finish,
     * and SHOOTING means a shot task has been posted; a takePicture call in any state other than
     * IDLE cancels the queued shots first.
     */
    enum class State {
        IDLE,
        PENDING_SHOOT,
        SHOOTING
    }

    /**
     * Reset to IDLE by takePicture on a conflict, by a failed startShooting, and by openCamera,
     * releaseCamera, startPreview and stopPreview.
     */
    internal var state: State = State.IDLE
    /**
     * Held as a set, so adding the same callback twice keeps a single entry.
     */
    private val cameraStateCallbacks = mutableSetOf<CameraStateCallback>()
    /**
     * Every entry must also be a PendingShotHolder, because cancelPendingShots casts each one and
     * any other type would throw ClassCastException there.
     */
    private val takePictureCallbacks = mutableSetOf<TakePictureCallback>()
    /**
     * True only after openCamera's silent license check passes, and until releaseCamera runs.
     */
    private var cameraActive = false

    private val logger: Logger = LoggerHolder.logger

    /**
     * Used as the postDelayed delay in the autofocus callback, so with the 20 ms default a
     * focus-first shot follows 20 ms after focus completes.
     */
    override var delayAfterFocusCompleteMs: Long = 20L

    /**
     * Read when focus succeeds and when a capture is reported; a null value drops both
     * notifications.
     */
    internal var captureCallback: CaptureCallback? = null

    internal val snapAnimationView: SnapFlashView

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this block runs
     * before cameraView and cameraHost exist, and the flash view is ready before the second block
     * adds it.
     */
    init {
        SapManagerHolder.getSapManager().checkLicenseStatus(SdkFeature.NoSdkFeature)
        snapAnimationView = SnapFlashView(context, null)
    }

    private val cameraView = FocusableCameraView(context)
    /**
     * Kept as a separate field and attached to cameraView in the next init block;
     * addPictureCallback and removePictureCallback later cast cameraView.cameraHost back to this
     * type.
     */
    private val cameraHost = GalleroCameraHost(context)

    init {
        cameraView.setCameraHost(cameraHost)
        // onFocused fires only for a successful focus while a capture callback is set.
        cameraView.setAutofocusCallback { success, _ ->
            if (success && captureCallback != null) {
                captureCallback?.onFocused(cameraView)
            }
            // Every finished focus run, successful or not, hands over delayAfterFocusCompleteMs
            // later: a shot waiting for focus is taken, otherwise the view returns to IDLE and
            // drops queued shots.
            postDelayed(StateResetRunnable(this), delayAfterFocusCompleteMs)
        }
        // The camera view goes in at index 0 and the flash overlay at index 1, so the overlay
        // draws on top, and onLayout treats every child after index 0 as an overlay.
        cameraView.setFinderViewId(finderViewId)
        addView(cameraView, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
            gravity = Gravity.CENTER
        })
        addView(snapAnimationView, 1, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Registers the view's own frame handler on the same host list that external picture
        // callbacks use.
        addPictureCallback(ViewFrameHandler(this))
        // Forwards captures of the camera view to the callback set at the time of capturing
        cameraView.setCaptureCallback { captureInfo -> captureCallback?.onCaptured(captureInfo) }
    }

    /**
     * For each registered take-picture callback, removes every message posted to its shot's
     * handler (a null token matches all of them), clears the pending flag, then reports the
     * cancellation.
     */
    internal fun cancelPendingShots() {
        takePictureCallbacks.forEach {
            val shot = (it as PendingShotHolder).shot
            shot.handler.removeCallbacksAndMessages(null)
            shot.pending.set(false)
            shot.onCancelled()
        }
    }

    /**
     * Replays the current camera state to the new callback at once, so it doesn't have to wait for
     * the next open or release; a duplicate add gets the replay but no second entry.
     */
    override fun addCameraStateCallback(cameraStateCallback: CameraStateCallback) {
        logger.flush()
        cameraStateCallback.run { if (cameraActive) onCameraStarted() else onCameraStopped() }
        cameraStateCallbacks.add(cameraStateCallback)
    }

    /**
     * Frame filters go to the preview dispatcher's list, apart from the picture listeners held by
     * the host.
     */
    override fun addFrameHandler(frameHandler: FrameFilter) {
        (cameraView.previewBuffer as PreviewFrameDispatcher).addFrameHandler(frameHandler)
    }

    override fun addPictureCallback(pictureCallback: FrameListener) {
        logger.flush()
        cameraView.logger.flush()
        val host = cameraView.cameraHost as GalleroCameraHost
        host.logger.flush()
        // Locks on the host's list, the same lock removePictureCallback takes.
        synchronized(host.frameHandlers) {
            host.frameHandlers.add(pictureCallback)
        }
    }

    override fun addTakePictureCallback(takePictureCallback: TakePictureCallback) {
        logger.flush()
        takePictureCallbacks.add(takePictureCallback)
    }

    /**
     * Does nothing while the camera is inactive; the focus call itself is posted to the camera
     * view's UI thread, so callers on any thread return at once.
     */
    override fun autoFocus() {
        logger.flush()
        if (!cameraActive) {
            return
        }
        cameraView.logger.flush()
        cameraView.post {
            cameraView.autoFocus()
        }
    }

    override fun continuousFocus() {
        logger.flush()
        if (!cameraActive) {
            return
        }
        cameraView.setContinuousFocusMode()
    }

    /**
     * Takes a picture.
     *
     * @param focusFirst true to focus the camera before capturing
     */
    override fun takePicture(focusFirst: Boolean) {
        // Delegates with captureFlag false.
        takePicture(focusFirst, false)
    }

    /**
     * Synchronized on this view, so two threads can't interleave state checks. Example: two quick
     * focus-first calls; the first sets PENDING_SHOOT, the second finds a non-IDLE state, resets
     * to IDLE, cancels queued shots, then sets PENDING_SHOOT again and refocuses.
     */
    @Synchronized
    override fun takePicture(focusFirst: Boolean, captureFlag: Boolean) {
        logger.flush()
        // The flag is stored on the host before the license check, so it is kept even when the
        // check fails and no shot is taken.
        cameraHost.captureFlag = captureFlag
        if (!SapManagerHolder.getSapManager().checkLicenseStatus(SdkFeature.NoSdkFeature)) {
            return
        }

        if (state != State.IDLE) {
            state = State.IDLE
            cancelPendingShots()

            // After a conflict is cancelled, an inactive camera ends the call, so no new shot
            // starts.
            if (!cameraActive) {
                return
            }
        }

        if (focusFirst) {
            state = State.PENDING_SHOOT
            autoFocus()
        } else {
            startShooting()
        }
    }

    /**
     * Sets SHOOTING before posting, so a takePicture arriving meanwhile treats the shot as in
     * flight and cancels it. The shot is configured to process the picture and notify callbacks,
     * then posted as a GenericTask to the shared background handler.
     */
    internal fun startShooting() {
        state = State.SHOOTING
        try {
            val cameraParameters: Camera.Parameters? = cameraView.cameraParameters
            val shot = ShotConfig().apply {
                host = cameraHost
                processPicture = true
                notifyCallbacks = true
            }
            cameraParameters?.flashMode
            synchronized(cameraView) {
                cameraView.logger.flush()
                CameraView.backgroundHandler.post(GenericTask(cameraView, 0x0, shot))
            }
        } catch (exc: IllegalStateException) {
            state = State.IDLE
            cancelPendingShots()
        }
    }

    /**
     * Release camera
     * This function must be called from the main thread.
     */
    fun releaseCamera() {
        // Throws IllegalStateException when called off the main thread.
        check(Looper.myLooper() == Looper.getMainLooper()) { "Method must be called from the main thread" }
        logger.flush()
        if (!cameraActive) {
            return
        }

        // Cleared before the preview stops and callbacks fire, so a callback that calls back into
        // this view sees an inactive camera.
        cameraActive = false
        state = State.IDLE
        cameraView.stopPreview()
        cameraStateCallbacks.forEach(CameraStateCallback::onCameraStopped)
    }

    /**
     * Open camera
     * This function must be called from the main thread.
     */
    fun openCamera() {
        check(Looper.myLooper() == Looper.getMainLooper()) { "Method must be called from the main thread" }
        logger.flush()
        if (cameraActive) {
            return
        }

        // If the silent license check fails, the preview still resumes and onCameraStarted still
        // fires, but the gated methods stay no-ops, and a later openCamera call tries again
        // because the camera is still inactive.
        cameraActive = SapManagerHolder.getSapManager().checkLicenseStatusSilently(SdkFeature.NoSdkFeature)
        state = State.IDLE
        cameraView.onResume()
        cameraStateCallbacks.forEach(CameraStateCallback::onCameraStarted)
    }

    /**
     * Get a list of supported picture sizes.
     *
     * @return list of supported picture sizes
     */
    val supportedPictureSizes: List<Camera.Size>
        get() {
            logger.flush()
            // Returns an empty list when no camera parameters exist yet or the size list is null.
            return cameraView.cameraParameters?.supportedPictureSizes.orEmpty()
        }

    val supportedPreviewSizes: List<Camera.Size>
        get() {
            logger.flush()
            return cameraView.cameraParameters?.supportedPreviewSizes.orEmpty()
        }

    @Suppress("UNCHECKED_CAST")
    override fun <T : FrameFilter> getAttachedFrameHandler(clazz: Class<T>): T? {
        val previewBuffer = cameraView.previewBuffer as PreviewFrameDispatcher
        previewBuffer.owner.logger.flush()
        // Matches the exact class only, so a subclass of clazz isn't found; the first match wins,
        // and the safe cast yields null rather than throwing.
        return previewBuffer.frameHandlers.find { it.javaClass == clazz } as? T
    }

    /**
     * Exposes the camera view's buffer typed as FrameSource, without the dispatcher cast used
     * elsewhere.
     */
    val previewBuffer: FrameSource
        get() = cameraView.previewBuffer

    override fun setCameraOpenCallback(cameraOpenCallback: CameraOpenedListener) {
        logger.flush()
        cameraView.setCameraOpenCallback(cameraOpenCallback)
    }

    override fun removeCameraStateCallback(cameraStateCallback: CameraStateCallback) {
        logger.flush()
        cameraStateCallbacks.remove(cameraStateCallback)
    }

    override fun removeFrameHandler(frameHandler: FrameFilter) {
        val previewBuffer = cameraView.previewBuffer as PreviewFrameDispatcher
        previewBuffer.owner.logger.flush()
        // Removal locks the dispatcher's list of frame handlers.
        synchronized(previewBuffer.frameHandlers) {
            previewBuffer.frameHandlers.remove(frameHandler)
        }
    }

    override fun removePictureCallback(pictureCallback: FrameListener) {
        logger.flush()
        cameraView.logger.flush()
        val host = cameraView.cameraHost as GalleroCameraHost
        host.logger.flush()
        synchronized(host.frameHandlers) {
            host.frameHandlers.remove(pictureCallback)
        }
    }

    override fun removeTakePictureCallback(takePictureCallback: TakePictureCallback) {
        logger.flush()
        takePictureCallbacks.remove(takePictureCallback)
    }

    override fun setAutoFocusOnTouch(autoFocusOnTouch: Boolean) {
        cameraView.setAutoFocusOnTouch(autoFocusOnTouch)
    }

    fun setAutoFocusSound(enabled: Boolean) {
        logger.flush()
        cameraHost.autoFocusSoundEnabled = enabled
    }

    override fun setCameraModule(cameraModule: CameraModule) {
        logger.flush()
        cameraView.setCameraModule(cameraModule)
    }

    /**
     * Passing null clears the callback, after which focus and capture notifications are dropped.
     */
    override fun setCaptureCallback(captureCallback: CaptureCallback?) {
        this.captureCallback = captureCallback
    }

    /**
     * This setting, like the other Camera 2 options below, only logs a message under Camera 1 and
     * changes nothing.
     */
    override fun setForceMaxSnappingQuality(enabled: Boolean) {
        logger.info("GalleroCameraView", "Camera 1 API doesn't support forced max snapping quality")
    }

    override fun setForceMaxSnappingSize(enabled: Boolean) {
        logger.info("GalleroCameraView", "Camera 1 API doesn't support forced max snapping size")
    }

    override fun setOpticalZoomLevel(zoomLevel: Float) {
        logger.flush()
        // The level must lie in 0..1 inclusive; for example 1.5 throws and the zoom is left
        // unchanged.
        if (zoomLevel !in 0.0..1.0) {
            throw CameraConfigurationException("Invalid zoom level value ($zoomLevel)!")
        }
        cameraView.setOpticalZoomLevel(zoomLevel)
    }

    override fun setOpticalZoomRange(zoomRange: ZoomRange) {
        logger.flush()
        val (minZoomFactor, maxZoomFactor) = zoomRange
        // Both ends must lie in 0..1 and min must not exceed max; for example (0.8, 0.2) throws.
        if (minZoomFactor !in 0.0f..1.0f || maxZoomFactor !in 0.0f..1.0f || minZoomFactor > maxZoomFactor) {
            throw CameraConfigurationException("Invalid zoom range value!")
        }
        cameraView.setOpticalZoomRange(zoomRange)
    }

    /**
     * Set the size for pictures to be snapped / saved.
     *
     * @param pictureSize picture size
     */
    fun setPictureSize(pictureSize: Camera.Size) {
        logger.flush()
        // Stored on the host and also set as the camera view's default, so both see the same size.
        cameraHost.selectedSize = pictureSize
        cameraView.setDefaultPictureSize(pictureSize)
    }

    override fun setPreviewMode(mode: CameraPreviewMode) {
        logger.flush()
        cameraHost.previewMode = mode
    }

    override fun setPhysicalZoom(zoomLevel: Float) {
        logger.flush()
        cameraView.setAbsoluteZoomValue(zoomLevel)
    }

    /**
     * Set the preferred size for preview.
     *
     * @param previewSize preferred preview size
     */
    fun setPreviewSize(previewSize: Camera.Size) {
        logger.flush()
        cameraHost.cachedPreviewSize = previewSize
        cameraView.setDefaultPreviewSize(previewSize)
    }

    /**
     * Only an Activity context gets its requested orientation changed; for any other context only
     * the view's lock flags change.
     */
    override fun lockToLandscape(keepLocked: Boolean) {
        logger.flush()
        val context = cameraView.context
        if (context is Activity) {
            context.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }
        cameraView.orientationLocked = true
        cameraView.orientationFlag = keepLocked
    }

    override fun lockToPortrait(keepLocked: Boolean) {
        logger.flush()
        val context = cameraView.context
        if (context is Activity) {
            context.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }
        cameraView.orientationLocked = true
        cameraView.orientationFlag = keepLocked
    }

    /**
     * Clears both lock flags, lets the Activity rotate freely, and stops the orientation listener.
     * It then posts an orientation task to the camera view.
     */
    override fun unlockOrientation() {
        logger.flush()
        cameraView.orientationLocked = false
        cameraView.orientationFlag = false
        val context = cameraView.context
        if (context is Activity) {
            context.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
        cameraView.orientationListener.disable()
        cameraView.post(OrientationEventRunnable(cameraView, 0x3))
    }

    /**
     * Enable/disable taking pictures with shutter sound.
     *
     * @param enabled true to enable shutter sound
     */
    override fun setShutterSound(enabled: Boolean) {
        logger.flush()
        cameraView.setShutterSound(enabled)
    }

    override fun setSnappingAutoAdjustment(enabled: Boolean) {
        logger.info("GalleroCameraView", "Camera 1 API doesn't support snapping auto adjustment")
    }

    /**
     * Goes straight to the absolute zoom setter, without the 0..1 check that setOpticalZoomLevel
     * applies.
     */
    override fun setUiZoomLevel(zoomLevel: Float) {
        setPhysicalZoom(zoomLevel)
    }

    override fun lockMinFocusDistance(lock: Boolean) {
        logger.info("GalleroCameraView", "Camera 1 API doesn't support min focus distance lock!")
    }

    /**
     * Start camera preview
     */
    @Synchronized
    override fun startPreview() {
        logger.flush()
        if (!cameraActive) {
            return
        }

        // Resets to IDLE without cancelling queued shots, then restarts the camera view's preview.
        state = State.IDLE
        cameraView.restartPreview()
    }

    @Synchronized
    override fun stopPreview() {
        logger.flush()
        if (!cameraActive) {
            return
        }

        state = State.IDLE
        cameraView.logger.flush()
        // The stop is posted only while the preview runs, and it runs later on the background
        // handler, so stopPreview returns before the preview has stopped.
        if (cameraView.previewRunning) {
            CameraView.backgroundHandler.post(CameraRunnable(cameraView, 0x2))
        }
    }

    override fun restartPreview() {
        stopPreview()
        startPreview()
    }

    /**
     * Enable/disable device flash light.
     *
     * @param enable `true` to enable flash
     */
    override fun useFlash(enable: Boolean) {
        logger.flush()
        if (!cameraActive) {
            return
        }

        val cameraParameters: Camera.Parameters = cameraView.cameraParameters ?: return
        val flashModes: List<String> = cameraParameters.supportedFlashModes ?: return
        // Leaves the setting untouched when there is no flash mode or the only mode is off; for
        // example ["off"] returns, while ["off","torch"] goes on.
        if (flashModes.isEmpty() || (1 == flashModes.size && flashModes[0] == Camera.Parameters.FLASH_MODE_OFF)) {
            return
        }

        // Torch mode keeps the light on steadily, rather than flashing once at capture.
        cameraView.flashMode = if (enable) Camera.Parameters.FLASH_MODE_TORCH else Camera.Parameters.FLASH_MODE_OFF
    }

    /**
     * Reads the camera view's current mode directly and isn't gated on cameraActive.
     */
    override fun isFlashEnabled(): Boolean = cameraView.flashMode == Camera.Parameters.FLASH_MODE_TORCH

    override fun usePinchToZoom(enabled: Boolean) {
        logger.flush()
        // The detector is rebuilt after the flag changes, so pinch handling follows the new
        // setting.
        cameraView.touchZoomEnabled.set(enabled)
        cameraView.setupScaleGestureDetector()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Posts a task to the flash overlay once this view leaves the window.
        snapAnimationView.post(SnapFlashRunnable(snapAnimationView, 0x1))
    }

    /**
     * After the normal layout, every child after index 0 is sized to at most the preview surface
     * (the camera view's first child) and placed on its exact bounds. Overlays therefore cover the
     * preview rather than the whole frame; for example, a 1080x1440 surface at top 240 puts the
     * flash view at (0, 240, 1080, 1680).
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        logger.flush()
        super.onLayout(changed, left, top, right, bottom)

        val child: ViewGroup = cameraView
        // Skips the overlay pass while the camera view has no child yet.
        val view: View = child.getChildAt(0) ?: return
        val childCount = childCount
        var i = 1
        val widthMeasureSpec = MeasureSpec.makeMeasureSpec(view.getWidth(), MeasureSpec.AT_MOST)
        val height = MeasureSpec.makeMeasureSpec(view.getHeight(), MeasureSpec.AT_MOST)
        while (i < childCount) {
            val v = getChildAt(i)

            // Any FocusableCameraView found after index 0 is left with its normal layout.
            if (v !is FocusableCameraView) {
                v.measure(widthMeasureSpec, height)
                v.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom())
            }
            i++
        }
    }
}
