/*
 * Draws a detected document outline over a camera preview as a filled and stroked path whose eight
 * coordinates (four x,y corners) spring toward each new detection, and draws an auto-snap progress
 * stroke that traces the outline's perimeter. Detection frames arrive through
 * contourDetectorResultHandler and are posted to the UI thread, where updatePolygon picks the OK
 * or default paints from the status and retargets the springs. A repeating pulse animator acts as
 * a frame tick that rebuilds the paths from currentPoints and invalidates. Auto-snap runs in two
 * stages: a lead-in animator of caller-given length, then a fixed 3000 ms progress animator, after
 * which a posted reset clears the progress.
 */
package io.gallero.sdk.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ComposePathEffect
import android.graphics.CornerPathEffect
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.PointF
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.dynamicanimation.animation.FloatPropertyCompat
import androidx.dynamicanimation.animation.SpringAnimation
import com.dallemex.dallemex.R.styleable as Styleable
import app.camera.CameraOutcome
import app.camera.LicenseResult
import detection.ContourDetectorFrameHandler
import detection.DetectionResult2
import com.dallemex.dallemex.R.dimen as Dimens
import io.gallero.sdk.core.contourdetector.DetectionStatus
import polygon.PolygonImageSize

open class PolygonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs), BasePolygonView {

    @JvmField
    protected var polygon: List<PointF> = emptyList()

    /**
     * Live corner coordinates as x0,y0,x1,y1,...; the springs write into this array and the paths
     * are rebuilt from it, so its length (8) fixes the number of springs.
     */
    private var currentPoints: FloatArray = floatArrayOf(0f, 0f, 1f, 0f, 1f, 1f, 0f, 1f)
    /**
     * Destination coordinates the springs chase; the spring at index i is sent to targetPoints[i]
     * whenever a new polygon arrives.
     */
    private var targetPoints: FloatArray = floatArrayOf(0f, 0f, 1f, 0f, 1f, 1f, 0f, 1f)

    /** Whether a polygon is shown; the first one is placed without animating.  */
    private var hasPolygon = false

    private val strokePaint = Paint()
    private val fillPaint = Paint()
    private val strokeOKPaint = Paint()
    private val fillOKPaint = Paint()
    private val autoSnapPaint = Paint()
    /**
     * Set only once the lead-in animator ends and the progress stage starts; while true, incoming
     * detection frames are dropped so the outline stays still during the progress sweep.
     */
    private var autoSnapping = false

    @JvmField
    var drawShadows = false
    private var hasFillColor = false
    private var hasFillColorOK = false

    private var cornerEffect = CornerPathEffect(0f)

    private val polygonPath = Path()
    private val autoSnapPath = Path()

    /**
     * Takes the view size and frame orientation and is handed the polygon points with a
     * destination array in animatePolygon.
     */
    private var polygonAnimator = PolygonImageSize()

    private var detectionStatus: DetectionStatus = DetectionStatus.ERROR_NOTHING_DETECTED

    /**
     * Assigned only in updatePolygon; onDraw reads them only when hasPolygon is true, which is set
     * only after updatePolygon has run.
     */
    private lateinit var currentFillPaint: Paint
    private lateinit var currentStrokePaint: Paint

    /**
     * Whether the paint chosen for the current status has a non-transparent fill, so onDraw can
     * skip the fill pass.
     */
    private var hasCurrentFill = false
    /** Progress bar that goes around polygon. Currently used for auto-snapping */
    private var autoSnapProgress = 0

    /**
     * Repeats forever, restarting every second; its value is never read, it only drives periodic
     * redraws through onPulseUpdate while the view is attached.
     */
    private val pulseAnimator = ValueAnimator.ofInt(PULSE_MAX).apply {
        duration = PULSE_DURATION
        repeatMode = ValueAnimator.RESTART
        repeatCount = -1
        addUpdateListener(::onPulseUpdate)
    }

    /**
     * Turning this off cancels both auto-snap stages right away; startAutoSnap and the lead-in end
     * listener also check it before starting anything.
     */
    var autoSnapProgressEnabled = true
    set(value) {
        if (!value) {
            autoSnapAnimator.cancel()
            autoSnapProgressAnimator.cancel()
        }
        field = value
    }

    /**
     * Lead-in stage: its duration is set from the interval passed to startAutoSnap, and its values
     * feed autoSnapProgress up to AUTO_SNAP_START.
     */
    private var autoSnapAnimator = ValueAnimator.ofInt(AUTO_SNAP_START).apply {
        interpolator = AccelerateDecelerateInterpolator()
        addUpdateListener(::onAutoSnapUpdate)
        addListener(object: Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
            }

            // Hands over to the progress stage only if that stage is not already running and the
            // feature is still enabled.
            override fun onAnimationEnd(animator: Animator) {
                if (!autoSnapProgressAnimator.isRunning && autoSnapProgressEnabled) {
                    autoSnapping = true
                    autoSnapProgressAnimator.start()
                }
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }
        })
    }

    /**
     * Progress stage: sweeps progress from 900 to 1000 over 3000 ms, so the traced stroke grows
     * from 90% to the full perimeter.
     */
    private var autoSnapProgressAnimator = ValueAnimator.ofInt(AUTO_SNAP_START, AUTO_SNAP_END).apply {
        interpolator = DecelerateInterpolator()
        duration = AUTO_SNAP_DURATION
        addUpdateListener(::onAutoSnapProgressUpdate)
        addListener(object: Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
            }

            // Reset is posted instead of run inline, so resetAutoSnap, which cancels this same
            // animator, does not run inside its own end callback.
            override fun onAnimationEnd(animator: Animator) {
                post { this@PolygonView.resetAutoSnap() }
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }
        })
    }

    init {
        initStyle(context, attrs)
    }

    /** Exposes one value of [currentPoints] to the spring animations. */
    private class CoordinateProperty(val coordinate: Int) :
        FloatPropertyCompat<PolygonView>("${coordinate}coordinate") {
        fun getCoordinate(obj: PolygonView): Float {
            return obj.currentPoints[coordinate]
        }

        fun setCoordinate(obj: PolygonView, value: Float) {
            obj.currentPoints[coordinate] = value
        }

        override fun getValue(`object`: PolygonView): Float {
            return getCoordinate(`object`)
        }

        override fun setValue(`object`: PolygonView, value: Float) {
            setCoordinate(`object`, value)
        }
    }

    /**
     * One spring per coordinate (eight for the default arrays), each bound to its index in
     * currentPoints; stiffness 300 and damping ratio 0.9 settle with little overshoot.
     */
    var animators: List<SpringAnimation> =
        currentPoints.mapIndexed { i, _ ->
            SpringAnimation(this, CoordinateProperty(i), targetPoints[i]).apply {
                spring.run {
                    setStiffness(300f)
                    setDampingRatio(0.9f)
                }
            }
        }

    /**
     * May be called off the UI thread, so the start is posted; a start request made while either
     * stage is running is ignored by startAutoSnap.
     */
    open fun onAutoSnappingIn(interval: Long) {
        this.post { this@PolygonView.startAutoSnap(interval) }
    }

    override fun onAutoSnappingCanceled() {
        this.postReset()
    }

    override fun onAutoSnappingFinished() {
        this.postReset()
    }

    /**
     * Shared by cancel and finish; posting keeps animator access on the UI thread.
     */
    private fun postReset() {
        post { resetAutoSnap() }
    }

    /**
     * The pulse only needs to run while the view can be drawn, so it is tied to window attachment.
     */
    protected override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        pulseAnimator.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        pulseAnimator.cancel()
    }

    /**
     * The polygon area fills the whole view with no offset.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        polygonAnimator.apply {
            offsetX = 0
            offsetY = 0
            width = w
            height = h
        }
    }

    /**
     * Fill goes first so the stroke is painted over its edge; the auto-snap path is drawn on top
     * and is empty while progress is 0.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (hasPolygon) {
            if (hasCurrentFill)
                canvas.drawPath(polygonPath, currentFillPaint)
            canvas.drawPath(polygonPath, currentStrokePaint)

            canvas.drawPath(autoSnapPath, autoSnapPaint)
        }
    }


    private fun initStyle(context: Context, attrs: AttributeSet?) {
        cornerEffect = CornerPathEffect(resources.getDimension(Dimens.polygon_stroke_radius))

        cornerEffect = CornerPathEffect(
            resources.getDimension(Dimens.polygon_stroke_radius)
        )
        strokePaint.color = Color.WHITE
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = resources.getDimension(Dimens.polygon_stroke_width)
        strokePaint.isAntiAlias = true
        strokePaint.pathEffect = cornerEffect
        strokePaint.strokeCap = Paint.Cap.SQUARE

        fillPaint.color = Color.GREEN
        fillPaint.style = Paint.Style.FILL

        strokeOKPaint.color = Color.WHITE
        strokeOKPaint.style = Paint.Style.STROKE
        strokeOKPaint.strokeWidth = resources.getDimension(Dimens.polygon_stroke_width)
        strokeOKPaint.isAntiAlias = true
        strokeOKPaint.strokeCap = Paint.Cap.SQUARE
        strokeOKPaint.pathEffect = cornerEffect

        fillOKPaint.color = Color.GREEN
        fillOKPaint.style = Paint.Style.FILL
        fillOKPaint.pathEffect = cornerEffect

        autoSnapPaint.color = Color.WHITE
        autoSnapPaint.style = Paint.Style.STROKE
        autoSnapPaint.strokeWidth = resources.getDimension(Dimens.polygon_autosnap_stroke_width)
        autoSnapPaint.isAntiAlias = true
        autoSnapPaint.strokeCap = Paint.Cap.SQUARE
        polygon = listOf()

        attrs?.let { this@PolygonView.readAttributes(context, it) }
    }

    /**
     * Attribute values override the code defaults set in initStyle; the typed array is recycled in
     * finally even if a lookup throws.
     */
    private fun readAttributes(context: Context, attrs: AttributeSet) {
        val a = context.obtainStyledAttributes(attrs, Styleable.PolygonView)
        try {
            fillPaint.apply {
                val strokeFillColor = a.getColor(Styleable.PolygonView_polygonFillColor, 0)
                // A fill color of 0 (transparent, also the default) means no fill pass and allows
                // a stroke shadow.
                hasFillColor = strokeFillColor != 0
                color = strokeFillColor
            }

            strokePaint.apply {
                val strokeColor = a.getColor(Styleable.PolygonView_polygonStrokeColor, Color.WHITE)
                color = strokeColor
            }

            // The OK fill and OK stroke default to the normal fill and stroke colors, so a layout
            // that sets only the normal colors gets the same look for both states.
            fillOKPaint.apply {
                val strokeFillColorOK =
                    a.getColor(Styleable.PolygonView_polygonFillColorOK, fillPaint.color)
                hasFillColorOK = strokeFillColorOK != 0
                color = strokeFillColorOK
            }

            strokeOKPaint.apply {
                val strokeColorOK =
                    a.getColor(Styleable.PolygonView_polygonStrokeColorOK, strokePaint.color)
                color = strokeColorOK
            }

            // One corner-rounding effect is shared by all five paints so fill, stroke and progress
            // bend at the same radius.
            val strokeCorner = a.getDimension(
                Styleable.PolygonView_polygonRoundedCornersRadius,
                resources.getDimension(Dimens.polygon_stroke_radius)
            )
            cornerEffect = CornerPathEffect(strokeCorner)
            strokeOKPaint.pathEffect = cornerEffect
            fillOKPaint.pathEffect = cornerEffect
            fillPaint.pathEffect = cornerEffect
            strokePaint.pathEffect = cornerEffect
            autoSnapPaint.pathEffect = cornerEffect

            val strokeWidth = a.getDimension(
                Styleable.PolygonView_polygonStrokeWidth,
                resources.getDimension(Dimens.polygon_stroke_width)
            )

            val autoSnapStrokeWidth = a.getDimension(
                Styleable.PolygonView_polygonAutoSnapStrokeWidth,
                resources.getDimension(Dimens.polygon_autosnap_stroke_width)
            )
            val autoSnapStrokeColor = a.getColor(
                Styleable.PolygonView_polygonAutoSnappingProgressStrokeColor,
                autoSnapPaint.color
            )

            autoSnapPaint.strokeWidth = autoSnapStrokeWidth
            autoSnapPaint.color = autoSnapStrokeColor

            strokePaint.strokeWidth = strokeWidth
            strokeOKPaint.strokeWidth = strokeWidth
            drawShadows = a.getBoolean(Styleable.PolygonView_drawShadow, false)
            applyShadows(drawShadows)
        } finally {
            a.recycle()
        }
    }

    /**
     * A 35 px black glow with no offset is put on a stroke only when its state has no fill,
     * shadows are requested and the API level is at least 26; otherwise any earlier shadow is
     * removed.
     */
    private fun applyShadows(drawShadows: Boolean) {
        val supportsShadows = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
        if (!hasFillColor && drawShadows && supportsShadows) {
            strokePaint.setShadowLayer(35f, 0f, 0f, Color.BLACK)
        } else {
            strokePaint.clearShadowLayer()
        }
        if (!hasFillColorOK && drawShadows && supportsShadows) {
            strokeOKPaint.setShadowLayer(35f, 0f, 0f, Color.BLACK)
        } else {
            strokeOKPaint.clearShadowLayer()
        }
    }

    /**
     * Rebuilds polygonPath as a closed line through each x,y pair (points must have even length),
     * then builds the progress path. It is the only place polygonPath is rebuilt, so the drawn
     * outline follows the springs only as often as this runs.
     */
    fun updateAutoSnapPath(points: FloatArray, progress: Int) {
        polygonPath.rewind()
        polygonPath.moveTo(points[0], points[1])
        var i = 2
        while (i < points.size) {
            polygonPath.lineTo(points[i], points[i + 1])
            i += 2
        }
        polygonPath.close()
        val polygonMeasure = PathMeasure(polygonPath, false)
        val polygonLength = polygonMeasure.length
        autoSnapPath.rewind()
        // Progress is on a 0..1000 scale; e.g. 900 gives alpha 0.9, so on a 2000 px perimeter a
        // 1800 px dash is drawn followed by a 2000 px gap, which hides the rest of the loop.
        val alpha = progress / PROGRESS_SCALE
        if (progress > 0) {
            autoSnapPath.addPath(polygonPath)
            // The dash is composed with the corner effect, so the progress stroke keeps the same
            // rounded corners as the outline.
            val pathEffect = DashPathEffect(
                floatArrayOf(alpha * polygonLength, polygonLength),
                0f
            )
            autoSnapPaint.pathEffect = ComposePathEffect(pathEffect, cornerEffect)
            autoSnapPath.rLineTo(0f, 0f)
        }
    }

    /**
     * On the first polygon after none was shown, currentPoints is seeded from the same points so
     * the outline appears in place instead of springing in from the unit square.
     */
    private fun animatePolygon(polygonToAnimate: List<PointF>) {
        if (!hasPolygon) {
            polygonAnimator.setPoints(polygonToAnimate, currentPoints)
        }
        hasPolygon = true
        polygonAnimator.setPoints(polygonToAnimate, targetPoints)
        var i = 0
        for (item in animators) {
            item.animateToFinalPosition(targetPoints[i++])
        }
    }

    /**
     * Replaces the corner effect on every paint; updateAutoSnapPath later composes its dash with
     * this new effect.
     */
    fun setCornerRadius(cornerRadius: Int) {
        val r = cornerRadius.toFloat()
        cornerEffect = CornerPathEffect(r)
        strokePaint.pathEffect = cornerEffect
        strokeOKPaint.pathEffect = cornerEffect
        fillPaint.pathEffect = cornerEffect
        fillOKPaint.pathEffect = cornerEffect
        autoSnapPaint.pathEffect = cornerEffect
        postInvalidate()
    }

    /**
     * Transparent counts as no fill, and shadows are reapplied since they depend on whether a fill
     * exists.
     */
    fun setFillColor(fillColor: Int) {
        hasFillColor = fillColor != Color.TRANSPARENT
        fillPaint.color = fillColor
        applyShadows(drawShadows)
        postInvalidate()
    }

    fun setFillColorOK(fillColorOK: Int) {
        hasFillColorOK = fillColorOK != Color.TRANSPARENT
        fillOKPaint.color = fillColorOK
        applyShadows(drawShadows)
        postInvalidate()
    }

    fun setStrokeWidth(strokeWidth: Int) {
        val w = strokeWidth.toFloat()
        strokePaint.strokeWidth = w
        strokeOKPaint.strokeWidth = w
        postInvalidate()
    }

    fun setAutoSnappingProgressStrokeWidth(strokeWidth: Int) {
        autoSnapPaint.strokeWidth = strokeWidth.toFloat()
        postInvalidate()
    }

    fun setAutoSnappingProgressStrokeColor(strokeColor: Int) {
        autoSnapPaint.color = strokeColor
        postInvalidate()
    }

    fun setStrokeColor(strokeColor: Int) {
        strokePaint.color = strokeColor
        postInvalidate()
    }

    fun setStrokeColorOK(strokeColorOK: Int) {
        strokeOKPaint.color = strokeColorOK
        postInvalidate()
    }

    fun setDrawShadows(drawShadows: Boolean) {
        this.drawShadows = drawShadows
        applyShadows(drawShadows)
        postInvalidate()
    }

    /**
     * Paints and fill flag follow the status: only DetectionStatus.OK selects the OK paints. An
     * empty polygon hides the outline and leaves the springs where they are, so the next non-empty
     * polygon is placed without animating.
     */
    fun updatePolygon(
        detectionStatus: DetectionStatus,
        frameOrientation: Int,
        polygon: List<PointF>
    ) {
        this.detectionStatus = detectionStatus
        currentFillPaint =
            if (detectionStatus == DetectionStatus.OK) fillOKPaint else fillPaint
        currentStrokePaint =
            if (detectionStatus == DetectionStatus.OK) strokeOKPaint else strokePaint
        hasCurrentFill = if (detectionStatus == DetectionStatus.OK) hasFillColorOK else hasFillColor
        polygonAnimator.setOrientation(frameOrientation)
        this.polygon = polygon
        if (polygon.isEmpty()) {
            hasPolygon = false
            return
        }
        animatePolygon(polygon)
    }

    /**
     * Clears both stages and the progress value so the next redraw shows no progress stroke, and
     * lets detection frames update the polygon again.
     */
    private fun resetAutoSnap() {
        autoSnapping = false
        autoSnapAnimator.cancel()
        autoSnapProgressAnimator.cancel()
        autoSnapProgress = 0
        invalidate()
    }

    /**
     * Starts only the lead-in stage and only when neither stage is running and the feature is
     * enabled; the progress stage is started from the lead-in's end listener.
     */
    private fun startAutoSnap(interval: Long) {
        if (!autoSnapAnimator.isRunning && !autoSnapProgressAnimator.isRunning) {
            if (autoSnapProgressEnabled) {
                autoSnapAnimator.duration = interval
                autoSnapAnimator.start()
            }
        }
    }

    /**
     * The stored autoSnapProgress is reused here, so the progress stroke keeps its length between
     * stage updates while the outline moves.
     */
    private fun onPulseUpdate(animator: ValueAnimator) {
        // The auto-snap path is rebuilt from the stored progress here and the view is invalidated.
        if (visibility == VISIBLE) {
            if (autoSnapProgressEnabled) {
                updateAutoSnapPath(currentPoints, autoSnapProgress)
            }
            invalidate()
        }
    }

    /**
     * No invalidate here; the new progress shows on the next pulse tick.
     */
    private fun onAutoSnapUpdate(animator: ValueAnimator) {
        if (visibility == VISIBLE) {
            if (autoSnapProgressEnabled) {
                autoSnapProgress = animator.animatedValue as Int
                updateAutoSnapPath(currentPoints, autoSnapProgress)
            }
        }
    }

    /**
     * Unlike the lead-in update, this does not check autoSnapProgressEnabled, since the setter
     * cancels this animator when the feature is turned off.
     */
    private fun onAutoSnapProgressUpdate(animator: ValueAnimator) {
        if (visibility == VISIBLE) {
            autoSnapProgress = animator.animatedValue as Int
            updateAutoSnapPath(currentPoints, autoSnapProgress)
            invalidate()
        }
    }

    /**
     * Wraps onDetectionResult; results may arrive off the UI thread, so view updates are posted
     * from there.
     */
    @JvmField
    var contourDetectorResultHandler: ContourDetectorFrameHandler = ContourDetectorFrameHandler { onDetectionResult(it) }

    /**
     * Only LicenseResult outcomes carry a frame used here, and the frame is dropped while
     * autoSnapping is true. Returns false for every outcome.
     */
    private fun onDetectionResult(result: CameraOutcome): Boolean {
        when (result) {
            is LicenseResult -> {
                if (!autoSnapping) {
                    val frame: DetectionResult2 = result.value
                    post { updatePolygon(frame.status, frame.frameOrientation, frame.polygon) }
                }
            }
        }

        return false
    }

    /**
     * Progress values are on a 0..1000 scale matching PROGRESS_SCALE; durations are milliseconds.
     */
    companion object {
        private const val PROGRESS_SCALE = 1000f
        private const val AUTO_SNAP_START = 900
        private const val AUTO_SNAP_END = 1000
        private const val AUTO_SNAP_DURATION = 3000L
        private const val PULSE_MAX = 1000
        private const val PULSE_DURATION = 1000L
    }
}
