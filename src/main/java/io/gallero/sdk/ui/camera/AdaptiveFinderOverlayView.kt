/*
 * Resizes the finder overlay to fit the shape of document contours found in camera frames, and
 * animates its four paddings to the new size. A contour-detector frame handler unpacks each
 * successful result and passes it to handleDetectionResult. That method works out target insets
 * from the preview size, the safe-area and finder insets, and the required aspect ratio closest to
 * the detected polygon. The insets are posted to the view's message queue and animated over 200
 * ms, and new results are ignored while an animation runs. Setting both a fixed finder width and a
 * fixed finder height above zero turns the adaptation off.
 */
package io.gallero.sdk.ui.camera

import android.animation.AnimatorSet
import android.animation.LayoutTransition
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import androidx.core.graphics.Insets
import app.camera.LicenseErrorResult
import app.camera.LicenseResult
import detection.ContourDetectorFrameHandler
import io.gallero.sdk.AspectRatio
import io.gallero.sdk.core.contourdetector.DetectionStatus
import io.gallero.sdk.core.contourdetector.DetectionStatus.OK
import io.gallero.sdk.core.contourdetector.DetectionStatus.OK_BUT_BAD_ANGLES
import io.gallero.sdk.core.contourdetector.DetectionStatus.OK_BUT_BAD_ASPECT_RATIO
import io.gallero.sdk.core.contourdetector.DetectionStatus.OK_BUT_TOO_SMALL
import io.gallero.sdk.core.contourdetector.DetectionStatus.OK_OFF_CENTER
import kotlin.math.abs
import kotlin.math.max

class AdaptiveFinderOverlayView : FinderOverlayView {

    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        val transition = LayoutTransition()
        // With CHANGING enabled, size changes inside this view group are animated rather than
        // applied in one jump.
        transition.enableTransitionType(LayoutTransition.CHANGING)
        layoutTransition = transition

    }

    /**
     * Replaced with a fresh set on every new animation; its isRunning flag also gates
     * handleDetectionResult.
     */
    private var paddingAnimator = AnimatorSet()


    private fun updateRightPadding(valueAnimator: ValueAnimator) {
        overlayRightPadding = valueAnimator.animatedValue as Int
    }

    private fun updateLeftPadding(valueAnimator: ValueAnimator) {
        overlayLeftPadding = valueAnimator.animatedValue as Int
    }

    private fun updateTopPadding(valueAnimator: ValueAnimator) {
        overlayTopPadding = valueAnimator.animatedValue as Int
    }

    /**
     * Only this listener re-inits paint, redraws and resizes. All four animators play together
     * with the same duration, so each redraw also picks up whatever the other three paddings hold
     * at that moment.
     */
    private fun updateBottomPadding(valueAnimator: ValueAnimator) {
        overlayBottomPadding = valueAnimator.animatedValue as Int
        initPaintAndRect()
        invalidate()
        resizeContentViews()
    }

    fun handleDetectionResult(requiredAspectRatios: List<AspectRatio>,
                              detectionStatus: DetectionStatus,
                              frameWidth: Int,
                              frameHeight: Int,
                              frameOrientation: Int,
                              polygon: List<PointF>) {
        // This check comes before the ratios are stored, so a fixed finder size also leaves the
        // stored aspect ratios unchanged.
        if (fixedFinderWidthInPx > 0 && fixedFinderHeightInPx > 0) return // if set by dev, these have priority

        // A non-empty list replaces the stored ratios, while an empty one keeps the previous
        // ratios in effect.
        if (requiredAspectRatios.isNotEmpty()) {
            setRequiredAspectRatiosInternal(requiredAspectRatios)
        }

        val requiredAspectRatios1 = getRequiredAspectRatios()
        // Skipping while an animation runs means this path starts at most one padding animation at
        // a time.
        if (requiredAspectRatios1.isNullOrEmpty() || paddingAnimator.isRunning || polygon.isEmpty()) return

        // Every status that reports a found contour counts, even if its angles, ratio, size or
        // position are off.
        if ((detectionStatus == OK
                        || detectionStatus == OK_BUT_BAD_ANGLES
                        || detectionStatus == OK_BUT_BAD_ASPECT_RATIO
                        || detectionStatus == OK_BUT_TOO_SMALL
                        || detectionStatus == OK_OFF_CENTER)
        ) {
            val previewFrameSize = calculatePreviewFrameSize()
            val previewWidth = previewFrameSize.first.toInt()
            val previewHeight = previewFrameSize.second.toInt()
            // The preview is centred, so half the spare space is the letterbox on each side; e.g.
            // measuredHeight 2000 and previewHeight 1600 give 200 at top and at bottom.
            val previewTopPadding = (measuredHeight - previewHeight) / 2
            val previewLeftPadding = (measuredWidth - previewWidth) / 2

            val totalPaddings = calculateTotalPaddings(previewLeftPadding, previewTopPadding)
            val totalXPadding = totalPaddings.first.toInt()
            val totalYPadding = totalPaddings.second.toInt()

            val availableWidth = previewWidth - totalXPadding
            val availableHeight = previewHeight - totalYPadding
            val availableAspectRatio = availableWidth.toDouble() / availableHeight.toDouble()

            // The edge from point 0 to 1 gives the width and the edge from 1 to 2 the height,
            // scaled by frame size. For 90 or 270 degrees the ratio is inverted. E.g. dx 0.5 ×
            // 1920 = 960 and dy 0.5 × 1080 = 540 give 1.78 at orientation 0, and 0.5625 at 90.
            val detectedPolygonAspectRatio =
                    (if (frameOrientation % 180 == 0)
                        (polygon[1].x - polygon[0].x) * frameWidth / ((polygon[2].y - polygon[1].y) * frameHeight)
                    else ((polygon[2].y - polygon[1].y) * frameHeight) / ((polygon[1].x - polygon[0].x) * frameWidth)).toDouble()

            // Picks the required ratio nearest the detected one by absolute difference; detected
            // 0.7 against 1:1 and 3:4 picks 3:4 (0.75).
            val closestAspectRatio = requiredAspectRatios1.minByOrNull { abs(detectedPolygonAspectRatio - it.width.toDouble() / it.height) }
            val requiredAspectRatio: Double = closestAspectRatio?.let { (it.width.toDouble() / it.height.toDouble()) } ?: availableAspectRatio

            val finderSize = calculateTargetSize(requiredAspectRatio, availableHeight, availableWidth)
            val finderWidth = finderSize.first.toInt()
            val finderHeight = finderSize.second.toInt()


            // Each side is its finder inset, plus half the space left around the finder, plus the
            // larger of its safe-area inset and the preview letterbox. Bottom reuses the top
            // letterbox and right reuses the left letterbox, since the preview is centred.
            val separatorTop = finderInsets.top + ((availableHeight - finderHeight) / 2) + max(safeAreaInsets.top, previewTopPadding)
            val separatorBottom = finderInsets.bottom + ((availableHeight - finderHeight) / 2) + max(safeAreaInsets.bottom, previewTopPadding)
            val separatorLeft = finderInsets.left + ((availableWidth - finderWidth) / 2) + max(safeAreaInsets.left, previewLeftPadding)
            val separatorRight = finderInsets.right + ((availableWidth - finderWidth) / 2) + max(safeAreaInsets.right, previewLeftPadding)


            val paddings = Insets.of(
                    separatorLeft,
                    separatorTop,
                    separatorRight,
                    separatorBottom
            )

            // post runs the animation on the UI thread via the view's message queue.
            post { applyCalculatedInsets(paddings) }

        }
    }


    private fun animatePaddingTo(padding: Insets) {
        // Equal target paddings start no animation, which avoids needless redraws.
        if (overlayRightPadding == padding.right &&
                overlayLeftPadding == padding.left &&
                overlayTopPadding == padding.top &&
                overlayBottomPadding == padding.bottom) return
        val rightAnimator = ValueAnimator.ofInt(
                overlayRightPadding, padding.right).apply {
            addUpdateListener { updateRightPadding(it) }
        }

        val leftAnimator = ValueAnimator.ofInt(
                overlayLeftPadding, padding.left).apply {
            addUpdateListener { updateLeftPadding(it) }
        }

        val topAnimator = ValueAnimator.ofInt(
                overlayTopPadding, padding.top).apply {
            addUpdateListener { updateTopPadding(it) }
        }

        val bottomPaddingAnimator = ValueAnimator.ofInt(
                overlayBottomPadding, padding.bottom).apply {
            addUpdateListener { updateBottomPadding(it) }
        }

        // end() jumps the old animators to their final values before cancel() and replacement.
        paddingAnimator.run {
            end()
            cancel()
        }
        paddingAnimator = AnimatorSet()
        paddingAnimator.run {
            playTogether(rightAnimator, leftAnimator, topAnimator, bottomPaddingAnimator)
            duration = 200
            start()
        }
    }

    private fun applyCalculatedInsets(padding: Insets) {

        animatePaddingTo(padding)
    }

    /**
     * License results are forwarded to handleDetectionResult, and license errors are dropped. A
     * null ratio list becomes empty, which keeps the stored ratios.
     */
    private val frameHandler = ContourDetectorFrameHandler { result ->
        when (result) {
            is LicenseResult -> {
                val detectionResult = result.value
                val requiredAspectRatios = detectionResult.requiredAspectRatios ?: emptyList()
                val frameOrientation = detectionResult.frameOrientation
                val polygon = detectionResult.polygon
                handleDetectionResult(
                        requiredAspectRatios, detectionResult.status,
                        detectionResult.frameWidth, detectionResult.frameHeight, frameOrientation, polygon)
            }
            is LicenseErrorResult -> {
            }
        }
        false
    }

    /**
     * Exposes the handler so it can be attached to the camera's frame pipeline.
     */
    fun getContourDetectorFrameHandler() = frameHandler
}
