/*
 * Extends a legacy android.hardware.Camera view with tap-to-focus, pinch zoom, two zoom modes and
 * preview setup. A tap builds a square rectangle in view pixels, and getAreas maps it into the
 * camera's -1000..1000 area space. configureParameters then writes those areas, together with
 * picture size, scene mode, zoom and a mirroring transform for the front camera. Zoom setters
 * store the requested value and post a task to the view's handler, and the zoom helpers compare
 * the target step with the current one before acting. Focus results are posted back to the view,
 * and onAutoFocusResult recolours the indicator, clears focusing and records lastFocusTime. Most
 * camera work is guarded by previewRunning and by a non-null camera or cameraParameters.
 */
package app.camera

import android.content.Context
import android.graphics.Canvas
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.hardware.Camera
import android.os.Handler
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.TextureView
import android.view.View
import androidx.annotation.FloatRange
import com.dallemex.dallemex.R
import app.camera3.CameraRunnable
import app.camera3.CameraView
import androidx.core.content.ContextCompat
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.camera.GalleroCameraView
import io.gallero.sdk.camera.ZoomRange
import io.gallero.sdk.exceptions.camera.CameraParametersException
import io.gallero.sdk.util.log.Logger
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.roundToInt
import log.LoggerHolder

// warning for legacy API usage

@Suppress("DEPRECATION")
class FocusableCameraView(context: Context) : CameraView(context) {

    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs the view.
     */
    internal val handler = Handler()

    /**
     * Exposed as previewBuffer; configureParameters sizes its buffers, stopPreview locks on it
     * while clearing the preview callback, and its executor is shut down on detach.
     */
    internal val previewDispatcher = PreviewFrameDispatcher(this)
    /**
     * Posted 1000 ms after configureParameters, and removed by stopPreview, resetTouchFocus and
     * any focus result that arrives while focusing.
     */
    internal val resetFocusRunnable = CameraViewTask(this, 0)
    /**
     * Stroke paint for the tap rectangle; its colour also acts as state: white while a focus run
     * is pending, green or red once a result is shown.
     */
    internal val focusPaint = Paint()

    private var autoFocusOnTouch = true
    /**
     * Atomic flag read by onTouchEvent and setupScaleGestureDetector to decide whether pinch
     * gestures zoom.
     */
    internal val touchZoomEnabled = AtomicBoolean(true)

    /**
     * The setters below put these defaults back when given null, so calls on them never need a
     * null check.
     */
    internal var autofocusCallback: AutoFocusListener = AutoFocusListener.SHARED_INSTANCE
    internal var cameraOpenCallback: CameraOpenedListener = CameraOpenedListener.LISTENER_FACTORY

    /**
     * In view pixels, a 150 px square around the tap; null means no rectangle is drawn and
     * getAreas falls back to a central area.
     */
    internal var touchFocusRect: Rect? = null
    internal var scaleGestureDetector: ScaleGestureDetector? = null
    internal var camera: Camera? = null
    /**
     * 0 after a failed focus run, wall-clock milliseconds after a successful one.
     */
    internal var lastFocusTime: Long = 0
    /**
     * While true a new tap does not start focusing; onAutoFocusResult, resetTouchFocus and
     * configureParameters clear it.
     */
    internal var focusing = false
    internal var previewRunning = false
    internal var focusAreas: List<Camera.Area> = emptyList()

    /**
     * Both are read from dimension resources in init with getDimensionPixelSize, so they hold
     * whole pixels.
     */
    internal val finderInnerThreshold: Int
    internal val finderOuterThreshold: Int

    internal var finderViewId: Int = -1
    internal val logger: Logger = LoggerHolder.logger

    /**
     * -1 means unset and configureParameters skips optical zoom; otherwise a fraction of maxZoom,
     * so 0.5 with maxZoom 30 gives step 15.
     */
    private var opticalZoomLevel: Float = -1f
    /**
     * -1 means unset; otherwise a zoom ratio such as 2.0, compared with Camera zoomRatios, which
     * are in hundredths (200 for 2x).
     */
    private var absoluteZoomValue: Float = -1f
    /**
     * setOpticalZoomRange pulls opticalZoomLevel into this range whenever the range changes.
     */
    internal var opticalZoomRange: ZoomRange = ZoomRange(0f, 1f)

    /**
     * Set while the screen is locked to one orientation by the wrapping view; [orientationFlag]
     * tells whether the lock is to be kept.
     */
    internal var orientationLocked = false
    internal var orientationFlag = false

    init {
        focusPaint.color = resources.getColor(android.R.color.white)
        focusPaint.style = Paint.Style.STROKE
        focusPaint.strokeWidth = resources.getDimension(R.dimen.touch_focus_polygon_width)
        focusPaint.isAntiAlias = true

        // Read from context.resources, the same resources the view uses for focusPaint above.
        finderInnerThreshold = context.resources.getDimensionPixelSize(R.dimen.default_finder_inner_threshold)
        finderOuterThreshold = context.resources.getDimensionPixelSize(R.dimen.default_finder_outer_threshold)
    }

    /**
     * Each edge of the tap rectangle is divided by the view size and mapped to -1000..1000. On a
     * 1000 px wide view, left 425 becomes 0.425 and then 2000*0.425-1000 = -150. With no tap
     * rectangle a central square from -75 to 75 is used.
     */
    private fun getAreas(): List<Camera.Area> {
        val areas = mutableListOf<Camera.Area>()
        val r = touchFocusRect?.let {
            Rect(
                toCameraCoordinate(it.left.toFloat()/width),
                toCameraCoordinate(it.top.toFloat()/height),
                toCameraCoordinate(it.right.toFloat()/width),
                toCameraCoordinate(it.bottom.toFloat()/height)
            )
        } ?: Rect(-75, -75, 75, 75)

        // 1000 is the top of Camera.Area's weight range, and this is the only area in the list.
        areas.add(Camera.Area(r, 1000))
        return areas
    }

    /**
     * Converts the fraction into a step of params.maxZoom and starts a zoom task only when that
     * step differs from the current one. A RuntimeException from reading the parameters is logged
     * and otherwise ignored.
     */
    internal fun runOpticalZoom() {
        camera?.apply {
            try {
                val params = parameters
                val currentZoom = params.zoom
                // toInt truncates, so 0.33 with maxZoom 10 gives 3.3 and then step 3.
                val currentZoomFactor = (opticalZoomLevel * params.maxZoom).toInt()
                if (currentZoomFactor != currentZoom) {
                    val task = zoomTask(currentZoomFactor)
                    task.onCompleted = CameraParamsTask(this@FocusableCameraView, this, 1)
                    task.execute()
                }
            } catch (e: RuntimeException) {
                logger.error("Camera", "getCameraParameters(). Could not work with camera parameters.")
            }
        }
    }

    /**
     * Follows the same step choice as applyAbsoluteZoom, but reads fresh parameters and also runs
     * a zoom task whose completion is a CameraParamsTask.
     */
    internal fun runAbsoluteZoom() {
        camera?.apply {
            try {
                val params = parameters
                val maxZoom = params.maxZoom
                val zoomRatios = params.zoomRatios
                val currentZoomStep = params.zoom
                // Integer division turns the ratio bounds into whole multiples: 100 gives 1 and
                // 350 gives 3.
                val minZoomValue = zoomRatios[0] / 100
                val maxZoomValue = zoomRatios[maxZoom] / 100

                val selectedZoomFactor = findZoomStep(minZoomValue, maxZoomValue, params, zoomRatios, absoluteZoomValue * 100)
                if (currentZoomStep == null || selectedZoomFactor != currentZoomStep) {
                    if (params.isZoomSupported) {
                        if (params.isSmoothZoomSupported) {
                            startSmoothZoom(selectedZoomFactor)
                        } else {
                            params.zoom = selectedZoomFactor
                        }
                        val task = zoomTask(selectedZoomFactor)
                        task.onCompleted = CameraParamsTask(this@FocusableCameraView, this, 0)
                        task.execute()
                    }
                }
            } catch (e: RuntimeException) {
                logger.error("Camera", "getCameraParameters(). Could not work with camera parameters.")
            }
        }
    }

    /** Whether the camera can run an auto focus. */
    internal val autoFocusSupported: Boolean
        get() = cameraParameters?.supportedFocusModes?.contains(Camera.Parameters.FOCUS_MODE_AUTO) == true

    /** A zoom of the open camera to the given zoom step. */
    internal fun zoomTask(zoom: Int) = ZoomChange(camera!!, zoom)

    /** The camera's flash mode, set through the parameters on the camera thread. */
    var flashMode: String?
        get() = cameraParameters?.flashMode
        set(value) {
            // When cameraParameters is null the new mode is dropped; otherwise the edited object
            // is assigned back through the cameraParameters setter.
            cameraParameters?.let {
                it.flashMode = value
                cameraParameters = it
            }
        }

    /**
     * Linear map from 0..1 onto -1000..1000, clamped at both ends. 0 gives -1000, 0.5 gives 0, and
     * 1.2 gives 1400, which is clamped to 1000. Values above 1 occur because the tap rectangle can
     * reach past the view's edges.
     */
    internal fun toCameraCoordinate(@FloatRange(from = 0.0, to = 1.0) input: Float): Int {
        val min = -1000
        val max = 1000
        return min.coerceAtLeast(max.coerceAtMost((2000f * input + min).roundToInt()))
    }

    /**
     * Drawing after super puts the rectangle on top of the child views, including the preview.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        touchFocusRect?.also {
            canvas.drawRect(it, focusPaint)
        }
    }

    /**
     * The camera is stored before the task is posted, so the task finds it set.
     */
    override fun onCameraOpened(camera: Camera) {
        logger.flush()
        super.onCameraOpened(camera)
        this.camera = camera
        post(CameraViewTask(this, 3))
    }

    /**
     * Pending focus resets are removed before the preview stops, and the preview callback is
     * cleared while holding the same lock as previewDispatcher.
     */
    override fun stopPreview() {
        logger.flush()
        removeCallbacks(resetFocusRunnable)
        super.stopPreview()

        previewRunning = false
        synchronized(previewDispatcher) {
            previewDispatcher.owner.setPreviewCallback(null)
        }
    }

    /**
     * previewRunning becomes true only after super returns; restartPreview and configureParameters
     * do nothing while it is false.
     */
    override fun startPreview() {
        logger.flush()
        super.startPreview()

        previewRunning = true
    }

    /**
     * The detector is created once the view is attached; setupScaleGestureDetector keeps an
     * existing one.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setupScaleGestureDetector()
    }

    /**
     * Handling is deferred to the view's message queue rather than done inside the camera
     * callback.
     */
    override fun onAutoFocus(success: Boolean, camera: Camera) {
        post(DeferredTask(this, success, camera))
    }

    override fun onDetachedFromWindow() {
        logger.flush()
        super.onDetachedFromWindow()
        previewDispatcher.executor.shutdown()
    }

    /**
     * With zoom enabled, two or more pointers cancel touch focus and feed the scale detector. A
     * single-finger press starts tap focus when focus is supported, idle and allowed. Every other
     * event goes to super.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (touchZoomEnabled.get() && event.pointerCount > 1) {
            resetTouchFocus()
            scaleGestureDetector?.onTouchEvent(event)
            return true
        } else if (event.action == MotionEvent.ACTION_DOWN) {
            logger.flush()
            if (autoFocusSupported && !focusing && autoFocusOnTouch && event.pointerCount == 1) {
                focusPaint.color = resources.getColor(android.R.color.white)

                val x = event.x
                val y = event.y

                // A tap at (300, 500) gives Rect(225, 425, 375, 575).
                touchFocusRect = Rect(
                    (x - 75).toInt(),
                    (y - 75).toInt(),
                    (x + 75).toInt(),
                    (y + 75).toInt()
                )

                invalidate()
                logger.flush()
                post(CameraViewTask(this, 2))
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * Restarts only while the preview runs and parameters exist; otherwise the call does nothing.
     */
    override fun restartPreview() {
        logger.flush()
        if (previewRunning) {
            if (cameraParameters != null) {
                super.restartPreview()
            }
        }
    }

    /**
     * Touch state is reset first, so the areas written below are the central default. Next come
     * picture size and format, JPEG quality 100, the text scene mode when listed, the areas,
     * optical zoom and then absolute zoom. The parameters are then written synchronously, after
     * which come the texture transform and the preview buffers. Focus is reset 1000 ms later.
     */
    override fun configureParameters() {
        logger.flush()
        if (previewRunning) {
            focusAreas = emptyList()
            // Because this is null, setFocusAndMeteringAreas below falls back to the central
            // -75..75 area.
            touchFocusRect = null
            focusing = false

            cameraParameters?.also { params ->
                try {
                    // apply JPEG picture size, format and quality
                    val jpegSize = cameraHost.getPictureSize(params)
                    params.setPictureSize(jpegSize.width, jpegSize.height)
                    params.pictureFormat = ImageFormat.JPEG
                    params.jpegQuality = 100

                    // if supported, set text scene mode
                    val supportedSceneModes = params.supportedSceneModes
                    if (supportedSceneModes != null && supportedSceneModes.contains("text")) {
                        params.sceneMode = "text"
                    }

                    setFocusAndMeteringAreas(params)

                    if (opticalZoomLevel != -1f) {
                        val camera = this.camera
                        if (camera != null) {
                            // optical zoom
                            val currentZoom = params.zoom
                            // Uses the same mapping as runOpticalZoom: 0.5 with maxZoom 60 gives
                            // step 30.
                            val newZoom = (opticalZoomLevel * params.maxZoom).toInt()
                            if (newZoom != currentZoom && params.isZoomSupported) {
                                if (params.isSmoothZoomSupported) {
                                    camera.startSmoothZoom(newZoom)
                                } else {
                                    params.zoom = newZoom
                                }
                            }
                        }
                    }

                    // absolute zoom
                    applyAbsoluteZoom(params)

                    // Written after both zoom steps, so a non-smooth zoom step set on params is
                    // part of this write.
                    setCameraParametersSync(params)

                    // update texture transform
                    if ((cameraHost as GalleroCameraHost).cameraModule == CameraModule.FRONT) {
                        // The front camera gets the mirroring matrix; every other module gets the
                        // identity transform through setTransform(null).
                        updateTextureTransform()
                    } else {
                        (previewStrategy.getWidget() as? TextureView)?.setTransform(null)
                    }

                    // configure preview buffer
                    val previewSize = previewSize
                    if (previewSize != null) {
                        // Buffers are sized to the preview before the task that receives
                        // previewSize is posted.
                        previewDispatcher.configureBuffers(previewSize.width, previewSize.height)
                        post(androidx.appcompat.app.r_2(this, 22, previewSize))
                    }
                } catch (e: CameraParametersException) {
                    logger.logThrowable(e)
                }
                // Runs even after a CameraParametersException, since the catch sits inside the let
                // block.
                super.configureParameters()
            }
            postDelayed(resetFocusRunnable, 1000)
        }
    }

    /**
     * Does nothing while the value is -1. Changes go into the params passed in rather than freshly
     * read ones, so configureParameters writes them with its own setCameraParametersSync.
     */
    internal fun applyAbsoluteZoom(params: Camera.Parameters) {
        if (absoluteZoomValue == -1f) {
            // if zoom value has not been set
            return
        }

        camera?.apply {
            try {
                val maxZoom = params.maxZoom
                val zoomRatios = params.zoomRatios
                val currentZoomStep = params.zoom
                val minZoomValue = zoomRatios[0] / 100
                val maxZoomValue = zoomRatios[maxZoom] / 100

                // With zoomRatios [100, 150, 200, 300] and 1.7, zoomValue is 170; the first ratio
                // above it is 200 at index 2, so the step is 1 (ratio 150).
                val selectedZoomFactor = findZoomStep(minZoomValue, maxZoomValue, params, zoomRatios, absoluteZoomValue *100)
                if (currentZoomStep == null || selectedZoomFactor != currentZoomStep) {
                    if (params.isZoomSupported) {
                        if (params.isSmoothZoomSupported) {
                            startSmoothZoom(selectedZoomFactor)
                        } else {
                            params.zoom = selectedZoomFactor
                        }
                    }
                }
            } catch (e: RuntimeException) {
                logger.error("Camera", "getCameraParameters(). Could not work with camera parameters.")
            }
        }
    }

    /**
     * Does nothing when there is no tap rectangle. If the paint is not white, a result is already
     * showing, so the rectangle is hidden with alpha 0. Otherwise it turns green or red and a task
     * is posted for 1 s later.
     */
    internal fun showFocusIndicator(success: Boolean) {
        touchFocusRect?.also {
            if (focusPaint.color != android.graphics.Color.WHITE) {
                focusPaint.alpha = 0
                invalidate()
                return
            }

            focusPaint.color = ContextCompat.getColor(context, if (success) android.R.color.holo_green_light else android.R.color.holo_red_light)
            invalidate()
            postDelayed(CameraViewTask(this, 1), 1000)
        }
    }

    /**
     * The indicator, reset callback and super call are handled only while a tap-started run is
     * pending. lastFocusTime is updated and the listener is told on every result.
     */
    internal fun onAutoFocusResult(success: Boolean, camera: Camera) {
        if (focusing) {
            showFocusIndicator(success)
            removeCallbacks(resetFocusRunnable)
            focusing = false
            super.onAutoFocus(success, camera)
        }
        lastFocusTime = if (success) System.currentTimeMillis() else 0
        autofocusCallback.onAutoFocusCompleted()
    }

    /**
     * Mirrors the TextureView horizontally. The preview size is first put into display
     * orientation: at 0 or 180 the longer side is the width, otherwise the shorter side is.
     */
    internal fun updateTextureTransform() {
        if (previewStrategy.getWidget() != null && previewStrategy.getWidget() is TextureView) {
            val parent = parent as View
            val textureView = previewStrategy.getWidget() as TextureView

            val actualHeight: Int
            val actualWidth: Int

            if (displayOrientation == 0 || displayOrientation == 180) {
                actualWidth = if (previewSize.width < previewSize.height) previewSize.height else previewSize.width
                actualHeight = if (previewSize.width < previewSize.height) previewSize.width else previewSize.height
            } else {
                actualWidth = if (previewSize.width > previewSize.height) previewSize.height else previewSize.width
                actualHeight = if (previewSize.width > previewSize.height) previewSize.width else previewSize.height
            }

            val previewWidth: Int = parent.measuredWidth

            // For a parent of 1080x2160, an actual size of 1080x1920 gives hScale 1.0 and vScale
            // 1.125.
            val hScale = previewWidth.toDouble() / actualWidth
            val vScale: Double = parent.measuredHeight.toDouble() / actualHeight

            val previewMode = (cameraHost as GalleroCameraHost).previewMode

            // When the vertical scale drives the image size (FILL_IN with vScale larger, or FIT_IN
            // with vScale smaller), the image width is actualWidth*vScale. In the example that is
            // 1080*1.125 = 1215; otherwise the parent's width is used.
            val xCorrection =
                if (previewMode==CameraPreviewMode.FILL_IN && vScale > hScale || previewMode==CameraPreviewMode.FIT_IN && vScale < hScale) {
                    (actualWidth * vScale).toFloat()
                } else {
                    previewWidth.toFloat()
                }

            val matrix = Matrix()
            // Scaling first and translating second gives x' = -x + xCorrection, which flips the
            // image back into the visible area.
            matrix.setScale(-1f, 1f)
            matrix.postTranslate(xCorrection, 0f)

            textureView.setTransform(matrix)
        }
    }

    /**
     * Drops the detector when zoom is disabled, and otherwise creates it only once.
     */
    internal fun setupScaleGestureDetector() {
        if (!touchZoomEnabled.get()) {
            scaleGestureDetector = null
        } else if (scaleGestureDetector == null) {
            scaleGestureDetector = ScaleGestureDetector(context, PinchZoomListener(this, 0))
        }
    }

    /**
     * Each area list is set only when the device reports room for at least one area; both come
     * from getAreas, so focus and metering use the same region.
     */
    internal fun setFocusAndMeteringAreas(params: Camera.Parameters) {
        if (params.maxNumFocusAreas > 0) {
            params.focusAreas = getAreas()
        }
        if (params.maxNumMeteringAreas > 0) {
            params.meteringAreas = getAreas()
        }
    }

    /**
     * Posts a CameraRunnable to the handler shared through CameraView, clears focusing and the
     * pending reset, then posts a task to this view.
     */
    fun resetTouchFocus() {
        logger.flush()
        CameraView.handler.post(CameraRunnable(this, 0))
        focusing = false
        removeCallbacks(resetFocusRunnable)
        post(CameraViewTask(this, 6))
    }

    /**
     * Touch focus is reset first. Then the first supported mode among continuous picture,
     * continuous video and auto is chosen; if none is listed the mode is left as is, but the
     * parameters are still assigned back.
     */
    fun setContinuousFocusMode() {
        logger.flush()
        resetTouchFocus()
        try {
            var fMode = ""
            val params = cameraParameters
            if (params != null) {
                val supportedFocusModes = params.supportedFocusModes ?: emptyList()
                if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                    fMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
                    params.focusMode = fMode
                } else if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                    fMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO
                    params.focusMode = fMode
                } else if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                    fMode = Camera.Parameters.FOCUS_MODE_AUTO
                    params.focusMode = fMode
                }
            }
            cameraParameters = params
        } catch (e: RuntimeException) {
            logger.logThrowable(e)
        }
    }

    /**
     * Values at or below the lowest ratio select step 0, and values at or above the highest select
     * maxZoom. The bounds are checked against the absoluteZoomValue field, while the table lookup
     * uses zoomValue.
     */
    internal fun findZoomStep(
        minZoomValue: Int,
        maxZoomValue: Int,
        params: Camera.Parameters,
        zoomRatios: List<Int>,
        zoomValue: Float
    ): Int {
        var selectedZoomFactor: Int

        when {
            absoluteZoomValue <= minZoomValue -> {
                selectedZoomFactor = 0
            }
            absoluteZoomValue >= maxZoomValue -> {
                selectedZoomFactor = params.maxZoom
            }
            else -> {
                // Steps back one from the first ratio above zoomValue, which selects the last
                // ratio not above it.
                val nextZoomStep = zoomRatios.indexOfFirst { it > zoomValue }
                selectedZoomFactor = nextZoomStep - 1
            }
        }

        return selectedZoomFactor
    }

    companion object {

        const val DEFAULT_FOCUS_SIZE = 0

        /**
         * Hands a focus result to the view; DeferredTask runs it on the view's thread.
         */
        @JvmStatic
        fun onAutoFocusResult(view: FocusableCameraView, success: Boolean, camera: Camera) {
            view.onAutoFocusResult(success, camera)
        }
    }

    fun setAutoFocusOnTouch(set: Boolean) {
        autoFocusOnTouch = set
    }

    /**
     * Installs a shutter callback that plays the snap animation on the parent's snapAnimationView;
     * the parent has to be a GalleroCameraView when the shutter fires.
     */
    fun setCaptureCallback(captureCallback: CaptureCallback) {
        (cameraHost as GalleroCameraHost).shutterCallback = Camera.ShutterCallback({
            val cameraView = parent as GalleroCameraView
            cameraView.snapAnimationView.post(SnapFlashRunnable(cameraView.snapAnimationView, 0))
        })
    }

    fun setCameraOpenCallback(callback: CameraOpenedListener?) {
        logger.flush()
        cameraOpenCallback = callback ?: CameraOpenedListener.LISTENER_FACTORY
    }


    fun setCameraModule(cameraModule: CameraModule) {
        (cameraHost as GalleroCameraHost).cameraModule = cameraModule
    }

    /**
     * The dispatcher is handed out as a FrameSource, so callers read frames through the same
     * object that owns the buffers.
     */
    val previewBuffer: FrameSource get() = previewDispatcher

    fun setFinderViewId(finderViewId: Int) {
        this.finderViewId = finderViewId
    }

    fun setNormalizedZoomValue(requestedZoom: Float) {
        setOpticalZoomLevel(requestedZoom)
    }

    /**
     * The value is stored even when getHandler returns null, as it does before attach; in that
     * case only the post is skipped, and configureParameters still applies the level later.
     */
    fun setOpticalZoomLevel(requestedZoom: Float) {
        this.opticalZoomLevel = requestedZoom

        val handler = getHandler()
        handler?.post(CameraViewTask(this, 4))
    }

    /**
     * An unset level of -1 lies below any non-negative minimum, so setting a range of 1..4 applies
     * level 1.
     */
    fun setOpticalZoomRange(zoomRange: ZoomRange) {
        opticalZoomRange = zoomRange

        if (opticalZoomLevel < zoomRange.minZoomFactor) {
            setOpticalZoomLevel(zoomRange.minZoomFactor)
        }
        if (opticalZoomLevel > zoomRange.maxZoomFactor) {
            setOpticalZoomLevel(zoomRange.maxZoomFactor)
        }
    }

    /**
     * Works like setOpticalZoomLevel, but the value is a zoom ratio and the posted task is a
     * different one.
     */
    fun setAbsoluteZoomValue(zoomValue: Float) {
        this.absoluteZoomValue = zoomValue

        val handler = getHandler()
        handler?.post(CameraViewTask(this, 5))
    }

    fun setShutterSound(enabled: Boolean) {
        logger.flush()
        val handler = getHandler()
        // Runs on the view's handler, and is skipped when the view is not attached.
        handler?.post { camera?.enableShutterSound(enabled) }
    }

    fun setAutofocusCallback(callback: AutoFocusListener?) {
        logger.flush()
        autofocusCallback = callback ?: AutoFocusListener.SHARED_INSTANCE
    }

    /**
     * Sets a listener told whether the completed focus run succeeded: a failed run leaves
     * lastFocusTime at 0, a successful one the time it ended.
     */
    fun setAutofocusCallback(callback: (success: Boolean, camera: Camera?) -> Unit) {
        // onAutoFocusResult sets lastFocusTime before calling the listener, so the flag passed
        // here matches the run that just ended.
        setAutofocusCallback(AutoFocusListener { callback(lastFocusTime != 0L, camera) })
    }
}
