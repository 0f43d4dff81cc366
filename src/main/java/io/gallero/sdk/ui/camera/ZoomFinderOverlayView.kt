/*
 * Sizes a camera finder rectangle from a zoom level and the first required aspect ratio, and
 * shares that zoom with registered UiZoomDelegate objects. Setting zoomLevel clamps the value and
 * posts calculateFinderViewSize. That method turns calculateInsets into overlay paddings, notifies
 * the delegates, then resizes, repaints and invalidates. Delegates are gathered from sibling views
 * on attach and dropped on detach.
 */
package io.gallero.sdk.ui.camera

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.core.graphics.Insets
import kotlin.math.roundToInt

class ZoomFinderOverlayView(context: Context, attrs: AttributeSet?) : FinderOverlayView(context, attrs) {

    /**
     * A set, so a delegate added both on attach and by hand is still notified once per
     * recalculation.
     */
    private val zoomDelegates: MutableSet<UiZoomDelegate> = mutableSetOf()

    var zoomModeEnabled : Boolean = false

    var zoomLevel: Float = 1.0f
        set(value) {
            // Out-of-range values are clamped, e.g. 12.5 becomes 10.0 and 0.5 becomes 1.0.
            val newZoomLevel = value.coerceIn(1.0f, 10.0f)
            // The posted recalculation runs after this setter returns, so it reads the field
            // assigned on the next line.
            post(this::calculateFinderViewSize)
            field = newZoomLevel
        }

    private fun notifyZoomDelegates(zoomLevel: Float) {
        zoomDelegates.forEach { delegate ->
            delegate.setUiZoomLevel(zoomLevel)
        }
    }

    /**
     * Each side's inset is the larger of the centering margin and the safe-area inset, plus half
     * the leftover finder space, plus finderInsets; matching ratios give all zeros.
     */
    override fun calculateInsets(): Insets {
        val requiredAspectRatios = requiredAspectRatiosInternal
        val previewFrameSize = calculatePreviewFrameSize()
        val finderWidth = previewFrameSize.first
        val finderHeight = previewFrameSize.second
        // Centering margins around the preview frame, e.g. measuredHeight 2000 and finderHeight
        // 1500 give 250; topMargin is reused for the bottom and leftMargin for the right.
        val topMargin = ((measuredHeight - finderHeight) / 2)
        val leftMargin = ((measuredWidth - finderWidth) / 2)
        val horizontalMarginSum = sumInsets.left + sumInsets.right
        val verticalMarginSum = sumInsets.top + sumInsets.bottom
        val finderWidthWithUserMargins = finderWidth - horizontalMarginSum
        val finderHeightWithUserMargins = finderHeight - verticalMarginSum

        // A non-positive fixed height falls back to DEFAULT_HEIGHT, as does an empty preview frame
        // height below.
        val fixedFinderHeight = fixedFinderHeightInPx.takeIf { it > 0 }
            ?: DEFAULT_HEIGHT

        val previewFrameHeight = finderHeight.takeIf { it > 0 }
            ?: DEFAULT_HEIGHT

        // The frame caps the height, e.g. fixed 300 and frame 200 give 200.
        val nominalHeight = fixedFinderHeight.coerceAtMost(previewFrameHeight)
        val nominalWidth = fixedFinderWidthInPx
        val nominalFinderRatio = nominalWidth / nominalHeight

        // Only the first required ratio counts; a null or empty collection gives
        // DEFAULT_ASPECT_RATIO.
        val requiredFinderRatio = requiredAspectRatios?.elementAtOrNull(0)
            ?.let { it.width / it.height }
            ?: DEFAULT_ASPECT_RATIO

        // The finder is only resized when its nominal ratio differs from the required one
        if (nominalFinderRatio != requiredFinderRatio.toInt()) {
            // Zoom scales the height and the width follows the ratio, e.g. height 100 at zoom 2.0
            // gives 200, and ratio 6.0 gives width 1200.
            val zoomedHeightInPx = (nominalHeight * zoomLevel).toInt()
            var zoomedWidthInPx = (zoomedHeightInPx * requiredFinderRatio).toInt()

            var finderHeightWithAspectRatio: Int? = null

            // If the zoomed width overflows the preview frame minus user margins, width is clamped
            // to the frame minus user margins and height is re-derived from the ratio. Example:
            // 1000 px at ratio 6.0 gives 167 px.
            if (finderWidthWithUserMargins < zoomedWidthInPx) {
                zoomedWidthInPx = finderWidthWithUserMargins
                finderHeightWithAspectRatio =
                    (finderWidthWithUserMargins / requiredFinderRatio).roundToInt()
            }

            // This leftover space is split evenly between opposite sides, and it is zero after
            // width clamping.
            val exceedingWidth = finderWidthWithUserMargins - zoomedWidthInPx

            val finalFinderHeight = finderHeightWithAspectRatio ?: zoomedHeightInPx
            val exceedingHeight = finderHeightWithUserMargins - finalFinderHeight

            val safeAreaTop = maxOf(topMargin, safeAreaInsets.top)
            val finderTopWithInsets = (exceedingHeight / 2) + finderInsets.top + safeAreaTop

            val safeAreaBottom = maxOf(topMargin, safeAreaInsets.bottom)
            val finderBottomWithInsets = (exceedingHeight / 2) + finderInsets.bottom + safeAreaBottom

            val safeAreaLeft = maxOf(leftMargin, safeAreaInsets.left)
            val finderLeftWithInsets = (exceedingWidth / 2) + finderInsets.left + safeAreaLeft

            val safeAreaRight = maxOf(leftMargin, safeAreaInsets.right)
            val finderRightWithInsets = (exceedingWidth / 2) + finderInsets.right + safeAreaRight

            return Insets.of(
                finderLeftWithInsets,
                finderTopWithInsets,
                finderRightWithInsets,
                finderBottomWithInsets
            )
        } else {
            val finderTopWithInsets = 0
            val finderBottomWithInsets = 0
            val finderLeftWithInsets = 0
            val finderRightWithInsets = 0
            return Insets.of(
                finderLeftWithInsets,
                finderTopWithInsets,
                finderRightWithInsets,
                finderBottomWithInsets
            )
        }
    }

    /**
     * The current zoom is pushed at once, so a new delegate does not wait for the next
     * recalculation.
     */
    fun addCameraZoomDelegate(delegate: UiZoomDelegate) {
        zoomDelegates.add(delegate)
        delegate.setUiZoomLevel(zoomLevel)
    }

    override fun calculateFinderViewSize() {
        val rect = calculateInsets()!!
        overlayTopPadding = rect.top
        overlayBottomPadding = rect.bottom
        overlayLeftPadding = rect.left
        overlayRightPadding = rect.right
        notifyZoomDelegates(zoomLevel)
        resizeContentViews()
        initPaintAndRect()
        invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Every child of the parent, this view included, is checked, and UiZoomDelegate
        // implementers are registered; the cast requires a ViewGroup parent.
        for (i in 0 until (parent as ViewGroup).childCount) {
            val view = (parent as ViewGroup).getChildAt(i)
            if (view is UiZoomDelegate) {
                addCameraZoomDelegate(view)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Reattaching scans the siblings again.
        zoomDelegates.clear()
    }

    fun removeCameraZoomDelegate(delegate: UiZoomDelegate) {
        zoomDelegates.remove(delegate)
    }

    companion object {
        @Deprecated("")
        internal const val DEFAULT_HEIGHT = 100

        @Deprecated("")
        internal const val DEFAULT_ASPECT_RATIO = 6.0
    }
}
