/*
 * Shows an image inside a FrameLayout and overlays an editable four-corner polygon that the user
 * reshapes by dragging corner handles or edge-midpoint handles. A relative 0..1 polygon arrives
 * through setPolygon, is copied into _polygon and fitted by ImagePolygonHelper into the shared
 * corners list. The PolygonEdge objects reference those same corner objects, so moving an edge
 * point moves its corners. Lines from setLines act as magnetic targets for edge drags.
 * dispatchDraw rechecks the drawable size, which recomputes offsets and scales, before drawing.
 * getPolygon converts corners back to relative units.
 */
package io.gallero.sdk.ui

import android.animation.Animator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewPropertyAnimator
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import li.fitScale
import com.dallemex.dallemex.R.dimen as DimenIds
import com.dallemex.dallemex.R.drawable as DrawableIds
import com.dallemex.dallemex.R.styleable as MagnifierStyleableIds
import io.gallero.sdk.SdkState
import io.gallero.sdk.core.contourdetector.Line2D
import app.files.ImagePolygonHelper
import li.clamp
import li.clampInt
import li.toBitmap
import qk.EdgeLine
import qk.PolygonEdge
import android.animation.AnimatorListenerAdapter as AnimationEndAdapter
import java.util.PriorityQueue
import kotlin.math.atan2

class EditPolygonImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * Child that displays the bitmap; the polygon is drawn over it by dispatchDraw, shifted to
     * where the image lands inside this layout.
     */
    private val imageView : AppCompatImageView

    /**
     * When false, onTouchEvent consumes every event without selecting or moving anything.
     */
    var isPointsDraggable = true

    /**
     * Four corner points in pixels relative to the top-left of the displayed image; edges hold
     * references to these same PointF objects, so they are mutated in place.
     */
    private val corners: MutableList<PointF>
    /**
     * Processed snapping targets from ImagePolygonHelper.processLines; findClosestEdge reads them
     * by the index of the matching entry in horizontalLines or verticalLines.
     */
    private val horizontalLines2D: MutableList<Line2D> = mutableListOf()
    private val verticalLines2D: MutableList<Line2D> = mutableListOf()
    /**
     * EdgeLine forms of the unprocessed line copies, used only to measure distance from a point.
     */
    private val horizontalLines: MutableList<EdgeLine> = mutableListOf()
    private val verticalLines: MutableList<EdgeLine> = mutableListOf()

    /**
     * One edge per corner, rebuilt by updateEdges; edge i runs from corner i to corner i+1.
     */
    private val edges: MutableList<PolygonEdge>

    /**
     * Virtual finger position for an edge drag: set to the edge midpoint on ACTION_DOWN and
     * shifted by each move delta, so snap decisions follow the hand rather than the snapped edge.
     */
    private val finger:PointF = PointF()

    /**
     * Copies of the dragged edge's endpoints taken before each move step, so restoreSelectedEdge
     * can undo a step whose intersection fails.
     */
    private val tmpPointA:PointF = PointF()
    private val tmpPointB:PointF = PointF()

    private var editPolygonDragListener : EditPolygonDragListener? = null
    private var editPolygonDragStateListener : EditPolygonDragStateListener? = null
    private var editPolygonAnimationEndListener : EditPolygonAnimationEndListener? = null

    // orders the corners by their angle around the median point
    private val pointsQueue: PriorityQueue<PointF> = PriorityQueue(CORNERS_COUNT) { lhs, rhs ->
        atan2(lhs.y.toDouble() - medianY.toDouble(), lhs.x.toDouble() - medianX.toDouble())
            .compareTo(atan2(rhs.y.toDouble() - medianY.toDouble(), rhs.x.toDouble() - medianX.toDouble()))
    }

    /**
     * Filled from the image view's matrix on each size update.
     */
    private val imageMatrix:FloatArray = FloatArray(9)

    /**
     * Square of handleSize around the last ACTION_DOWN, in the same offset-relative coordinates as
     * corners.
     */
    private val touchRect: RectF = RectF()

    /**
     * Centroid of the four corners; the pointsQueue comparator reads these at compare time, so
     * calculateMedian must run before corners are queued.
     */
    private var medianX:Float = 0f
    private var medianY:Float = 0f

    /**
     * Left and top margins of the centred image inside the view; the canvas is translated by these
     * before drawing, and touch coordinates are reduced by them.
     */
    private var offsetX:Float = 0f
    private var offsetY:Float = 0f

    /**
     * Start at -1 so the first drawable seen by checkWhetherImageSizeUpdated always counts as a
     * change.
     */
    private var lastKnownImageWidth:Int = -1
    private var lastKnownImageHeight:Int = -1

    /**
     * After onImageSizeUpdated, scalePortrait is 1 and scaleLandscape is the view scale to use
     * when the view is turned by an odd multiple of 90 degrees.
     */
    private var scaleLandscape:Float = 1f
    private var scalePortrait:Float = 1f

    private val paint:Paint
    private val paintOnLine:Paint
    private val handlePaint: Paint

    /**
     * Set on ACTION_DOWN and cleared on ACTION_UP or ACTION_CANCEL; dispatchDraw and ACTION_MOVE
     * check the corner before the edge.
     */
    private var selectedCorner:PointF? = null
    private var selectedEdge:PolygonEdge? = null

    private var cornerBitmap:Bitmap? = null
    private var edgeBitmap:Bitmap? = null

    /**
     * Relative 0..1 polygon held as a private copy and overwritten in place by getPolygon from the
     * current corners.
     */
    private var _polygon:List<PointF> = emptyList()

    private val polygonHelper:ImagePolygonHelper

    private var cornerDrawable: Drawable? = null
    private var edgeDrawable: Drawable? = null
    private var magnifierView: MagnifierView? = null

    /**
     * Pixel distance below which an edge counts as lying on a detected line.
     */
    private var magneticLineTreshold = 0f
    private var polygonStrokeWidth = 0f
    private var handleSize = 0

    /**
     * True while every corner of the unit square has a polygon point within
     * FULL_POLYGON_THRESHOLD; updated by checkPolygonSelection.
     */
    var fullPolygonSelected = false

    /**
     * Running rotation animation, kept so a new rotation request can cancel it.
     */
    private var animator:ViewPropertyAnimator? = null

    /**
     * Polygon, describing the shape of the detected contour. Points relative to the image size, 0 <= x_i <= 1, 0 <= y_i <= 1
     */
    fun getPolygon(): List<PointF> {
        // Refreshes _polygon from corners before returning it, so the result reflects drags;
        // without a stored polygon it is returned unchanged.
        if (this.corners.isNotEmpty() && this._polygon.isNotEmpty()) {
            val helper = polygonHelper
            val helperCorners = this.corners
            val helperPolygon = this._polygon
            // Dividing by the helper's scaled image size turns pixels into fractions, e.g. x = 450
            // with imageWidth 900 gives 0.5.
            if (helper.imageWidth > 0 || helper.imageHeight > 0) {
                for (index in helperCorners.indices) {
                    val helperPointRelative = helperPolygon[index]
                    val pointAbsolute = helperCorners[index]
                    helperPointRelative.x = pointAbsolute.x / helper.imageWidth
                    helperPointRelative.y = pointAbsolute.y / helper.imageHeight
                }
            }
        }
        return this._polygon
    }

    val drawable: Drawable
        get() = imageView.drawable

    // points count as equal when they differ by less than FULL_POLYGON_THRESHOLD
    private fun checkPolygonSelection() {
        // Unit-square corners in relative units; each must be matched by some current point on
        // both axes, e.g. (0.005, 0.995) matches (0, 1) but (0.02, 1) does not.
        val corners = arrayOf(PointF(0f, 0f), PointF(0f, 1f), PointF(1f, 1f), PointF(1f, 0f))
        val fullPolygon = ArrayList<PointF>().apply { addAll(corners) }
        val currentPolygon = getPolygon()

        val newState = fullPolygon.all { fullPolygonPoint ->
            currentPolygon.any { currentPolygonPoint ->
                val differenceX = Math.abs(fullPolygonPoint.x - currentPolygonPoint.x)
                val differenceY = Math.abs(fullPolygonPoint.y - currentPolygonPoint.y)
                differenceX < FULL_POLYGON_THRESHOLD && differenceY < FULL_POLYGON_THRESHOLD
            }
        }

        // The listener fires only when the state flips, not on every move.
        if (this.fullPolygonSelected != newState) {
            this.editPolygonDragListener?.onPolygonSelectedStateChanged(newState)
            this.fullPolygonSelected = newState
        }
    }

    /**
     * Finds the detected line closest to the given point, among the lines with the edge's orientation
     *
     * @param edge selected edge
     * @param finger point where user touched the edge
     */
    private fun findClosestEdge(edge: PolygonEdge, finger: PointF): Pair<Line2D?, Double> {
       // Only lines of the edge's own orientation are candidates; with no lines the pair is (null,
       // Double.MAX_VALUE), which callers treat as not snapped.
       return if (edge.isHorizontal) {
            var closestEdgeHorizontal: Line2D? = null
            var minDistance : Double = Double.MAX_VALUE

            this.horizontalLines.forEachIndexed { index, horizontalLine ->
                val distance = horizontalLine.distanceTo(finger)
                if (distance < minDistance) {
                    minDistance = distance
                    // The distance comes from the EdgeLine but the returned line is the processed
                    // Line2D at the same index, so the two lists are read in parallel.
                    closestEdgeHorizontal = this.horizontalLines2D[index]
                }
            }

            Pair(closestEdgeHorizontal, minDistance)
        } else {
            var closestEdgeVertical:Line2D? = null
            var minDistance:Double = Double.MAX_VALUE

            this.verticalLines.forEachIndexed { index, verticalLine ->
                val distance = verticalLine.distanceTo(finger)
                if (distance < minDistance) {
                    minDistance = distance
                    closestEdgeVertical = this.verticalLines2D[index]
                }
            }

            Pair(closestEdgeVertical, minDistance)
        }
    }

    private fun onImageSizeUpdated() =
        imageView.drawable?.let {
            // Offsets reset to zero and are set again below only when the scaled image is smaller
            // than the view along that axis.
            this.offsetY = 0f
            this.offsetX = this.offsetY
            imageView.imageMatrix.getValues(this.imageMatrix)
            val imageWidth = it.intrinsicWidth
            val imageHeight = it.intrinsicHeight
            val imageWidthFloat = imageWidth.toFloat()
            val imageHeightFloat = imageHeight.toFloat()
            val imageSize = RectF(0f, 0f, this.scaleX * imageWidthFloat, this.scaleY * imageHeightFloat)

            // Base scale times the fit scale for the unrotated and the 90-degree turned image;
            // fitScale receives the image size already multiplied by the view's current scale.
            this.scalePortrait = this.scaleX * fitScale(this, 0f, imageSize)
            this.scaleLandscape = this.scaleY * fitScale(this, 90f, imageSize)

            // Centres the image: a 1080 px wide view showing a 1000 px image at scale 0.9 gives
            // (1080 - 900) shr 1 = 90.
            if (this.scalePortrait * imageWidthFloat < this.width) {
                this.offsetX = ((this.width - (imageWidthFloat * this.scalePortrait).toInt()) shr 1).toFloat()
            }
            if (this.scalePortrait * imageHeightFloat < this.height) {
                this.offsetY = ((this.height - (imageHeightFloat * this.scalePortrait).toInt()) shr 1).toFloat()
            }

            // Rounded up; getPolygon divides corner coordinates by these values.
            this.polygonHelper.imageWidth = Math.ceil(imageWidth.toDouble() * this.scalePortrait).toInt()
            this.polygonHelper.imageHeight = Math.ceil(imageHeight.toDouble() * this.scalePortrait).toInt()

            // Normalizes so portrait means scale 1 and landscape is relative to it, e.g. 0.9 and
            // 0.6 become 1 and about 0.667.
            this.scaleLandscape /= this.scalePortrait
            this.scalePortrait = 1f

            // At 90, 270 or -90 degrees, rotation / 90 % 2 has absolute value 1, so the landscape
            // scale is applied to the view itself.
            if (Math.abs((rotation / 90) % 2) == 1f) {
                this.scaleX = this.scaleLandscape
                this.scaleY = this.scaleLandscape
            }

            // Corners are refitted to the new image size from the stored relative polygon.
            if (this._polygon.isNotEmpty()) {
                this.polygonHelper.fitPolygonToCorners(this._polygon, this.corners)
            }
        }

    /**
     * Recomputes every edge's snapped colour from its midpoint; used when new lines or a new
     * polygon arrive without a drag.
     */
    private fun recolorLinesOnNewPolygonValue() {
        for (edge in edges) {
            val midPoint = edge.midpoint()
            val (closestEdge, closestEdgeDistance) = findClosestEdge(edge, midPoint)
            edge.isSnapped = closestEdge != null && closestEdgeDistance < magneticLineTreshold
        }
    }

    private fun updateEdges() {
        // Fresh PolygonEdge objects replace the old ones, dropping any per-edge snap state; each
        // edge holds references to corner objects, not copies.
        this.edges.clear()
        for (i in this.corners.indices) {
            val edge = PolygonEdge()

            edge.edgeLine = EdgeLine()
            edge.prevLine = EdgeLine()
            edge.nextLine = EdgeLine()
            edge.tmpPoint = PointF()
            edge.isSnapped = false
            // For i = 0: A = c0, B = c1, C = c3 (corner before A) and D = c2 (corner after B); A–C
            // and B–D are the neighbouring edges used as drag constraints.
            edge.pointA=this.corners[i]
            edge.pointB=this.corners[(i + 1) % CORNERS_COUNT]
            edge.pointC=this.corners[(i + 3) % CORNERS_COUNT]
            edge.pointD=this.corners[(i + 2) % CORNERS_COUNT]

            this.edges.add(edge)
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Children, the image, are drawn first so the polygon appears on top; the size check runs
        // here so offsets are current before drawing.
        super.dispatchDraw(canvas)
        checkWhetherImageSizeUpdated()

        if (this._polygon.isNotEmpty()) {
                canvas.save()
                var matrixOffsetX = offsetX
                var matrixOffsetY = offsetY
                // From here on, drawing uses the same offset-relative coordinates as corners.
                canvas.translate(matrixOffsetX, matrixOffsetY)
                //region <drawing polygon and points>
                for (edge in edges) {
                    canvas.drawLine(edge.pointA.x, edge.pointA.y, edge.pointB.x, edge.pointB.y, if (edge.isSnapped) paintOnLine else paint)
                }

                // While a corner is dragged, only its handle and the magnifier are drawn; while an
                // edge is dragged, only that edge's handle; otherwise every edge handle and then
                // every corner handle, so corners lie on top.
                selectedCorner?.let { point ->
                    this.drawHandle(canvas, point, cornerBitmap, 0f)
                    canvas.save()
                    // Temporarily undoes the offset translation around the magnifier call.
                    canvas.translate(-offsetX, -offsetY)
                    this.magnifierView?.let { magnifier ->
                        val relativePoint = PointF(point.x / (width - 2 * matrixOffsetX), point.y / (height - 2 * matrixOffsetY))
                        magnifier.drawMagnifier(relativePoint)
                    }
                    canvas.restore()
                } ?: run {
                    selectedEdge?.let { edge ->
                        drawHandle(canvas, edge.midpoint(), edgeBitmap, edge.angle())
                    } ?: run {
                        for (edge in edges) {
                            drawHandle(canvas, edge.midpoint(), edgeBitmap, edge.angle())
                        }
                        for (point in corners) {
                            drawHandle(canvas, point, cornerBitmap, 0f)
                        }
                    }
                }
            //endregion
                canvas.restore()
        }
    }

    /**
     * Clamps a point to the displayed image area: 0..width-2*offsetX horizontally and
     * 0..height-2*offsetY vertically.
     */
    private fun ensurePointsInsideBounds(point: PointF) {
        point.set(
            clamp(point.x, 0f, width - 2 * offsetX),
            clamp(point.y, 0f, height - 2 * offsetY)
        )
    }

    private fun checkWhetherImageSizeUpdated() {
        // Nothing to do until the image view has a drawable.
        val drawable = imageView.drawable ?: return
        if (drawable.intrinsicWidth != lastKnownImageWidth || drawable.intrinsicHeight != lastKnownImageHeight) {
            lastKnownImageWidth = drawable.intrinsicWidth
            lastKnownImageHeight = drawable.intrinsicHeight
            onImageSizeUpdated()
        }
    }

    private fun drawHandle(canvas: Canvas, point: PointF, handle: Bitmap?, degrees: Float) {
        handle?.let {
            canvas.save()
            // Rotation and scale both pivot on the handle centre, so the bitmap stays centred on
            // point.
            if (degrees != 0f) canvas.rotate(degrees, point.x, point.y)
            // Undoes the view's own scale so handles keep their on-screen size, e.g. at 90 degrees
            // with scaleLandscape 0.75 handles are drawn at about 1.33.
            val inverseX = 1 / getRotationScale(rotation, 0f)
            val inverseY = inverseX
            canvas.scale(inverseX, inverseY, point.x, point.y)
            // Positions the bitmap so its centre, half width and half height via shr 1, sits on
            // point.
            canvas.drawBitmap(it, point.x - (it.width shr 1), point.y - (it.height shr 1), handlePaint)
            canvas.restore()
        }
    }

    /**
     * Reorders corners by ascending angle around the median. With y growing downward, median (50,
     * 50) and corners (100, 50), (50, 100), (0, 50), (50, 0) have angles 0, π/2, π and -π/2. The
     * new order is therefore (50, 0), (100, 50), (50, 100), (0, 50), which runs top, right,
     * bottom, left: clockwise on screen.
     */
    private fun ensureCornersOrder(): Boolean {
        var changed = false
        // Four points are added and four removed, leaving the queue empty for the next call.
        pointsQueue.addAll(corners)
        for (i in 0 until CORNERS_COUNT) {
            val point = pointsQueue.remove()
            // PointF equality compares coordinates, so changed marks a slot whose position
            // differs.
            if (point != corners[i]) changed = true
            corners[i] = point
        }
        return changed
    }

    private fun calculateMedian() {
        var sumX = 0f
        var sumY = 0f

        for (i in 0 until CORNERS_COUNT) {
            val corner = corners[i]
            sumX += corner.x
            sumY += corner.y
        }

        // Mean of the four corners, the pivot for the angle ordering.
        this.medianX = sumX / CORNERS_COUNT
        this.medianY = sumY / CORNERS_COUNT
    }

    /**
     * Rewires each edge to the reordered corners with the same index pattern as updateEdges,
     * keeping every edge between adjacent corners while the edge objects and their snap state stay
     * in place.
     */
    private fun ensureEdgesOrder() {

        for (i in 0 until CORNERS_COUNT) {
            val edge = edges[i]
            edge.pointA = this.corners[i]
            edge.pointB = this.corners[(i + 1) % CORNERS_COUNT]
            edge.pointC = this.corners[(i + 3) % CORNERS_COUNT]
            edge.pointD = this.corners[(i + 2) % CORNERS_COUNT]
        }
    }

    private fun ensureNoPolygonIntersection() {
        // The median must be computed first because the queue comparator reads it.
        calculateMedian()
        if (ensureCornersOrder()) ensureEdgesOrder()
    }

    private fun getRotationScale(rotation: Float, rotateBy: Float):Float {
        // Landscape when the total angle is not a multiple of 180: rotation 0 turned by 90 gives
        // (90 % 360) / 90 % 2 = 1, landscape; turned by 180 gives 0, portrait.
        return if (((Math.abs((rotation + rotateBy) % FULL_CIRCLE) / 90) % 2).compareTo(0.0f) != 0) scaleLandscape
        else scalePortrait
    }

    private fun restoreSelectedEdge() {
        // Puts the edge back where it was before the current move step and rebuilds its line from
        // those points.
        this.selectedEdge?.let {
            it.pointA.set(tmpPointA)
            it.pointB.set(tmpPointB)
            it.edgeLine.setPoints(it.pointA, it.pointB)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Handle bitmaps are rebuilt on every attach because onDetachedFromWindow recycles them.
        this.cornerDrawable?.let {
            cornerBitmap = toBitmap(it)
        }

        this.edgeDrawable?.let {
            edgeBitmap = toBitmap(it)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The recycled bitmaps are replaced by new ones on the next attach.
        cornerBitmap?.recycle()
        edgeBitmap?.recycle()
        editPolygonAnimationEndListener = null
        editPolygonDragListener = null
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Offsets and scales depend on the measured size, so they are recomputed after each
        // measure.
        this.onImageSizeUpdated()
    }

    /**
     * Target of the last rotation request, not the current view rotation, so quick repeated turns
     * accumulate, e.g. two clockwise turns from 0 request 90 and then 180.
     */
    private var lastTargetRotation: Float

    fun setRotationAnimated(rotation:Float) {
        rotateInternalTo(rotation, true)
    }

    /**
     * Routes plain rotation changes through the scaling logic; internal code calls
     * super.setRotation to avoid recursion.
     */
    override fun setRotation(rotation: Float) {
        rotateInternalTo(rotation, false)
    }

    fun rotateClockwise() {
        rotateInternalTo(lastTargetRotation + 90.0f, true)
    }

    fun rotateCounterClockwise() {
        rotateInternalTo(lastTargetRotation - 90.0f, true)
    }

    /**
     * @param targetDegree target rotation in degrees. One full rotation is 360 degrees
     * @param animate whether use animation to rotate to [targetDegree]
     */
    private fun rotateInternalTo(targetDegree: Float, animate:Boolean = true) {
        // Kotlin % keeps the sign, so -90 stays -90 and 450 becomes 90.
        var degree = targetDegree % 360f
        // rotation + (degree - rotation) equals degree, so the scale is chosen for the target
        // angle.
        val scale = getRotationScale(rotation, degree - rotation)
        lastTargetRotation = degree
        animator?.cancel()

        if (animate) {
            // When the target reaches a full turn, the current rotation is shifted by 360 first.
            // From 270, a clockwise request targets 360 and degree becomes 0. The view jumps to
            // -90 and then animates 90 degrees forward instead of 270 back.
            if (targetDegree >= 360.0f) {
                super.setRotation(rotation - 360f)
            }
            if (targetDegree <= -360.0f) {
                super.setRotation(rotation + 360f)
            }
            // Rotation and scale animate together toward the target angle and its scale.
            animator = animate().rotation(degree).scaleX(scale).scaleY(scale).setListener(object:AnimationEndAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    animator = null
                    // The magnifier gets the final rotation only when the animation ends.
                    magnifierView?.setImageRotation(rotation)
                    editPolygonAnimationEndListener?.onAnimationEnded()
                    invalidate()
                }
            })
            animator?.start()
        } else {
            // Without animation, the magnifier, scale and rotation change at once.
            magnifierView?.setImageRotation(degree)
            scaleY = scale
            scaleX = scaleY
            invalidate()
            super.setRotation(degree)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning true here still consumes the gesture, so views beneath do not receive it.
        if (!isPointsDraggable) return true
        when(event.action) {
            MotionEvent.ACTION_DOWN -> {
                // The hit square is handleSize wide and centred on the touch in offset-relative
                // coordinates.
                val halfSize = (handleSize shr 1).toFloat()
                val x = event.x - offsetX
                val y = event.y - offsetY
                this.touchRect.set(x - halfSize, y - halfSize, x + halfSize, y + halfSize)

                // check whether touched inside a corner bounding box
                for (point in corners) {
                    // Corners are tested before edges, so where a corner and an edge handle
                    // overlap the corner wins.
                    if (this.touchRect.contains(point.x, point.y)) {
                        selectedCorner = point
                        invalidate()
                        editPolygonDragStateListener?.onPolygonDragStateChanged(true)
                        return true
                    }
                }

                // check whether touched inside an edge circle
                for(edge in edges) {
                    val midpoint = edge.midpoint()
                    if(touchRect.contains(midpoint.x, midpoint.y)) {
                        selectedEdge = edge
                        // Raw view coordinates are stored because move deltas are taken from raw
                        // event positions.
                        edge.touchX = event.x
                        edge.touchY = event.y
                        // Neighbouring edges through the far corners C and D; the dragged edge's
                        // endpoints are later recomputed on these lines.
                        edge.prevLine.setPoints(edge.pointA, edge.pointC)
                        edge.nextLine.setPoints(edge.pointB, edge.pointD)
                        finger.set(midpoint)
                        invalidate()
                        editPolygonDragStateListener?.onPolygonDragStateChanged(true)
                        return true
                    }
                }

                // No handle hit: returning false means the rest of this gesture is not delivered
                // here.
                return false
            }

            MotionEvent.ACTION_MOVE -> {
                this.selectedCorner?.let() {
                    // The corner follows the finger directly and is kept in the image area. The
                    // corners are then re-sorted so the polygon cannot cross itself.
                    it.set(event.x - offsetX, event.y - offsetY)
                    ensurePointsInsideBounds(it)
                    this.ensureNoPolygonIntersection()
                    invalidate()

                } ?: run {
                    selectedEdge?.let { edge ->
                        // offset edge coordinates according to the delta
                        val deltaX = event.x - edge.touchX
                        val deltaY = event.y - edge.touchY
                        // finger moves by the raw delta since the previous event, independent of
                        // where snapping put the edge.
                        finger.offset(deltaX, deltaY)

                        tmpPointA.set(edge.pointA)
                        tmpPointB.set(edge.pointB)

                        // if we're near some detected line, snap-in
                        val (closest, closestDistance) = findClosestEdge(edge, this.finger)
                        // Snapping copies the detected line's endpoints. Otherwise the edge is
                        // translated so its midpoint lands on finger, e.g. midpoint (100, 40) and
                        // finger (100, 55) shift both points down by 15.
                        if (closest != null && closestDistance < magneticLineTreshold) {
                            edge.pointA.set(closest.start)
                            edge.pointB.set(closest.end)

                            edge.isSnapped = true
                        } else {
                            edge.isSnapped = false

                            val mid = edge.midpoint()
                            val dx = this.finger.x - mid.x
                            val dy = this.finger.y - mid.y

                            edge.pointA.offset(dx, dy)
                            edge.pointB.offset(dx, dy)
                        }

                        // The endpoints are then replaced by where the new edge line crosses its
                        // neighbours, so the adjacent edges keep their direction and the polygon
                        // stays closed.
                        edge.edgeLine.setPoints(edge.pointA, edge.pointB)
                        val prevIntersection = edge.edgeLine.intersectWith(edge.prevLine)
                        // A NaN coordinate means no usable intersection; the step is undone and
                        // the event reported unhandled.
                        if (prevIntersection.x.isNaN() || prevIntersection.y.isNaN()) {
                            restoreSelectedEdge()
                            return false
                        }
                        edge.pointA.set(prevIntersection)
                        val nextIntersection = edge.edgeLine.intersectWith(edge.nextLine)
                        if(nextIntersection.x.isNaN() || nextIntersection.y.isNaN()) {
                            restoreSelectedEdge()
                            return false
                        }

                        edge.pointB.set(nextIntersection)
                        ensurePointsInsideBounds(edge.pointA)
                        ensurePointsInsideBounds(edge.pointB)
                        // Touch reference updated so the next delta is measured from this event.
                        edge.touchX = event.x
                        edge.touchY = event.y

                        this.invalidate()
                    }
                }
                // Runs on every move, including moves with nothing selected.
                this.checkPolygonSelection() // update points selection flag
                return true
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                // Ends any drag and refreshes the exclusion rects for the new handle positions.
                this.selectedCorner = null
                this.selectedEdge = null
                magnifierView?.eraseMagnifier()
                this.editPolygonDragStateListener?.onPolygonDragStateChanged(false)
                applySystemGestureExclusions()
                invalidate()
                return true
            }
        }
        // Other actions fall back to the FrameLayout handling.
        return super.onTouchEvent(event)
    }

    private fun applySystemGestureExclusions() {
        // System gesture exclusion is only available from Android 10 (API 29).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Rects cover all four corner handles and the midpoint handles of non-horizontal
            // edges.
            val verticalEdges = edges.filter { !it.isHorizontal }.map { calculateExclusionRectForPoint(it.midpoint()) }
            val corners = this.corners.map { calculateExclusionRectForPoint(it) }
            this.setSystemGestureExclusionRects(corners + verticalEdges)
        }
    }

    private fun calculateExclusionRectForPoint(point: PointF): Rect {
        // A square of handleSize around the point, shifted by the offsets into view coordinates,
        // e.g. handleSize 48, point (10, 200) and offsetX 90 give left 76 and right 124.
        val gap = (handleSize/2).toFloat()
        // Each side is passed through clampInt with the view width or height.
        val left = (point.x - gap + offsetX).toInt().clampInt(this.width)
        val top = (point.y - gap + offsetY).toInt().clampInt(this.height)
        val right = (point.x + gap + offsetX).toInt().clampInt(this.width)
        val bottom = (point.y + gap + offsetY).toInt().clampInt(this.height)
        return Rect(left, top, right, bottom)
    }

    init {
        val view = AppCompatImageView(context, attrs)
        this.addView(view)
        imageView = view
        // Fails fast outside the layout editor when the SDK has not been initialized.
        if (!this.isInEditMode && !SdkState.initialized) {
            throw IllegalStateException("Gallero SDK is not initialized. Please use GalleroSDKInitializer.class for the first SDK initialization.")
        }

        // Attribute values fall back to the library's drawables and dimensions when not set in
        // XML.
        val attributes =  context.theme.obtainStyledAttributes(attrs, MagnifierStyleableIds.EditPolygonImageView, 0, 0)
        var edgeColor = 0
        var edgeColorOnLine = 0
        var anchorPointColor: Int? = null

        try {
            edgeColor = attributes.getColor(MagnifierStyleableIds.EditPolygonImageView_edgeColor, 0)
            // A multiply colour filter is only installed when anchorPointColor is present;
            // otherwise handle bitmaps keep their own colours.
            if (attributes.hasValue(MagnifierStyleableIds.EditPolygonImageView_anchorPointColor))
                anchorPointColor = attributes.getColor(MagnifierStyleableIds.EditPolygonImageView_anchorPointColor, 0)
            // The on-line colour defaults to the normal edge colour.
            edgeColorOnLine = attributes.getColor(MagnifierStyleableIds.EditPolygonImageView_edgeColorOnLine, edgeColor)
            cornerDrawable = resources.getDrawable(attributes.getResourceId(MagnifierStyleableIds.EditPolygonImageView_cornerImageSrc, DrawableIds.ui_crop_handle_corner))
            edgeDrawable = resources.getDrawable(attributes.getResourceId(MagnifierStyleableIds.EditPolygonImageView_edgeImageSrc, DrawableIds.ui_crop_handle_horizontal))
            magneticLineTreshold = attributes.getDimension(MagnifierStyleableIds.EditPolygonImageView_magneticLineTreshold, resources.getDimension(DimenIds.magnetic_line_treshold))
            polygonStrokeWidth = attributes.getDimension(MagnifierStyleableIds.EditPolygonImageView_editPolygonStrokeWidth, resources.getDimension(DimenIds.polygon_stroke_width))
            handleSize = attributes.getDimensionPixelSize(MagnifierStyleableIds.EditPolygonImageView_editPolygonHandleSize, resources.getDimensionPixelSize(DimenIds.edit_polygon_handle_size))
        } finally {
            // The TypedArray is recycled even if reading throws.
            attributes.recycle()
        }

        // Starts at the view's current rotation.
        this.lastTargetRotation = rotation
        this.paint = Paint().apply {
            color = edgeColor
            style = Paint.Style.STROKE
            strokeWidth = polygonStrokeWidth
            isAntiAlias = true
            strokeCap = Paint.Cap.SQUARE
        }

        this.paintOnLine = Paint().apply {
            color = edgeColorOnLine
            style = Paint.Style.STROKE
            strokeWidth = polygonStrokeWidth
            isAntiAlias = true
            strokeCap = Paint.Cap.SQUARE
        }

        this.handlePaint = Paint().apply {
            isAntiAlias = true
            isFilterBitmap = true
            anchorPointColor?.let {
                colorFilter = PorterDuffColorFilter(it, PorterDuff.Mode.MULTIPLY)
            }
        }

        this.polygonHelper = ImagePolygonHelper()
        // Four zero corners exist before any polygon arrives, so edges can be built immediately.
        this.corners = arrayListOf<PointF>().also { it -> for (index in 0 until CORNERS_COUNT) it.add(PointF()) }
        this.edges = arrayListOf()

        updateEdges()
        this.imageView.setPadding(0,0,0,0)
    }

    fun setPolygon(newPolygon: List<PointF>) {
        // Deferred to the view's message queue, so it runs on the UI thread.
        this.post { setPolygonSync(newPolygon) }
    }

    /**
     * [polygon] = a polygon for building [edges] and [corners] points relative to the image size, 0 <= x_i <= 1, 0 <= y_i <= 1
     */
    private fun setPolygonSync(polygon: List<PointF>) {
        // An empty list is ignored, leaving the previous polygon in place.
        if (polygon.isNotEmpty()) {
            // Stored as copies so later writes by getPolygon don't touch the caller's points.
            _polygon = polygon.map { PointF(it.x, it.y) }

            if (this.corners.isNotEmpty())
                // The caller's list, not the copy, is passed to the helper.
                polygonHelper.fitPolygonToCorners(polygon, this.corners)

            checkPolygonSelection()
            // Edges are only rebuilt and recoloured when detected lines exist; otherwise the
            // existing edges keep referencing the updated corners.
            if (this.verticalLines.isNotEmpty() || this.horizontalLines.isNotEmpty()) {
                this.updateEdges()
                this.recolorLinesOnNewPolygonValue()
            }

            applySystemGestureExclusions()
            this.invalidate()
        }
    }

    fun setLines(horizontalLines: List<Line2D>, verticalLines: List<Line2D>) {
        this.post { setLinesSync(horizontalLines, verticalLines) }
    }

    private fun setLinesSync(horizontalLines: List<Line2D>, verticalLines: List<Line2D>) {
        // Input lines are copied point by point so the caller's objects are not shared.
        val horizontalCopies = horizontalLines.map { (start, end) -> Line2D(PointF(start.x, start.y), PointF(end.x, end.y)) }
        this.horizontalLines2D.clear()
        // Processed copies become snapping targets, while the EdgeLines below are built from the
        // same unprocessed copies for distance checks.
        this.horizontalLines2D.addAll(this.polygonHelper.processLines(horizontalCopies))
        this.horizontalLines.clear()
        for ((start, end) in horizontalCopies) {
            this.horizontalLines.add(EdgeLine().also { edgeLine -> edgeLine.setPoints(start, end) })
        }

        val verticalCopies = verticalLines.map { (start, end) -> Line2D(PointF(start.x, start.y), PointF(end.x, end.y)) }
        this.verticalLines2D.clear()
        this.verticalLines2D.addAll(this.polygonHelper.processLines(verticalCopies))
        this.verticalLines.clear()
        for ((start, end) in verticalCopies) {
            this.verticalLines.add(EdgeLine().also { edgeLine -> edgeLine.setPoints(start, end) })
        }

        // Rebuilds edges and their snap state against the new lines.
        this.updateEdges()
        this.recolorLinesOnNewPolygonValue()
        this.invalidate()
    }

    fun setImageBitmap(bitmap: Bitmap?) {
        // The new drawable's size is picked up on the next draw by checkWhetherImageSizeUpdated.
        this.imageView.setImageBitmap(bitmap)
    }

    fun setEditPolygonDragListener(editPolygonDragListener: EditPolygonDragListener?) {
        this.editPolygonDragListener = editPolygonDragListener
    }

    fun setEditPolygonDragStateListener(editPolygonDragStateListener: EditPolygonDragStateListener?) {
        this.editPolygonDragStateListener = editPolygonDragStateListener
    }

    fun setEditPolygonAnimationEndListener(editPolygonAnimationEndListener: EditPolygonAnimationEndListener?) {
        this.editPolygonAnimationEndListener = editPolygonAnimationEndListener
    }

    /**
     * Told only when the full-image state flips.
     */
    interface EditPolygonDragListener {
        fun onPolygonSelectedStateChanged(isFullPolygonSelected: Boolean)
    }

    /**
     * Gets true when a handle is picked up and false on every ACTION_UP or ACTION_CANCEL this view
     * handles.
     */
    interface EditPolygonDragStateListener {
        fun onPolygonDragStateChanged(isDragging: Boolean)
    }

    /**
     * Called after each animated rotation completes.
     */
    interface EditPolygonAnimationEndListener {
        fun onAnimationEnded()
    }

    fun setMagnifier(magnifier: MagnifierView?) {
        // The magnifier is fed a relative point while a corner is dragged.
        this.magnifierView = magnifier
        invalidate()
    }

    fun setEdgeColor(color: Int) {
        // Paint changes take effect on the next redraw; no invalidate is issued here.
        this.paint.color = color
    }

    fun setEdgeColorOnLine(color: Int) {
        this.paintOnLine.color = color
    }

    fun setAnchorPointsColor(color: Int) {
        // Replaces any anchor colour set from XML; multiply tints the handle bitmaps.
        handlePaint.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY)
    }

    fun setEdgeWidth(width: Float) {
        polygonStrokeWidth = width
        paint.strokeWidth = polygonStrokeWidth
        paintOnLine.strokeWidth = polygonStrokeWidth
    }

    companion object {

        /**
         * Index arithmetic modulo this count assumes a quadrilateral.
         */
        private const val CORNERS_COUNT = 4

        /**
         * In relative units, so 1% of the image width or height.
         */
        private const val FULL_POLYGON_THRESHOLD = 0.01
        private const val GESTURE_EXCLUSION_OFFSET = 360
        private const val FULL_CIRCLE = 360

        /**
         * Whole image in relative units, ordered top-left, top-right, bottom-right, bottom-left.
         */
        @JvmStatic fun getDefaultPolygon(): List<PointF> = arrayListOf(PointF(0f,0f), PointF(1f,0f), PointF(1f,1f), PointF(0f,1f))
    }

}
