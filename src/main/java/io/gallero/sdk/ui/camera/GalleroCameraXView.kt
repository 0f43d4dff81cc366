/*
 * Hosts a CameraX preview inside a FrameLayout and drives preview, still capture and per-frame
 * analysis from one view. After attach, a posted task waits for the preview's display and requests
 * a ProcessCameraProvider. When the provider is ready, bindCamera picks a lens selector,
 * optionally through the extensions manager. bindUseCases then builds and binds the preview,
 * capture and analysis use cases, sizes the finder and polygon views, and wires touch focus and
 * pinch zoom. Analysis frames go to the inner FrameAnalyzer, which copies them to NV21, computes
 * finder and visible crops and offers them to frame handlers in order until one accepts. Three
 * single-thread executors run capture I/O, analysis and handler work; they are shut down on detach
 * and recreated on the next attach.
 */
package io.gallero.sdk.ui.camera

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.hardware.display.DisplayManager
import android.media.ImageReader
import android.os.Build
import android.util.AttributeSet
import android.util.Size
import android.view.MotionEvent
import android.view.OrientationEventListener
import android.view.ScaleGestureDetector
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.camera.camera2.interop.Camera2Interop
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.FocusMeteringResult
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageProxy
import androidx.camera.core.MeteringPointFactory
import androidx.camera.core.Preview
import androidx.camera.core.TorchState
import androidx.camera.core.UseCase
import androidx.camera.core.impl.ImageOutputConfig
import androidx.camera.extensions.ExtensionMode
import androidx.camera.extensions.ExtensionsManager
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.core.content.ContextCompat
import com.google.common.util.concurrent.ListenableFuture

import com.dallemex.dallemex.R
import app.callback.SnapTakePictureCallback
import app.camera.CameraOpenedListener
import app.camera.CameraParametersSetter
import app.camera.CameraStateCallback
import app.camera.CaptureCallback
import app.camera.Frame
import app.camera.FrameFilter
import app.camera.FrameListener
import app.camera.SnapFlashRunnable
import app.camera.TakePictureCallback
import log.LoggerHolder
import app.util.ContextUtils


import io.gallero.sap.SdkFeature
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.camera.SnapFlashView
import io.gallero.sdk.camera.ZoomRange
import io.gallero.sdk.exceptions.camera.CameraConfigurationException
import io.gallero.sdk.ui.BasePolygonView
import io.gallero.sdk.ui.camera.util.CameraImageUtils
import io.gallero.sdk.ui.camera.util.FinderViewAttributeHandler
import io.gallero.sdk.ui.camera.util.FinderViewAttributeHandlerImpl
import io.gallero.sdk.ui.camera.util.PreviewImageUtil
import io.gallero.sdk.ui.camera.util.ScaleTypeTransform
import io.gallero.sdk.util.log.Logger

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

import sap.SapManagerHolder

/**
 * Camera view based on the Android CameraX library.
 */
class GalleroCameraXView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : FrameLayout(context, attrs), IGalleroCameraView, UiZoomDelegate, FinderViewAttributeHandler {
    companion object {
        const val TAG: String = "GalleroCameraXView"

        const val FLAG_ENABLED = 1
        const val JPEG_QUALITY = 100
        const val ONE_SECOND_MS = 1000
        /**
         * Half the side, in view pixels, of the square drawn around a tap by showFocusRect; a tap
         * at (300, 400) gives the rectangle (225, 325)–(375, 475).
         */
        const val TOUCH_FOCUS_RADIUS = 75
        /**
         * Auto-cancel duration given to every FocusMeteringAction built here, both the tap focus
         * in focusOnTouch and the centre focus in focusCenter.
         */
        const val AUTOFOCUS_TIMEOUT_SECONDS: Long = 5
        /**
         * Length of the fade from opaque to transparent applied to a visible frozen overlay once
         * streaming starts.
         */
        const val FROZEN_FADE_MS = 250L
        /**
         * Split point used by targetAspectRatio rather than a candidate ratio: preferred sizes
         * wider than 5:3 select 1, all others select 0.
         */
        const val RATIO_5_3 = 5.0 / 3.0
        /**
         * Candidate ratios that preferredPreviewSize snaps the view's long-to-short side ratio to.
         */
        const val RATIO_16_9 = 16.0 / 9.0
        const val RATIO_4_3 = 4.0 / 3.0
        const val RATIO_1_1 = 1.0

        /**
         * Multiplier applied to both sides of the preferred size in applyTargetResolution, so the
         * cap it sets is 100 times the view's own measured size on each side.
         */
        const val DEFAULT_SCALE_100 = 100

        /**
         * Compared with Build.MANUFACTURER, ignoring case, in resolveImplementationMode.
         */
        const val MANUFACTURER_XIAOMI = "Xiaomi"

        /**
         * Right angles that OrientationListener.roundToRightAngle snaps a sensor reading to, tried
         * in this order.
         */
        @JvmField
        val ROTATION_DEGREES = intArrayOf(0, 90, 180, 270)
    }

    /**
     * Callback invoked once a one-shot auto-focus has finished.
     */
    interface AutoFocusCallback {
        fun onAutoFocusCompleted()
    }

    /**
     * Reads the finder view id from the layout attributes; getFinderViewId delegates to it and the
     * finderView lookup searches for that id.
     */
    private val finderViewAttributeHandler: FinderViewAttributeHandlerImpl = FinderViewAttributeHandlerImpl(context, attrs)

    /**
     * Filled by updateSupportedSizes from the stream configuration of the first camera whose
     * facing matches lensFacing, and left unchanged when none matches. applyResolution only reads
     * these arrays when forceMaxSnappingSize is set.
     */
    var supportedPreviewSizes: Array<Size> = arrayOf()
    /**
     * Taken from the ImageReader outputs, while the preview sizes come from the SurfaceHolder
     * outputs.
     */
    var supportedPictureSizes: Array<Size> = arrayOf()
    private var captureCallback: CaptureCallback? = null

    /**
     * When nothing was assigned, each read looks the owner up again from the context, so it can
     * still be null; bindUseCases then binds nothing and takePicture skips its lifecycle check.
     */
    var lifecycleOwner: LifecycleOwner? = null
        get() = field ?: ContextUtils.findLifecycleOwner(context)

    /**
     * Optional size requests that applyResolution feeds into the preview, analysis and capture
     * builders; null means a size derived from the view's measurements.
     */
    private var previewFrameSize: Size? = null
    private var analyzerFrameSize: Size? = null
    private var pictureSize: Size? = null
    private val frozenPreviewView: ImageView
    internal val logger: Logger = LoggerHolder.logger
    private val previewView: PreviewView
    private lateinit var cameraProvider: ProcessCameraProvider
    private var cameraManager: CameraManager? = null
    private var focusOnTouchEnabled: Boolean = true
    private val focusPaint: Paint = Paint()
    private var focusRect: Rect? = null
    internal var capturedAutomatically: Boolean = false
    /**
     * Preview surface resolution recorded after the last bind, before any swap of its sides.
     */
    private var previewResolution: Size? = null
    /**
     * Taken from previewView after each bind; until then tap focus and centre focus build no
     * metering point and start no action.
     */
    private var meteringPointFactory: MeteringPointFactory? = null
    /**
     * Read by onPreviewTouched on every touch and by updatePinchToZoom when the detector is
     * created or dropped.
     */
    private val pinchToZoomEnabled: AtomicBoolean = AtomicBoolean(true)
    private var scaleGestureDetector: ScaleGestureDetector? = null
    /**
     * Allowed linear zoom band within [0, 1]; pinch zoom is clamped to it, and setOpticalZoomRange
     * moves the current zoom into it.
     */
    private var zoomRange: ZoomRange = ZoomRange(0f, 1f)
    /**
     * -1 means never set; a set value is stored here so that bindUseCases can apply it again to
     * each newly bound camera.
     */
    private var opticalZoomLevel: Float = -1f
    private var physicalZoom: Float = -1f
    private var previewDisplayId = -1
    /**
     * Passed unchanged to requireLensFacing and compared with LENS_FACING in isSelectedLensFacing;
     * setCameraModule writes 1 for BACK and 0 for both front modules.
     */
    private var lensFacing = 1

    private var selectedCameraModule = CameraModule.BACK

    /**
     * Read only while the preview builder is being set up, so a change takes effect at the next
     * bind.
     */
    private val minFocusDistanceLocked = AtomicBoolean(false)
    private var imageCapture: ImageCapture? = null
    private var preview: Preview? = null
    private var imageAnalysis: ImageAnalysis? = null
    /**
     * One analyzer instance is reused for every bind, so registered frame handlers survive
     * rebinding.
     */
    private val frameAnalyzer = FrameAnalyzer()
    private var camera: Camera? = null

    /**
     * Each adapter is also added as an observer of the lifecycle owner; removeCameraStateCallback
     * removes every adapter that wraps the given callback, matched by identity.
     */
    private val cameraStateCallbacks = LinkedHashSet<CameraStateCallbackAdapter>()
    /**
     * Insertion-ordered sets: adding the same listener twice keeps a single entry.
     */
    internal val pictureCallbacks = LinkedHashSet<FrameListener>()
    private val takePictureCallbacks = LinkedHashSet<TakePictureCallback>()
    private var cameraOpenCallback: CameraOpenedListener = CameraOpenedListener.LISTENER_FACTORY
    private var cameraPreviewMode: CameraPreviewMode = CameraPreviewMode.FILL_IN
    /**
     * bindUseCases enables the orientation listener only when the screen is locked and the picture
     * is not, so capture rotation keeps following the device inside a locked screen.
     */
    private var orientationLocked = false
    private var pictureOrientationLocked = false
    /**
     * Read from dimension resources in init and passed unchanged into every Frame.
     */
    private var finderInnerThreshold: Int
    private var finderOuterThreshold: Int
    /**
     * Written on the frame executor thread with the finder's relative corners, clockwise from
     * top-left, or an empty list when no visible finder exists.
     */
    internal var detectedCorners: List<PointF> = emptyList()

    /**
     * Backing field for delayAfterFocusCompleteMs.
     */
    private var focusCompleteDelayMs: Long = 20

    /**
     * Resolved on first use, which happens in onAttachedToWindow.
     */
    private val displayManager: DisplayManager by lazy {
        context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
    }

    /**
     * cameraExecutor runs capture I/O, focus result listeners and the capture callback;
     * analysisExecutor runs the analyzer; frameExecutor runs handler work, so the analyzer thread
     * can close the image and return before any handler runs.
     */
    internal var cameraExecutor = createExecutor()
    private var analysisExecutor = createExecutor()
    private var frameExecutor = createExecutor()

    /**
     * Pushes the new rotation to all three use cases when the view's own display changes; changes
     * on other displays are ignored.
     */
    private val displayListener: DisplayManager.DisplayListener = object : DisplayManager.DisplayListener {
        @SuppressLint("UnsafeOptInUsageError")
        override fun onDisplayChanged(id: Int) {
            // display is the View property; it is null while the view is detached.
            if (display != null && id == display.displayId) {
                val rotation = display.rotation
                imageCapture?.targetRotation = rotation
                preview?.let {
                    it.targetRotation = rotation
                }
                imageAnalysis?.let {
                    it.targetRotation = rotation
                }
            }
        }

        override fun onDisplayAdded(displayId: Int) {}
        override fun onDisplayRemoved(displayId: Int) {}
    }

    internal val snapFlashView: SnapFlashView

    /**
     * Set on the first STREAMING state and cleared by IDLE or null, so onCameraOpened fires once
     * per start of the stream.
     */
    private var cameraOpened: Boolean = false

    /**
     * Read only while use cases are built, so a change needs a rebind to take effect.
     */
    private var forceMaxSnappingSize = false
    private var forceMaxSnappingQuality = false
    private var snappingAutoAdjustment = false

    /**
     * Stays null in edit mode.
     */
    private var orientationListener: OrientationListener? = null

    /**
     * Evaluated on every access: searches the parent, then the grandparent, for finderViewId and
     * returns null if neither has it or the view found is not a CameraParametersSetter.
     */
    private val finderView: CameraParametersSetter?
        get() {
            val parent: ViewGroup = parent as? ViewGroup ?: return null
            var result: View? = parent.findViewById(finderViewId)
            if (result == null) {
                val parentOfParent = parent.parent as? ViewGroup ?: return null
                result = parentOfParent.findViewById(finderViewId) ?: return null
            }
            return result as? CameraParametersSetter
        }

    init {
        // The inflated layout must contain the overlay, preview and flash views looked up below,
        // because the casts after findViewById assume them.
        inflate(context, R.layout.gallero_camerax_view, this)
        focusPaint.color = ContextCompat.getColor(context, android.R.color.white)
        focusPaint.style = Paint.Style.STROKE
        focusPaint.strokeWidth = resources.getDimension(R.dimen.touch_focus_polygon_width)
        focusPaint.isAntiAlias = true

        finderInnerThreshold = context.resources.getDimensionPixelSize(R.dimen.default_finder_inner_threshold)
        finderOuterThreshold = context.resources.getDimensionPixelSize(R.dimen.default_finder_outer_threshold)

        // Edit mode skips the hardware services: with no orientation listener and no camera
        // manager, size lookup and the minimum focus distance do nothing.
        if (!isInEditMode) {
            orientationListener = OrientationListener(context)
        }

        frozenPreviewView = findViewById<View>(R.id.frozen_preview_overlay_view) as ImageView
        previewView = findViewById<View>(R.id.camera_preview_view) as PreviewView
        // Chosen once here; setCameraModule can later switch to COMPATIBLE for the FRONT module.
        previewView.implementationMode = resolveImplementationMode()

        // Observed only when the context yields a lifecycle owner at construction time; without
        // one, onStreamStateChanged never runs, so the open callback never fires and the frozen
        // overlay never fades.
        ContextUtils.findLifecycleOwner(context)?.let {
            previewView.previewStreamState.observe(it) { state -> onStreamStateChanged(state) }
        }

        if (!isInEditMode) {
            cameraManager = context.applicationContext.getSystemService(Context.CAMERA_SERVICE) as CameraManager
            updateSupportedSizes()
        }

        snapFlashView = findViewById<View>(R.id.flashView) as SnapFlashView
        // Kept hidden until a flash is shown.
        snapFlashView.visibility = View.GONE
    }

    /**
     * Setter to change the scale type of the camera preview
     */
    override fun setPreviewMode(previewMode: CameraPreviewMode) {
        // The scale type picks this up at the next attach and finder and polygon sizing at the
        // next bind, while getVisibleRect and getFinderRect read it for every frame.
        this.cameraPreviewMode = previewMode
    }

    override fun setCaptureCallback(captureCallback: CaptureCallback?) {
        this.captureCallback = captureCallback
    }

    override fun setCameraOpenCallback(cameraOpenCallback: CameraOpenedListener) {
        this.cameraOpenCallback = cameraOpenCallback
    }

    /**
     * Bounds are inclusive: 1.5 throws before anything is stored, while 0.5 is stored, applied at
     * once if a camera is bound, and applied again after each bind.
     */
    override fun setOpticalZoomLevel(zoomLevel: Float) {
        // The zoom level has to be within [0, 1].
        val isZoomValid = (0 <= zoomLevel && zoomLevel <= 1)
        if (!isZoomValid) {
            throw CameraConfigurationException("Invalid zoom level value ($zoomLevel)!")
        }

        this.opticalZoomLevel = zoomLevel
        this.camera?.cameraControl?.setLinearZoom(zoomLevel)
    }

    /**
     * Both ends must lie in [0, 1] with min not above max: (0.2, 0.8) passes and (0.8, 0.2)
     * throws. When a camera is bound, a current zoom of 0.9 is pulled down to 0.8; with no camera
     * the range is only stored.
     */
    override fun setOpticalZoomRange(zoomRange: ZoomRange) {
        val isMinZoomValid = (0 <= zoomRange.minZoomFactor && zoomRange.minZoomFactor <= 1)
        val isMaxZoomValid = (0 <= zoomRange.maxZoomFactor && zoomRange.maxZoomFactor <= 1)
        if (!isMinZoomValid || !isMaxZoomValid || (zoomRange.minZoomFactor > zoomRange.maxZoomFactor)) {
            throw CameraConfigurationException("Invalid zoom range value!")
        }

        this.zoomRange = zoomRange

        val camera = this.camera ?: return
        // An unknown zoom state counts as 0, so any positive minimum then triggers a move up to
        // that minimum.
        val currentZoom = camera.cameraInfo.zoomState.value?.linearZoom ?: 0f

        if (currentZoom < zoomRange.minZoomFactor) {
            setOpticalZoomLevel(zoomRange.minZoomFactor)
        }

        if (currentZoom > zoomRange.maxZoomFactor) {
            setOpticalZoomLevel(zoomRange.maxZoomFactor)
        }
    }

    /**
     * Reports the torch state held by CameraX; false before the first bind.
     */
    override fun isFlashEnabled(): Boolean {
        val camera = this.camera ?: return false
        val torchState = camera.cameraInfo.torchState
        return torchState.value == TorchState.ON
    }

    override fun setForceMaxSnappingSize(enabled: Boolean) {
        this.forceMaxSnappingSize = enabled
    }

    override fun setForceMaxSnappingQuality(enabled: Boolean) {
        this.forceMaxSnappingQuality = enabled
    }

    override fun setSnappingAutoAdjustment(enabled: Boolean) {
        this.snappingAutoAdjustment = enabled
    }

    /**
     * Controls auto focus on touch events.
     *
     * @param autoFocusOnTouch Set to true to enable auto focus on touch.
     */
    override fun setAutoFocusOnTouch(autoFocusOnTouch: Boolean) {
        this.focusOnTouchEnabled = autoFocusOnTouch
    }

    override fun setShutterSound(value: Boolean) {}

    override var delayAfterFocusCompleteMs: Long
        set(delayMs) {
        this.focusCompleteDelayMs = delayMs
    }

        get() {
        return this.focusCompleteDelayMs
    }

    /**
     * Changes the lens used by the next bind and reloads the supported sizes for it, but does not
     * rebind by itself.
     */
    override fun setCameraModule(cameraModule: CameraModule) {
        this.selectedCameraModule = cameraModule
        val facing = when (cameraModule) {
            CameraModule.BACK -> 1
            CameraModule.FRONT, CameraModule.FRONT_MIRRORED -> 0
        }
        lensFacing = facing
        if (cameraModule == CameraModule.FRONT) {
            previewView.implementationMode = PreviewView.ImplementationMode.COMPATIBLE
        }
        updateSupportedSizes()
    }

    /**
     * Takes effect only when the preview builder is next set up in bindUseCases.
     */
    override fun lockMinFocusDistance(lock: Boolean) {
        minFocusDistanceLocked.set(lock)
    }

    /**
     * Centre focus with no completion callback.
     */
    override fun autoFocus() {
        focusCenter(null)
    }

    /**
     * Drops any running tap or centre focus action.
     */
    override fun continuousFocus() {
        camera?.cameraControl?.cancelFocusAndMetering()
    }

    override fun addCameraStateCallback(cameraStateCallback: CameraStateCallback) {
        val adapter = CameraStateCallbackAdapter(cameraStateCallback)
        lifecycleOwner?.lifecycle?.addObserver(adapter)
        cameraStateCallbacks.add(adapter)
    }

    override fun removeCameraStateCallback(cameraStateCallback: CameraStateCallback) {
        logger.flush()
        // Filtering into a new list first lets the loop remove entries from the set while it runs.
        cameraStateCallbacks.filter { it.callback === cameraStateCallback }.forEach {
            lifecycleOwner?.lifecycle?.removeObserver(it)
            cameraStateCallbacks.remove(it)
        }
    }

    @Synchronized
    override fun addFrameHandler(frameHandler: FrameFilter) {
        frameAnalyzer.addFrameHandler(frameHandler)
    }

    @Synchronized
    override fun removeFrameHandler(frameHandler: FrameFilter) {
        frameAnalyzer.removeFrameHandler(frameHandler)
    }

    /**
     * Matches only the exact runtime class, not subclasses.
     */
    override fun <T : FrameFilter> getAttachedFrameHandler(clazz: Class<T>): T? {
        logger.flush()
        return frameAnalyzer.getFrameHandler(clazz)
    }

    override fun addPictureCallback(pictureCallback: FrameListener) {
        logger.flush()
        pictureCallbacks.add(pictureCallback)
    }

    override fun removePictureCallback(pictureCallback: FrameListener) {
        logger.flush()
        pictureCallbacks.remove(pictureCallback)
    }

    override fun addTakePictureCallback(cameraTakePictureCallback: TakePictureCallback) {
        logger.flush()
        takePictureCallbacks.add(cameraTakePictureCallback)
    }

    override fun removeTakePictureCallback(cameraTakePictureCallback: TakePictureCallback) {
        logger.flush()
        takePictureCallbacks.remove(cameraTakePictureCallback)
    }

    /**
     * Without a provider, only the overlay is hidden, and binding happens once the provider future
     * completes after attach. With a provider, the camera is bound only if the current preview is
     * not already bound.
     */
    override fun startPreview() {
        // Binds the camera only if the preview is not bound yet.
        if (::cameraProvider.isInitialized) {
            val preview = this.preview
            val hasPreview = preview != null && cameraProvider.isBound(preview)
            if (!hasPreview) {
                bindCamera()
            }
        }
        // Posted, so the overlay change runs on the UI thread after this call returns.
        post { hideFrozenPreview() }
    }

    /**
     * Shows the last preview image as a still overlay and releases all use cases; the provider
     * check avoids reading the lateinit field before it is set.
     */
    override fun stopPreview() {
        post { showFrozenPreview() }
        if (::cameraProvider.isInitialized) unbindUseCases()
    }

    /**
     * Always rebinds when the provider exists, since stopPreview has unbound the preview.
     */
    override fun restartPreview() {
        stopPreview()
        startPreview()
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun lockToLandscape(lockPicture: Boolean) {
        if (context is Activity) {
            (context as Activity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }
        orientationLocked = true
        pictureOrientationLocked = lockPicture
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun lockToPortrait(lockPicture: Boolean) {
        if (context is Activity) {
            (context as Activity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }
        orientationLocked = true
        pictureOrientationLocked = lockPicture
    }

    /**
     * Also stops the orientation listener at once, whereas locking only enables it at the next
     * bind.
     */
    override fun unlockOrientation() {
        orientationLocked = false
        pictureOrientationLocked = false
        if (context is Activity) {
            (context as Activity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
        orientationListener?.disable()
    }

    override fun takePicture(acquireFocus: Boolean) {
        takePicture(acquireFocus, false)
    }

    /**
     * Returns silently while the lifecycle is below STARTED; with no owner this check is skipped.
     * A failed license check cancels the take-picture callbacks instead of capturing. With
     * acquireFocus, the capture is left to the centre-focus completion callback; otherwise it
     * starts at once.
     */
    override fun takePicture(acquireFocus: Boolean, isCapturedAutomatically: Boolean) {
        val lifecycle = lifecycleOwner?.lifecycle
        if (lifecycle != null) {
            val lifecycleState = lifecycle.currentState
            if (!lifecycleState.isAtLeast(Lifecycle.State.STARTED)) {
                return
            }
        }

        // Recorded even when the license check below then stops the capture.
        this.capturedAutomatically = isCapturedAutomatically

        if (!SapManagerHolder.getSapManager().checkLicenseStatus(SdkFeature.NoSdkFeature)) {
            cancelTakePictureCallbacks()
            return
        }

        if (acquireFocus) {
            focusCenter(TakePictureAutoFocusCallback(this))
        } else {
            tryTakePicture()
        }
    }

    /**
     * Shows the last preview frame and unbinds the preview use case.
     */
    fun freezePreview() {
        // Unlike stopPreview, only the preview is unbound; capture and analysis stay bound.
        post { showFrozenPreview() }

        if (::cameraProvider.isInitialized) {
            preview?.let { cameraProvider.unbind(it) }
        }
    }

    /**
     * Treats every registered take-picture callback as a SnapTakePictureCallback; for each one it
     * clears pending handler messages, clears the taking-picture flag and resumes the controller.
     */
    fun cancelTakePictureCallbacks() {
        takePictureCallbacks.forEach {
            val controller = (it as SnapTakePictureCallback).controller
            controller.handler.removeCallbacksAndMessages(null)
            controller.takingPicture.set(false)
            controller.resume()
        }
    }

    /**
     * Rebinds the use cases if the preview is not bound.
     */
    fun unfreezePreview() {
        // When the preview was unbound, all use cases are rebound from scratch; unbindUseCases
        // first clears the old references.
        if (::cameraProvider.isInitialized) {
            val preview = this.preview
            val hasPreview = preview != null && cameraProvider.isBound(preview)
            if (!hasPreview) {
                unbindUseCases()
                bindCamera()
            }
        }
        post { hideFrozenPreview() }
    }

    override fun useFlash(useFlash: Boolean) {
        this.camera?.cameraControl?.enableTorch(useFlash)
    }

    /**
     * Stored first so that bindUseCases can apply it again. Ratios outside the camera's range are
     * clamped: with a range of 1 to 8, 0.5 sets 1 and 10 sets 8. An unknown zoom state gives 1 for
     * both bounds, so every value then becomes 1.
     */
    override fun setPhysicalZoom(zoom: Float) {
        this.physicalZoom = zoom

        this.camera?.let { camera ->
            val maxRatio = (camera.cameraInfo.zoomState.value?.maxZoomRatio ?: 1f)
            val minRatio = (camera.cameraInfo.zoomState.value?.minZoomRatio ?: 1f)
            when {
                zoom <= minRatio -> camera.cameraControl.setZoomRatio(minRatio)
                zoom >= maxRatio -> camera.cameraControl.setZoomRatio(maxRatio)
                else -> camera.cameraControl.setZoomRatio(zoom)
            }
        }
    }

    override fun setUiZoomLevel(zoomLevel: Float) {
        setPhysicalZoom(zoomLevel)
    }

    /**
     * Creates or drops the scale gesture detector to match the flag.
     */
    override fun usePinchToZoom(usePinchToZoom: Boolean) {
        this.pinchToZoomEnabled.set(usePinchToZoom)
        updatePinchToZoom()
    }

    /**
     * Unbinds all use cases from the camera.
     */
    fun unbindUseCases() {
        // Reads the lateinit provider, which throws before initCameraProvider has finished, hence
        // the isInitialized checks in callers. imageAnalysis and camera keep their old values
        // until the next bind replaces them.
        val provider = cameraProvider
        provider.unbindAll()
        preview = null
        imageCapture = null
    }

    @SuppressLint("RestrictedApi", "UnsafeExperimentalUsageError")
    fun initCameraProvider() {
        val context = context
        val providerFuture = ProcessCameraProvider.getInstance(context)
        providerFuture.addListener(
                { onCameraProviderReady(providerFuture) },
                ContextCompat.getMainExecutor(getContext())) // runs on the main thread
    }

    private fun onCameraProviderReady(cameraProviderFuture: ListenableFuture<ProcessCameraProvider>) {
        // get() does not block because the listener runs only after the future has completed; a
        // failed future throws from here.
        cameraProvider = cameraProviderFuture.get()
        bindCamera()
    }

    fun setAnalyzerFrameSize(frameSize: Size) {
        this.analyzerFrameSize = frameSize
    }

    /**
     * Builds the preview, capture and analysis use cases and binds them to the lifecycle owner.
     */
    fun bindUseCases(cameraSelector: CameraSelector) {
        if (this.previewView.display == null) return
        val rotation = this.previewView.display.rotation

        this.unbindUseCases()

        val builder = Preview.Builder()
        builder.setTargetRotation(rotation)
        // Preview and analysis choose from the preview sizes, while capture chooses from the
        // picture sizes.
        applyResolution(builder, this.previewFrameSize, this.supportedPreviewSizes)

        if (this.minFocusDistanceLocked.get()) {
            applyMinFocusDistance(builder)
        }

        this.preview = builder.build()

        val captureBuilder = ImageCapture.Builder()
        captureBuilder.setTargetRotation(rotation)
        captureBuilder.setJpegQuality(JPEG_QUALITY)
        captureBuilder.setIoExecutor(this.cameraExecutor)
        captureBuilder.setCaptureMode(if (!forceMaxSnappingQuality) 1 else 0)
        applyResolution(captureBuilder, this.pictureSize, this.supportedPictureSizes)

        this.imageCapture = captureBuilder.build()

        val analysisBuilder = ImageAnalysis.Builder()
        analysisBuilder.setTargetRotation(rotation)
        analysisBuilder.setBackpressureStrategy(0)
        analysisBuilder.setImageQueueDepth(3)
        applyResolution(analysisBuilder, this.analyzerFrameSize, this.supportedPreviewSizes)

        // applyResolution may set either a target aspect ratio or a target resolution, and a
        // config with both is rejected by CameraX. retrieveOption throws IllegalArgumentException
        // for an option that was never set, so each catch means not set. This check runs before
        // the try block, so its exception reaches the caller.
        val analysisConfig = analysisBuilder.mutableConfig
        var targetAspectRatio: Any? = null
        try {
            targetAspectRatio = analysisConfig.retrieveOption(ImageOutputConfig.OPTION_TARGET_ASPECT_RATIO)
        } catch (e: IllegalArgumentException) {
        }
        if (targetAspectRatio != null) {
            var targetResolution: Any? = null
            try {
                targetResolution = analysisConfig.retrieveOption(ImageOutputConfig.OPTION_TARGET_RESOLUTION)
            } catch (e: IllegalArgumentException) {
            }
            if (targetResolution != null) {
                throw IllegalArgumentException("Cannot use both setTargetResolution and setTargetAspectRatio on the same config.")
            }
        }
        val analysis = analysisBuilder.build()
        val executor = this.analysisExecutor
        val analyzer = this.frameAnalyzer
        analysis.setAnalyzer(executor, analyzer)
        this.imageAnalysis = analysis

        try {
            val owner = this.lifecycleOwner
            if (owner != null) {

                // Binding throws if the selector finds no camera or the use cases cannot be
                // combined; the catch below logs it and leaves the view without a camera.
                this.camera = this.cameraProvider.bindToLifecycle(
                        owner,
                        cameraSelector,
                        this.preview,
                        this.imageCapture,
                        this.imageAnalysis
                )

                this.preview?.setSurfaceProvider(previewView.surfaceProvider)

                // Posted so that the stored zoom is applied after this call returns; the lambda
                // reads camera at the moment it runs.
                if (this.opticalZoomLevel != -1f) {
                    post { camera?.cameraControl?.setLinearZoom(opticalZoomLevel) }
                }

                if (this.physicalZoom != -1f) {
                    post { setPhysicalZoom(physicalZoom) }
                }

                var resolution: Size? = null
                val previewUseCase: UseCase? = this.preview
                val attachedResolution = previewUseCase?.attachedSurfaceResolution
                if (attachedResolution != null) {
                    var size = attachedResolution
                    // Because && binds tighter than ||, sides are swapped when a naturally
                    // portrait display at 0 or 180 degrees gets a wider-than-tall buffer, or any
                    // display at 90 or 270 gets a taller-than-wide one. For example, 1920x1080 on
                    // a naturally portrait display at rotation 0 becomes 1080x1920.
                    val sensorRotationDegrees = ScaleTypeTransform.rotationDegreesFromSurfaceRotation(rotation)

                    if (ScaleTypeTransform.isNaturalPortrait(context, rotation)
                            && (sensorRotationDegrees == 0 || sensorRotationDegrees == 180)
                            && attachedResolution.width > attachedResolution.height
                            ||

                            ((sensorRotationDegrees == 90 || sensorRotationDegrees == 270)
                                    && attachedResolution.height > attachedResolution.width)
                    ) {
                        size = Size(attachedResolution.height, attachedResolution.width)
                    }
                    updateFinderView(size)
                    adjustPolygonView(size)
                    resolution = attachedResolution
                }
                // Keeps the resolution with its sides unswapped, unlike the size given to the
                // finder and polygon views.
                this.previewResolution = resolution

                this.meteringPointFactory = previewView.meteringPointFactory

                if (this.orientationLocked && !this.pictureOrientationLocked) {
                    this.orientationListener?.enable()
                }

                // Installed again after each bind; the listener consumes every touch.
                this.previewView.setOnTouchListener { _, event -> onPreviewTouched(event) }
            }
        } catch (e: Exception) {
            // Binding failures are not propagated.
            logger.logThrowable(e)
        }
    }

    /**
     * With pinch enabled, two or more pointers cancel any focus action and go to the scale
     * detector. Everything else goes to tap focus, including multi-touch when pinch is disabled,
     * and tap focus reacts only to ACTION_DOWN.
     */
    private fun onPreviewTouched(event: MotionEvent): Boolean {
        if (pinchToZoomEnabled.get() && event.pointerCount > 1) {
            continuousFocus()
            this.scaleGestureDetector?.onTouchEvent(event)
        } else {
            focusOnTouch(event)
        }

        return true
    }

    /**
     * Searches the view's own children first, then its siblings, and sizes the first
     * BasePolygonView found; does nothing when neither has one.
     */
    fun adjustPolygonView(previewSize: Size) {
        var polygonView: View? = null
        for (index in 0 until this.childCount) {
            val child = this.getChildAt(index)
            if (child is BasePolygonView) {
                polygonView = child
                break
            }
        }

        if (polygonView == null) {
            val parent: ViewGroup = this.parent as? ViewGroup ?: return

            for (index in 0 until parent.childCount) {
                val siblingView = parent.getChildAt(index)
                if (siblingView is BasePolygonView) {
                    polygonView = siblingView
                    break
                }
            }

            if (polygonView == null) return
        }
        applyPolygonViewMargins(this, polygonView, previewSize)
    }

    /**
     * Selects the camera by lens facing, optionally with the extensions manager, and binds the use cases.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun bindCamera() {
        val selector = CameraSelector.Builder().requireLensFacing(this.lensFacing).build()
        var cameraSelector = selector

        if (snappingAutoAdjustment) {
            val applicationContext = context.applicationContext
            val extensionsManagerFuture = ExtensionsManager.getInstanceAsync(applicationContext, this.cameraProvider)
            extensionsManagerFuture.addListener(
                    {
                        val extensionsManager = extensionsManagerFuture.get()
                        if (extensionsManager.isExtensionAvailable(cameraSelector, ExtensionMode.AUTO)) {
                            cameraSelector = extensionsManager.getExtensionEnabledCameraSelector(cameraSelector, ExtensionMode.AUTO)
                        }
                        bindUseCases(cameraSelector)
                    },
                    ContextCompat.getMainExecutor(context) // runs on the main thread
            )
        } else {
            bindUseCases(selector)
        }
    }

    /**
     * Draws the rectangle even when no metering point factory exists yet. Builder(tapPoint) starts
     * the action at the tapped point, and addPoint adds the same point once more for
     * auto-exposure.
     */
    fun focusOnTouch(motionEvent: MotionEvent) {
        if (motionEvent.action == MotionEvent.ACTION_DOWN && focusOnTouchEnabled) {
            showFocusRect(motionEvent)

            val tapPoint = this.meteringPointFactory?.createPoint(motionEvent.x, motionEvent.y)
            if (tapPoint != null) {
                val builder = FocusMeteringAction.Builder(tapPoint)
                builder.addPoint(tapPoint, FocusMeteringAction.FLAG_AE)
                builder.setAutoCancelDuration(AUTOFOCUS_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                val autoFocusAction = builder.build()

                val future = this.camera?.cameraControl?.startFocusAndMetering(autoFocusAction)
                // The result is posted back to the preview so that paint changes happen on the UI
                // thread. The listener is skipped after detach, because a shut-down executor would
                // discard it without running it.
                if (!cameraExecutor.isShutdown && future != null) {
                    future.addListener(
                            { previewView.post { onTouchFocusFinished(future) } },
                            cameraExecutor
                    )
                }
            }
        }
    }

    /**
     * A failed or cancelled action is shown as a failed focus.
     */
    private fun onTouchFocusFinished(future: ListenableFuture<FocusMeteringResult>) {
        try {
            onFocusResult(future.get().isFocusSuccessful)
        } catch (e: Exception) {
            logger.logThrowable(e)
            onFocusResult(false)
        }
    }

    fun showFocusRect(motionEvent: MotionEvent) {
        // Resetting the paint to white, which also resets its alpha, marks a fresh rectangle;
        // onFocusResult uses this to tell it from one already coloured.
        focusPaint.color = ContextCompat.getColor(context, android.R.color.white)
        val x = motionEvent.x
        val y = motionEvent.y
        this.focusRect = Rect(
            (x - GalleroCameraXView.TOUCH_FOCUS_RADIUS.toFloat()).toInt(),
            (y - GalleroCameraXView.TOUCH_FOCUS_RADIUS.toFloat()).toInt(),
            (x + GalleroCameraXView.TOUCH_FOCUS_RADIUS.toFloat()).toInt(),
            (y + GalleroCameraXView.TOUCH_FOCUS_RADIUS.toFloat()).toInt())
        invalidate()
    }

    fun updateFinderView(previewSize: Size) {
        // The finder lookup needs a parent, so a detached view leaves the finder untouched.
        if (parent != null) {
            finderView?.setCameraParameters(previewSize.width, previewSize.height, cameraPreviewMode)
        }
    }

    /**
     * The scale pair multiplies the container's measured sides, and the margins center the polygon
     * view in what is left. With a 1000x2000 container and a scale of (1, 0.75), the scaled height
     * is 1500, so the top and bottom margins are 250 each. The polygon view must have
     * FrameLayout.LayoutParams.
     */
    fun applyPolygonViewMargins(container: View, polygonView: View, previewSize: Size) {
        val scale = when (cameraPreviewMode) {
            CameraPreviewMode.FIT_IN -> ScaleTypeTransform.getFitScaleWithBufferAspectRatio(container, previewSize)
            CameraPreviewMode.FILL_IN -> ScaleTypeTransform.getFillScaleWithBufferAspectRatio(container, previewSize)
        }
        val containerWidth = container.measuredWidth.toFloat()
        val containerHeight = container.measuredHeight.toFloat()
        val scaledWidth = (scale.first as Number).toFloat() * containerWidth
        val scaledHeight = (scale.second as Number).toFloat() * containerHeight
        val params = polygonView.layoutParams as FrameLayout.LayoutParams
        params.leftMargin = ((containerWidth - scaledWidth) / 2).toInt()
        params.rightMargin = params.leftMargin
        params.topMargin = ((containerHeight - scaledHeight) / 2).toInt()
        params.bottomMargin = params.topMargin
        polygonView.layoutParams = params
    }

    fun releaseFrozenPreview(imageView: ImageView) {
        // Restores alpha after the fade so that the next showFrozenPreview is visible, then
        // recycles the bitmap, which assumes the drawable is a BitmapDrawable.
        imageView.visibility = View.GONE
        imageView.alpha = 1f
        val drawable = imageView.drawable
        if (drawable != null) {
            (drawable as BitmapDrawable).bitmap?.recycle()
        }
        imageView.setImageBitmap(null)
    }

    private fun showFrozenPreview() {
        // previewView.bitmap is null when nothing has been rendered, in which case the overlay is
        // shown empty.
        frozenPreviewView.setImageBitmap(previewView.bitmap)
        frozenPreviewView.visibility = View.VISIBLE
    }

    private fun hideFrozenPreview() {
        frozenPreviewView.visibility = View.GONE
        frozenPreviewView.setImageBitmap(null)
    }

    /**
     * FRONT is mirrored by flipping the preview horizontally; FRONT_MIRRORED is not flipped here
     * but mirrored in the analysis frames. On the first STREAMING after IDLE or null, the open
     * callback fires and a visible frozen overlay fades out and is released.
     */
    private fun onStreamStateChanged(state: PreviewView.StreamState?) {
        when (state) {
            PreviewView.StreamState.STREAMING -> {
                if (selectedCameraModule == CameraModule.FRONT) {
                    previewView.scaleX = -1f
                } else {
                    previewView.scaleX = 1f
                }
                if (!cameraOpened) {
                    cameraOpened = true
                    cameraOpenCallback.onCameraOpened()
                    val frozenView = frozenPreviewView
                    if (frozenView.visibility == View.VISIBLE) {
                        frozenView.animate().setDuration(FROZEN_FADE_MS).alpha(0f)
                                .withEndAction { releaseFrozenPreview(frozenView) }.start()
                    }
                }
            }
            PreviewView.StreamState.IDLE, null -> cameraOpened = false
            else -> {}
        }
    }

    /**
     * Keeps relative coordinates inside [0, 1].
     */
    fun clamp(value: Float): Float {
        if (value < 0) return 0f
        if (value > 1) return 1f
        return value
    }

    /**
     * Returns the part of the preview that is visible in the view, in relative coordinates.
     */
    fun getVisibleRect(previewWidth: Int, previewHeight: Int, previewMode: CameraPreviewMode): RectF {
        // FILL_IN scales the preview up to cover the view and crops the overflow equally on both
        // sides. A 1000x1000 view and a 1280x720 preview give a height ratio of 1.389 against a
        // width ratio of 0.781, so the scaled width is 1777, the crop is 388, and left and right
        // are about 0.218 and 0.782.
        if (previewMode == CameraPreviewMode.FIT_IN) {
            return RectF(0f, 0f, 1f, 1f)
        }

        val parentWidth = measuredWidth
        val parentHeight = measuredHeight

        val aspectRatioHeight = parentHeight / previewHeight.toDouble()
        val aspectRatioWidth = parentWidth / previewWidth.toDouble()
        val scaledWidth: Int
        val scaledHeight: Int

        // Scaling versus scaling + crop
        if (aspectRatioHeight > aspectRatioWidth) {
            scaledWidth = (previewWidth * aspectRatioHeight).toInt()
            scaledHeight = parentHeight
        } else {
            scaledHeight = (previewHeight * aspectRatioWidth).toInt()
            scaledWidth = parentWidth
        }

        val cropWidth = (scaledWidth - parentWidth) / 2
        val cropHeight = (scaledHeight - parentHeight) / 2

        val coordinatesTop = clamp((cropHeight) / scaledHeight.toFloat())
        val coordinatesLeft = clamp((cropWidth) / scaledWidth.toFloat())
        val coordinatesBottom = clamp((scaledHeight - cropHeight) / scaledHeight.toFloat())
        val coordinatesRight = clamp((scaledWidth - cropWidth) / scaledWidth.toFloat())

        return RectF(coordinatesLeft, coordinatesTop, coordinatesRight, coordinatesBottom)
    }

    fun resolveImplementationMode(): PreviewView.ImplementationMode {
        // Matching manufacturers get COMPATIBLE, and all others get PERFORMANCE.
        val defaultMode = PreviewView.ImplementationMode.PERFORMANCE

        return when {
            Build.MANUFACTURER.equals(GalleroCameraXView.MANUFACTURER_XIAOMI, ignoreCase = true) ->
                PreviewView.ImplementationMode.COMPATIBLE

            else -> defaultMode
        }
    }

    fun createExecutor(): ThreadPoolExecutor {
        // One thread and an unbounded queue; DiscardPolicy only matters after shutdown, when new
        // tasks are dropped without an exception.
        return ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue(), ThreadPoolExecutor.DiscardPolicy())
    }

    fun updateSupportedSizes() {
        // Uses the first camera id whose facing matches lensFacing and leaves both arrays
        // unchanged when no camera matches.
        val manager = cameraManager ?: return
        val idList = manager.cameraIdList ?: return

        val cameraId = idList.find { isSelectedLensFacing(it) } ?: return
        val cameraCharacteristics = manager.getCameraCharacteristics(cameraId)

        // Determine which preview & picture sizes are supported.
        val streamConfigurationMap =
                cameraCharacteristics[CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP]
        val supportedCameraPreviewSizes =
                streamConfigurationMap?.getOutputSizes(SurfaceHolder::class.java)
        supportedPreviewSizes = supportedCameraPreviewSizes ?: arrayOf()
        val supportedCameraPictureSizes =
                streamConfigurationMap?.getOutputSizes(ImageReader::class.java)
        supportedPictureSizes = supportedCameraPictureSizes ?: arrayOf()
    }

    fun tryTakePicture() {
        // Does nothing before the first bind or after detach; the capture callback receives this
        // view.
        val imageCapture = this.imageCapture ?: return
        if (cameraExecutor.isShutdown) return
        imageCapture.takePicture(cameraExecutor, TryTakePictureCallback(this))
    }

    /**
     * Performs a one-shot auto-focus at the image center.
     */
    fun focusCenter(callback: AutoFocusCallback?) {
        // The point is the center of the preview's measured size. The callback runs on
        // cameraExecutor when the action ends, whether it succeeded or failed. Without a metering
        // factory, a camera or a live executor, no action starts and the callback is not invoked.
        val centerPoint = this.meteringPointFactory?.createPoint(
                (this.previewView.measuredWidth / 2).toFloat(),
                (this.previewView.measuredHeight / 2).toFloat()
        )
        if (centerPoint != null) {
            val builder = FocusMeteringAction.Builder(centerPoint)
            builder.addPoint(centerPoint, FocusMeteringAction.FLAG_AE)
            builder.setAutoCancelDuration(AUTOFOCUS_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            val autoFocusAction = builder.build()

            val future = this.camera?.cameraControl?.startFocusAndMetering(autoFocusAction)
            if (!cameraExecutor.isShutdown && future != null) {
                future.addListener(
                        { onAutoFocusFinished(future, callback) },
                        cameraExecutor
                )
            }
        }
    }

    private fun onAutoFocusFinished(future: ListenableFuture<FocusMeteringResult>, callback: AutoFocusCallback?) {
        try {
            // get() is called only to surface a failure for the log; the callback fires in finally
            // in either case.
            future.get()
        } catch (e: Exception) {
            logger.logThrowable(e)
        } finally {
            callback?.onAutoFocusCompleted()
        }
    }

    /**
     * Does nothing when no rectangle was shown. If the paint is no longer white, a result was
     * already shown and the rectangle is hidden with zero alpha. Otherwise it turns green or red,
     * and one second later it is hidden if it is still coloured, unless a new tap has reset it to
     * white.
     */
    fun onFocusResult(success: Boolean) {
        if (focusRect != null) {
            if (focusPaint.color != Color.WHITE) {
                focusPaint.alpha = 0
                invalidate()
            } else {
                focusPaint.color = ContextCompat.getColor(
                        context,
                        if (success) android.R.color.holo_green_light else android.R.color.holo_red_light
                )
                invalidate()

                postDelayed({
                    if (focusPaint.color != Color.WHITE) {
                        focusPaint.alpha = 0
                        invalidate()
                    }
                }, ONE_SECOND_MS.toLong())
            }
        }
    }

    /**
     * Checks whether the given camera has the selected lens facing.
     */
    fun isSelectedLensFacing(cameraId: String): Boolean {
        // Without a camera manager, every id counts as a match.
        val manager = cameraManager ?: return true
        val cameraCharacteristics = manager.getCameraCharacteristics(cameraId)
        val facing = cameraCharacteristics[CameraCharacteristics.LENS_FACING]
        return facing != null && facing == lensFacing
    }

    /**
     * Sets the same size for both the preview and the analysis builders.
     */
    fun setCameraFrameSize(frameSize: Size) {
        this.previewFrameSize = frameSize
        this.analyzerFrameSize = frameSize
    }

    fun setPreviewFrameSize(frameSize: Size) {
        this.previewFrameSize = frameSize
    }

    fun setPictureSize(pictureSize: Size) {
        this.pictureSize = pictureSize
    }

    /**
     * Returns the view's larger side paired with the side matching the closest predefined aspect ratio.
     */
    fun preferredPreviewSize(): Size {
        val measuredWidth = this.measuredWidth
        val measuredHeight = this.measuredHeight

        val largerSide = max(measuredWidth, measuredHeight)
        val smallerSide = min(measuredWidth, measuredHeight)

        val actualRatio = largerSide / smallerSide.toDouble()

        val definedRatios = arrayOf(
                GalleroCameraXView.RATIO_4_3,
                GalleroCameraXView.RATIO_16_9,
                GalleroCameraXView.RATIO_1_1
        )

        var closestRatio = GalleroCameraXView.RATIO_1_1
        for (ratio in definedRatios) {
            if (abs(ratio - actualRatio) < abs(closestRatio - actualRatio)) {
                closestRatio = ratio
            }
        }

        return Size(largerSide, (largerSide / closestRatio).toInt())
    }

    fun targetAspectRatio(): Int {
        // A 2340x1316 size has a ratio of 1.778, which is above 1.667, so the result is 1; a 4:3
        // size gives 0.
        val size = preferredPreviewSize()
        return if (size.width.toDouble() / size.height > RATIO_5_3) 1 else 0
    }

    fun toScaleType(previewMode: CameraPreviewMode): PreviewView.ScaleType {
        return when (previewMode) {
            CameraPreviewMode.FIT_IN -> PreviewView.ScaleType.FIT_CENTER
            CameraPreviewMode.FILL_IN -> PreviewView.ScaleType.FILL_CENTER
        }
    }

    @SuppressLint("RestrictedApi")
    fun applyTargetResolution(builder: ImageOutputConfig.Builder<*>, targetResolution: Size?) {
        if (targetResolution != null) {
            builder.setMaxResolution(targetResolution)
        } else {
            val size = preferredPreviewSize()
            builder.setMaxResolution(Size(size.width * DEFAULT_SCALE_100, size.height * DEFAULT_SCALE_100))
            if (size.width == size.height) {
                builder.setTargetResolution(Size(size.width * DEFAULT_SCALE_100, size.height * DEFAULT_SCALE_100))
            } else {
                builder.setTargetAspectRatio(targetAspectRatio())
            }
        }
    }

    fun applyResolution(builder: ImageOutputConfig.Builder<*>, customSize: Size?, sizes: Array<Size>) {
        // A custom size, or else the largest listed size, only caps the resolution; an empty size
        // list leaves the builder with no cap at all.
        if (forceMaxSnappingSize) {
            if (customSize != null) {
                builder.setMaxResolution(customSize)
            } else {
                // Picks the first of the largest sizes by area.
                val largestSize = sizes.maxByOrNull { it.width * it.height }
                if (largestSize != null) {
                    builder.setMaxResolution(largestSize)
                }
            }
        } else {
            applyTargetResolution(builder, customSize)
        }
    }

    /**
     * Sets the autofocus mode request to 0 through Camera2 interop and fixes the lens at the
     * minimum focus distance of the first matching camera, using 0 when the camera reports none.
     */
    fun applyMinFocusDistance(useCaseBuilder: Preview.Builder) {
        val manager = cameraManager ?: return
        val idList = manager.cameraIdList

        val cameraId = idList.find { isSelectedLensFacing(it) } ?: return
        val cameraCharacteristics = manager.getCameraCharacteristics(cameraId)
        val minFocusDistance = cameraCharacteristics.get(CameraCharacteristics.LENS_INFO_MINIMUM_FOCUS_DISTANCE) ?: 0f
        Camera2Interop.Extender(useCaseBuilder).setCaptureRequestOption(CaptureRequest.CONTROL_AF_MODE, 0)
        Camera2Interop.Extender(useCaseBuilder).setCaptureRequestOption(CaptureRequest.LENS_FOCUS_DISTANCE, minFocusDistance)
    }

    fun updatePinchToZoom() {
        // Disabling drops the detector; enabling keeps any detector that already exists.
        if (!pinchToZoomEnabled.get()) {
            scaleGestureDetector = null
            return
        }
        if (scaleGestureDetector == null) {
            val listener = object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
                // Ignores a pinch that would go further past an edge of zoomRange, and a factor of
                // exactly 1. Otherwise the current ratio is multiplied by the factor, then the
                // zoom is clamped back into zoomRange using the linear zoom read afterwards.
                // Returning true makes the detector measure the next factor from this event.
                override fun onScale(detector: ScaleGestureDetector): Boolean {
                    val camera = this@GalleroCameraXView.camera ?: return true
                    val zoomRatio = camera.cameraInfo.zoomState.value?.zoomRatio ?: 1f
                    val gestureDetector = scaleGestureDetector ?: return true
                    val scaleFactor = gestureDetector.scaleFactor
                    val linearZoom = camera.cameraInfo.zoomState.value?.linearZoom ?: 0f
                    if (linearZoom <= zoomRange.minZoomFactor && scaleFactor < 1f
                            || linearZoom >= zoomRange.maxZoomFactor && scaleFactor > 1f
                            || scaleFactor == 1f) {
                        return true
                    }
                    camera.cameraControl.setZoomRatio(zoomRatio * scaleFactor)
                    val newLinearZoom = camera.cameraInfo.zoomState.value?.linearZoom ?: 0f
                    if (newLinearZoom < zoomRange.minZoomFactor) {
                        camera.cameraControl.setLinearZoom(zoomRange.minZoomFactor)
                        return true
                    }
                    if (newLinearZoom > zoomRange.maxZoomFactor) {
                        camera.cameraControl.setLinearZoom(zoomRange.maxZoomFactor)
                    }
                    return true
                }
            }
            scaleGestureDetector = ScaleGestureDetector(context, listener)
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Draws the focus rectangle on top of the children.
        super.dispatchDraw(canvas)
        val rect = this.focusRect
        if (rect != null) {
            canvas.drawRect(rect, focusPaint)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Executors shut down by an earlier detach are replaced, so the view can be detached and
        // attached again.
        if (cameraExecutor.isShutdown) cameraExecutor = createExecutor()
        if (analysisExecutor.isShutdown) analysisExecutor = createExecutor()
        if (frameExecutor.isShutdown) frameExecutor = createExecutor()

        // -1 makes the next orientation reading apply even if the angle has not changed.
        orientationListener?.lastRotation = -1
        displayManager.registerDisplayListener(displayListener, null)

        // Posted because previewView.display can still be null at this point; if it stays null,
        // the camera is not set up for this attach.
        post {
            if (previewView.display != null) {
                previewDisplayId = previewView.display.displayId
                previewView.scaleType = toScaleType(cameraPreviewMode)
                initCameraProvider()
                updatePinchToZoom()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Closes the flash view on detach.
        snapFlashView.post(SnapFlashRunnable(snapFlashView, 1))

        // shutdown lets queued tasks finish but drops new ones, which the isShutdown checks
        // elsewhere rely on.
        cameraExecutor.shutdown()
        analysisExecutor.shutdown()
        frameExecutor.shutdown()
        displayManager.unregisterDisplayListener(displayListener)

        orientationListener?.disable()

        // References are cleared without calling unbind on the provider.
        preview = null
        imageCapture = null
        imageAnalysis = null
    }

    override fun getFinderViewId(): Int = finderViewAttributeHandler.getFinderViewId()

    /**
     * Returns the finder area in relative preview coordinates, or null if no visible finder view is found.
     */
    fun getFinderRect(previewWidth: Int, previewHeight: Int, previewMode: CameraPreviewMode): RectF? {
        if (this.parent != null) {
            val finderView = this.finderView as? FinderOverlayView
            if (finderView != null && finderView.visibility == View.VISIBLE) {
                val parentView = finderView.parent as ViewGroup
                val parentWidth = parentView.measuredWidth
                val parentHeight = parentView.measuredHeight

                val realScanRect = Rect()
                finderView.getDrawingRect(realScanRect)
                parentView.offsetDescendantRectToMyCoords(finderView, realScanRect)
                realScanRect.left += finderView.overlayLeftPadding
                realScanRect.top += finderView.overlayTopPadding
                realScanRect.right -= finderView.overlayRightPadding
                realScanRect.bottom -= finderView.overlayBottomPadding

                val aspectRatioWidth = parentWidth.toDouble() / previewWidth.toDouble()
                val aspectRatioHeight = parentHeight.toDouble() / previewHeight.toDouble()

                val scaledWidth: Int
                val scaledHeight: Int

                val useFillScaleType = previewMode == CameraPreviewMode.FILL_IN
                // Scaling versus scaling + crop
                if (if (useFillScaleType) !(aspectRatioHeight > aspectRatioWidth) else aspectRatioHeight > aspectRatioWidth) {
                    scaledWidth = parentWidth
                    scaledHeight = (previewHeight * aspectRatioWidth).toInt()
                } else {
                    scaledWidth = (previewWidth * aspectRatioHeight).toInt()
                    scaledHeight = parentHeight
                }

                val cropWidth = (scaledWidth - parentWidth) / 2
                val cropHeight = (scaledHeight - parentHeight) / 2

                val fittedTop = (realScanRect.top + cropHeight).toFloat()
                val fittedHeight = scaledHeight.toFloat()
                val fittedLeft = (realScanRect.left + cropWidth).toFloat()
                val fittedWidth = scaledWidth.toFloat()

                val top = clamp(fittedTop / fittedHeight)
                val left = clamp(fittedLeft / fittedWidth)
                val bottom = clamp((cropHeight + realScanRect.bottom) / fittedHeight)
                val right = clamp((cropWidth + realScanRect.right) / fittedWidth)

                return RectF(left, top, right, bottom)
            }
        }
        return null
    }

    /**
     * Analyzes camera frames and forwards those to the attached frame handlers.
     */
    inner class FrameAnalyzer : ImageAnalysis.Analyzer {
        /**
         * Insertion order decides which handler is asked first.
         */
        val frameHandlers = LinkedHashSet<FrameFilter>()
        /**
         * Counts frames taken by analyze and not yet finished on frameExecutor; while it is above
         * zero, new frames are dropped.
         */
        val activeAnalysisCount = AtomicInteger(0)

        /**
         * No preferred resolution or coordinate transform is requested from CameraX.
         */
        override fun getDefaultTargetResolution(): Size? = null
        override fun getTargetCoordinateSystem(): Int = 0
        override fun updateTransform(matrix: Matrix?) {}

        @SuppressLint("RestrictedApi")
        override fun analyze(image: ImageProxy) {
            // The image is closed on every exit path so its buffer goes back to CameraX; dropping
            // frames while busy keeps at most one frame in handler work.
            if (isBusy() || frameHandlers.isEmpty()) {
                image.close()
                return
            }

            activeAnalysisCount.incrementAndGet()

            val sensorRotationDegrees = image.imageInfo.rotationDegrees

            val width = image.width
            val height = image.height

            // Copies the pixels before closing the image, so the buffer is released before any
            // handler runs.
            val nv21 = PreviewImageUtil.convertYUV420toNV21(image)

            image.close()

            // FRONT_MIRRORED mirrors only the analysis frames; the preview itself is not flipped
            // for it.
            val finalFrame = if (selectedCameraModule == CameraModule.FRONT_MIRRORED) {
                mirrorFrame(nv21, width, height, sensorRotationDegrees)
            } else {
                nv21
            }

            // After detach this executor rejects work, so the count is released here; otherwise
            // isBusy would stay true.
            if (frameExecutor.isShutdown) {
                activeAnalysisCount.decrementAndGet()
                return
            }

            frameExecutor.execute {
                try {

                val screenWidth: Int
                val screenHeight: Int
                // Orients the frame size to the screen: at 0 or 180 degrees the larger side
                // becomes the width, at 90 or 270 the smaller. A 1280x720 frame at 90 degrees
                // gives 720x1280.
                if (sensorRotationDegrees == 0 || sensorRotationDegrees == 180) {
                    screenWidth = if (width < height) height else width
                    screenHeight = if (width >= height) height else width
                } else {
                    screenWidth = if (width > height) height else width
                    screenHeight = if (width <= height) height else width
                }

                // Both crops are relative to the screen-oriented size computed above.
                val previewFrameCrop = getFinderRect(
                        screenWidth, screenHeight,
                        this@GalleroCameraXView.cameraPreviewMode
                )

                val cameraFrameCrop = getVisibleRect(
                        screenWidth, screenHeight,
                        this@GalleroCameraXView.cameraPreviewMode
                )

                val fullCameraFrameRect: Rect?

                if (previewFrameCrop != null) {
                    // Converts the finder crop to pixels; any edge outside the frame or an empty
                    // area drops the frame without calling any handler.
                    val frameRect = Rect(
                            (previewFrameCrop.left * screenWidth).toInt(),
                            (previewFrameCrop.top * screenHeight).toInt(),
                            (screenWidth * previewFrameCrop.right).toInt(),
                            (screenHeight * previewFrameCrop.bottom).toInt()
                    )
                    if (frameRect.left < 0 || frameRect.left > screenWidth ||
                            frameRect.top < 0 || frameRect.top > screenHeight ||
                            frameRect.right < 0 || frameRect.right > screenWidth ||
                            frameRect.bottom < 0 || frameRect.bottom > screenHeight ||
                            frameRect.width() <= 0 || frameRect.height() <= 0) {
                        activeAnalysisCount.decrementAndGet()
                        return@execute
                    }
                    this@GalleroCameraXView.detectedCorners = listOf(
                            PointF(previewFrameCrop.left, previewFrameCrop.top),
                            PointF(previewFrameCrop.right, previewFrameCrop.top),
                            PointF(previewFrameCrop.right, previewFrameCrop.bottom),
                            PointF(previewFrameCrop.left, previewFrameCrop.bottom)
                    )
                    fullCameraFrameRect = frameRect
                } else {
                    this@GalleroCameraXView.detectedCorners = emptyList()
                    fullCameraFrameRect = null
                }

                // Forward frame to each of the listeners..
                var handled = false
                // Iterates a snapshot, so handlers may be added or removed meanwhile. Once one
                // handler returns true, later handlers are skipped; every handler that is asked
                // gets its own Frame object.
                for (frameHandler in synchronized(frameHandlers) { frameHandlers.toList() }) {
                    if (!handled) {
                        val frame = Frame(
                                finalFrame,
                                width,
                                height,
                                sensorRotationDegrees,
                                fullCameraFrameRect,
                                cameraFrameCrop,
                                finderInnerThreshold,
                                finderOuterThreshold
                        )

                        handled = if (!frameHandler.enabled) {
                            // a disabled handler does not consume the frame
                            false
                        } else {
                            frameHandler.accept(frame)
                        }
                    }
                }
                activeAnalysisCount.decrementAndGet()
                } catch (e: Exception) {
                    logger.logThrowable(e)
                    activeAnalysisCount.decrementAndGet()
                }
            }
        }

        /**
         * Goes through a Bitmap: NV21 to bitmap, flip, back to NV21. At 90 or 270 degrees it flips
         * vertically, which after rotation for display amounts to a left-right mirror; at 0 or 180
         * it flips horizontally.
         */
        fun mirrorFrame(frame: ByteArray, frameWidth: Int, frameHeight: Int,
                imageOrientation: Int): ByteArray {

            val bitmap = PreviewImageUtil.convertNV21ToBitmap(frame, frameWidth, frameHeight, 0)
            val matrix = Matrix()
            if (imageOrientation != 0 && imageOrientation != 180) {
                matrix.preScale(1f, -1f)
            } else {
                matrix.preScale(-1f, 1f)
            }
            val scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, frameWidth, frameHeight, matrix,
                    true)
            val result: ByteArray = CameraImageUtils.bitmapToNv21(scaledBitmap, frameWidth, frameHeight)
            bitmap.recycle()
            scaledBitmap.recycle()
            return result
        }

        /**
         * Returns `true` if a frame analysis is currently in progress.
         */
        fun isBusy(): Boolean {
            return activeAnalysisCount.get() >= 1
        }

        fun addFrameHandler(frameHandler: FrameFilter) {
            // Changes are synchronized on the set; the frame loop iterates a copy taken under that
            // lock.
            synchronized(frameHandlers) {
                frameHandlers.add(frameHandler)
            }
        }

        @Suppress("UNCHECKED_CAST")
        fun <T : FrameFilter> getFrameHandler(clazz: Class<T>): T? {
            for (handler in frameHandlers) {
                if (handler.javaClass == clazz) return handler as T
            }

            return null
        }

        fun removeFrameHandler(frameHandler: FrameFilter) {
            synchronized(frameHandlers) {
                frameHandlers.remove(frameHandler)
            }
        }
    }

    /**
     * Updates the target rotation of the capture and analysis use cases when the device orientation changes.
     */
    inner class OrientationListener(context: Context) : OrientationEventListener(context, 0) {
        /**
         * Tracks enable and disable calls for isListening.
         */
        private var listening = false
        /**
         * -1 never equals a rounded angle, so the next reading after a reset is always applied.
         */
        var lastRotation = -1

        init {
            // Starts disabled; bindUseCases enables it only for a locked screen with an unlocked
            // picture.
            disable()
        }

        /**
         * Readings strictly within 45 degrees of a listed angle snap to it: 100 gives 90. Readings
         * exactly midway between two angles, and those above 315, match nothing and return 0: 350
         * gives 0.
         */
        fun roundToRightAngle(rotation: Int): Int {
            for (degrees in ROTATION_DEGREES) {
                if (abs(rotation - degrees) < 45) {
                    return degrees
                }
            }
            return 0
        }

        override fun onOrientationChanged(orientation: Int) {
            // A device lying flat gives ORIENTATION_UNKNOWN. Changes are only applied while a camera
            // is bound.
            if (this@GalleroCameraXView.camera != null && canDetectOrientation() && orientation != ORIENTATION_UNKNOWN) {
                val roundedDegrees = roundToRightAngle(orientation)
                if (roundedDegrees != lastRotation) {
                    // Device angles map to rotation values with 90 and 270 swapped relative to a
                    // plain quarter count: 90 gives 3 and 270 gives 1.
                    val surfaceRotation = when (roundedDegrees) {
                        0 -> 0
                        90 -> 3
                        180 -> 2
                        270 -> 1
                        else -> 0
                    }
                    logger.debug(TAG, "Rotation changed: $surfaceRotation")
                    // Only capture and analysis follow the device here; the preview keeps the
                    // rotation set from the display.
                    imageCapture?.targetRotation = surfaceRotation
                    val analysis = imageAnalysis
                    analysis?.targetRotation = surfaceRotation
                    lastRotation = roundedDegrees
                }
            }
        }

        fun isListening(): Boolean {
            return listening
        }

        /**
         * Has the same effect as the attach step, making the next reading apply.
         */
        fun reset() {
            lastRotation = -1
        }

        override fun disable() {
            listening = false
            super.disable()
        }

        override fun enable() {
            listening = true
            super.enable()
        }
    }
}
