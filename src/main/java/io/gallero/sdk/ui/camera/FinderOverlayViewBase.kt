package io.gallero.sdk.ui.camera

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.FrameLayout
import androidx.core.graphics.Insets
import io.gallero.sdk.AspectRatio
import io.gallero.sdk.ui.IFinderViewController
import kotlin.math.abs
import kotlin.math.max

/**
 * Dims the camera preview outside a finder rectangle. The finder sits inside the preview frame,
 * kept clear of the finder insets and the safe area; it takes a fixed size when one is set, or
 * else the largest size of the first required aspect ratio, or else all the space left. The
 * overlay paddings are the distances from each edge of this view to the finder; child views are
 * laid out over the finder.
 */
open class FinderOverlayView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), IFinderViewController {

    var overlayLeftPadding: Int = 0
    var overlayTopPadding: Int = 0
    var overlayRightPadding: Int = 0
    var overlayBottomPadding: Int = 0

    /** Fixed finder size in pixels; used only when both are above 0. */
    var fixedFinderWidthInPx: Int = 0
    var fixedFinderHeightInPx: Int = 0

    /** Minimum distance of the finder from the edges of the preview frame. */
    var finderInsets: Insets = Insets.NONE

    /** Space the finder keeps clear of, set through setSafeAreaInset. */
    var safeAreaInsets: Insets = Insets.NONE
        protected set

    /** Finder and safe-area insets together. */
    val sumInsets: Insets
        get() = Insets.add(finderInsets, safeAreaInsets)

    protected var requiredAspectRatiosInternal: List<AspectRatio>? = null
        private set

    protected val finderRect = Rect()
    private val overlayPaint = Paint().apply { color = OVERLAY_COLOR; style = Paint.Style.FILL }
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, STROKE_WIDTH_DP, resources.displayMetrics)
    }

    init {
        setWillNotDraw(false)
    }

    fun getRequiredAspectRatios(): List<AspectRatio>? = requiredAspectRatiosInternal

    fun setRequiredAspectRatios(requiredAspectRatios: List<AspectRatio>) {
        setRequiredAspectRatiosInternal(requiredAspectRatios)
        post(this::calculateFinderViewSize)
    }

    protected fun setRequiredAspectRatiosInternal(requiredAspectRatios: List<AspectRatio>) {
        requiredAspectRatiosInternal = requiredAspectRatios
    }

    override fun setSafeAreaInset(left: Int?, top: Int?, right: Int?, bottom: Int?) {
        safeAreaInsets = Insets.of(
            left ?: safeAreaInsets.left,
            top ?: safeAreaInsets.top,
            right ?: safeAreaInsets.right,
            bottom ?: safeAreaInsets.bottom
        )
        post(this::calculateFinderViewSize)
    }

    /** Size of the preview frame, centred in this view; the preview fills the view. */
    protected fun calculatePreviewFrameSize(): Pair<Int, Int> = Pair(measuredWidth, measuredHeight)

    /**
     * Space taken inside the preview frame on each axis by the finder insets and by the part of
     * the safe area that reaches past the preview's own padding.
     */
    protected fun calculateTotalPaddings(previewLeftPadding: Int, previewTopPadding: Int): Pair<Int, Int> {
        val x = finderInsets.left + finderInsets.right +
                max(safeAreaInsets.left, previewLeftPadding) - previewLeftPadding +
                max(safeAreaInsets.right, previewLeftPadding) - previewLeftPadding
        val y = finderInsets.top + finderInsets.bottom +
                max(safeAreaInsets.top, previewTopPadding) - previewTopPadding +
                max(safeAreaInsets.bottom, previewTopPadding) - previewTopPadding
        return Pair(x, y)
    }

    /** The largest width and height of the given aspect ratio that fit the available space. */
    protected fun calculateTargetSize(aspectRatio: Double, availableHeight: Int, availableWidth: Int): Pair<Int, Int> =
        if (availableWidth / aspectRatio <= availableHeight) {
            Pair(availableWidth, (availableWidth / aspectRatio).toInt())
        } else {
            Pair((availableHeight * aspectRatio).toInt(), availableHeight)
        }

    /** The overlay paddings that place the finder: left, top, right and bottom. */
    protected open fun calculateInsets(): Insets? {
        val (previewWidth, previewHeight) = calculatePreviewFrameSize()
        val previewTopPadding = (measuredHeight - previewHeight) / 2
        val previewLeftPadding = (measuredWidth - previewWidth) / 2
        val (totalXPadding, totalYPadding) = calculateTotalPaddings(previewLeftPadding, previewTopPadding)
        val availableWidth = max(0, previewWidth - totalXPadding)
        val availableHeight = max(0, previewHeight - totalYPadding)

        val required = requiredAspectRatiosInternal?.firstOrNull()
        val (finderWidth, finderHeight) = when {
            fixedFinderWidthInPx > 0 && fixedFinderHeightInPx > 0 ->
                Pair(fixedFinderWidthInPx.coerceAtMost(availableWidth), fixedFinderHeightInPx.coerceAtMost(availableHeight))
            required != null && required.height != 0.0 && availableHeight > 0 ->
                calculateTargetSize(abs(required.width / required.height), availableHeight, availableWidth)
            else -> Pair(availableWidth, availableHeight)
        }
        return Insets.of(
            finderInsets.left + (availableWidth - finderWidth) / 2 + max(safeAreaInsets.left, previewLeftPadding),
            finderInsets.top + (availableHeight - finderHeight) / 2 + max(safeAreaInsets.top, previewTopPadding),
            finderInsets.right + (availableWidth - finderWidth) / 2 + max(safeAreaInsets.right, previewLeftPadding),
            finderInsets.bottom + (availableHeight - finderHeight) / 2 + max(safeAreaInsets.bottom, previewTopPadding)
        )
    }

    /** Places the finder: sets the overlay paddings, lays out the children and redraws. */
    protected open fun calculateFinderViewSize() {
        val insets = calculateInsets() ?: return
        overlayLeftPadding = insets.left
        overlayTopPadding = insets.top
        overlayRightPadding = insets.right
        overlayBottomPadding = insets.bottom
        resizeContentViews()
        initPaintAndRect()
        invalidate()
    }

    /** The finder rectangle from the current overlay paddings. */
    protected fun initPaintAndRect() {
        finderRect.set(overlayLeftPadding, overlayTopPadding, width - overlayRightPadding, height - overlayBottomPadding)
    }

    /** Lays each child over the finder. */
    protected fun resizeContentViews() {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val params = child.layoutParams as? LayoutParams ?: continue
            params.width = max(0, width - overlayLeftPadding - overlayRightPadding)
            params.height = max(0, height - overlayTopPadding - overlayBottomPadding)
            params.setMargins(overlayLeftPadding, overlayTopPadding, overlayRightPadding, overlayBottomPadding)
            child.layoutParams = params
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        post(this::calculateFinderViewSize)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val w = width.toFloat()
        val h = height.toFloat()
        canvas.drawRect(0f, 0f, w, finderRect.top.toFloat(), overlayPaint)
        canvas.drawRect(0f, finderRect.bottom.toFloat(), w, h, overlayPaint)
        canvas.drawRect(0f, finderRect.top.toFloat(), finderRect.left.toFloat(), finderRect.bottom.toFloat(), overlayPaint)
        canvas.drawRect(finderRect.right.toFloat(), finderRect.top.toFloat(), w, finderRect.bottom.toFloat(), overlayPaint)
        canvas.drawRect(finderRect, strokePaint)
    }

    private companion object {
        const val OVERLAY_COLOR = 0x88000000.toInt()
        const val STROKE_WIDTH_DP = 2f
    }
}
