package app.camera

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.hardware.Camera
import android.view.View
import android.view.ViewGroup
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.ui.camera.FinderOverlayView
import io.gallero.sdk.ui.camera.util.CameraImageUtils
import io.gallero.sdk.ui.camera.util.PreviewImageUtil
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.concurrent.atomic.AtomicBoolean
import androidx.core.math.MathUtils

/**
 * The dispatch of one preview frame to the frame handlers, queued on the dispatcher's worker: the
 * branch (kind 4) of the merged runnable androidx/camera/core/impl/o0_2.kt, which stays out of the
 * build with the libraries' branches.
 */
class PreviewFrameTask(private val b: PreviewFrameDispatcher, private val c: FocusableCameraView, private val d: ByteArray) : Runnable {

    override fun run() {
        val previewFrameDispatcher = b as PreviewFrameDispatcher
        val owner = c as FocusableCameraView
        val frameData = d as ByteArray
        // A new flag is made for each frame and shared by every filter task and by
        // submitFrame.
        val submitted = AtomicBoolean(false)
        val frameWidth = previewFrameDispatcher.previewWidth
        val frameHeight = previewFrameDispatcher.previewHeight

        val cameraInfo = Camera.CameraInfo()
        val focusableCameraView = previewFrameDispatcher.owner
        Camera.getCameraInfo(
            (focusableCameraView.getCameraHost() as GalleroCameraHost).cameraId,
            cameraInfo
        )

        // For a front-facing camera (CAMERA_FACING_FRONT is 1), the orientation is turned
        // by 180 when the module is FRONT_MIRRORED or the display orientation is not a
        // multiple of 180. Other cameras use the view's orientation as is.
        val orientation =
            if (cameraInfo.facing == 1) {
                if (
                    (focusableCameraView.getCameraHost() as GalleroCameraHost).cameraModule ==
                        CameraModule.FRONT_MIRRORED ||
                        focusableCameraView.getDisplayOrientation() % 180 != 0
                ) {
                    (owner.getDisplayOrientation() + 180) % 360
                } else {
                    owner.getDisplayOrientation()
                }
            } else {
                owner.getDisplayOrientation()
            }

        // The full frame is the default. It also stays full when the camera parameters are
        // null, and finderARect then stays null.
        var cropArea = RectF(0f, 0f, 1f, 1f)
        val cameraParameters = owner.getCameraParameters()
        var finderARect: Rect? = null

        if (cameraParameters != null) {
            val previewSize = cameraParameters.previewSize
            val effectiveWidth: Int
            val effectiveHeight: Int

            // At orientation 0 or 180 the frame stays landscape, with the longer side as
            // width. Any other value makes it portrait. A 1920x1080 preview at 90 gives
            // effectiveWidth 1080 and effectiveHeight 1920.
            if (orientation == 0 || orientation == 180) {
                val pWidth = previewSize.width
                val pHeight = previewSize.height
                effectiveWidth = if (pWidth < pHeight) pHeight else pWidth
                effectiveHeight = if (pWidth < pHeight) pWidth else pHeight
            } else {
                val pWidth = previewSize.width
                val pHeight = previewSize.height
                effectiveWidth = if (pWidth > pHeight) pHeight else pWidth
                effectiveHeight = if (pWidth > pHeight) pWidth else pHeight
            }

            val ownerHost = owner.getCameraHost() as GalleroCameraHost
            val previewMode = ownerHost.previewMode

            // Finder view bounds normalized to the scaled preview, if a visible finder view exists.
            var finderRectNormalized: RectF? = null

            // The finder view is looked up by id in the grandparent. An id of -1 skips the
            // lookup, and a missing or hidden view leaves finderRectNormalized null.
            val overallParent = owner.parent?.parent
            if (overallParent is ViewGroup) {
                val finderId = owner.finderViewId
                if (finderId != -1) {
                    val viewMatchingFinderId = overallParent.findViewById<View?>(finderId)

                    if (viewMatchingFinderId != null && viewMatchingFinderId.visibility == View.VISIBLE) {
                        val parentWidth = overallParent.getMeasuredWidth()
                        val parentHeight = overallParent.getMeasuredHeight()
                        val viewRect = Rect()
                        viewMatchingFinderId.getDrawingRect(viewRect)
                        // The finder's drawing rect is moved into the grandparent's
                        // coordinates so it can be measured against the grandparent's
                        // size.
                        overallParent.offsetDescendantRectToMyCoords(viewMatchingFinderId, viewRect)

                        var finderLeftPadding = viewMatchingFinderId.getPaddingLeft()
                        var finderTopPadding = viewMatchingFinderId.getPaddingTop()
                        var finderRightPadding = viewMatchingFinderId.getPaddingRight()
                        var finderBottomPadding = viewMatchingFinderId.getPaddingBottom()

                        // For a FinderOverlayView, the overlay paddings replace the
                        // standard view paddings. The rect is then shrunk by them to the
                        // inner area.
                        if (viewMatchingFinderId is FinderOverlayView) {
                            finderLeftPadding = viewMatchingFinderId.overlayLeftPadding
                            finderRightPadding = viewMatchingFinderId.overlayRightPadding
                            finderTopPadding = viewMatchingFinderId.overlayTopPadding
                            finderBottomPadding = viewMatchingFinderId.overlayBottomPadding
                        }
                        viewRect.set(
                            viewRect.left + finderLeftPadding,
                            viewRect.top + finderTopPadding,
                            viewRect.right - finderRightPadding,
                            viewRect.bottom - finderBottomPadding
                        )

                        val scaledWidth: Int
                        val scaledHeight: Int

                        // The effective frame is scaled into the parent. FILL_IN takes the
                        // larger of the two ratios, so the frame covers the parent and
                        // overflows on one axis. FIT_IN takes the smaller, so it fits
                        // inside. Example: a 1080x2000 parent and a 1080x1920 frame give
                        // ratios 1.0417 and 1.0, so FILL_IN scales the frame to 1125x2000.
                        val fillInRatio = (parentHeight.toDouble() / effectiveHeight.toDouble())
                        val parentRatio = (parentWidth.toDouble() / effectiveWidth.toDouble())

                        if (previewMode == CameraPreviewMode.FILL_IN) {
                            if (fillInRatio > parentRatio) {
                                scaledWidth = (effectiveWidth * fillInRatio).toInt()
                                scaledHeight = parentHeight
                            } else {
                                scaledHeight = (effectiveHeight * parentRatio).toInt()
                                scaledWidth = parentWidth
                            }
                        } else {
                            if (fillInRatio > parentRatio) {
                                scaledHeight = (effectiveHeight * parentRatio).toInt()
                                scaledWidth = parentWidth
                            } else {
                                scaledWidth = (effectiveWidth * fillInRatio).toInt()
                                scaledHeight = parentHeight
                            }
                        }

                        // This is half the size difference on each side. In FILL_IN it is
                        // the cut-off margin; in FIT_IN it is negative and removes the
                        // empty band. With 1125x2000 against 1080x2000, offsetX is 22
                        // (integer division) and offsetY is 0.
                        val offsetX = (scaledWidth - parentWidth) / 2
                        val offsetY = (scaledHeight - parentHeight) / 2

                        // Finder bounds become fractions of the scaled frame, clamped to
                        // 0..1 so any part outside the frame is cut off. A finder left
                        // edge at 100 gives (100 + 22) / 1125 ≈ 0.108.
                        finderRectNormalized =
                            RectF(
                                MathUtils.clamp(
                                    ((viewRect.left + offsetX) / scaledWidth.toFloat()),
                                    0.0f,
                                    1.0f
                                ),
                                MathUtils.clamp(
                                    ((viewRect.top + offsetY) / scaledHeight.toFloat()),
                                    0.0f,
                                    1.0f
                                ),
                                MathUtils.clamp(
                                    ((offsetX + viewRect.right) / scaledWidth.toFloat()),
                                    0.0f,
                                    1.0f
                                ),
                                MathUtils.clamp(
                                    ((offsetY + viewRect.bottom) / scaledHeight.toFloat()),
                                    0.0f,
                                    1.0f
                                )
                            )
                    }
                }
            }

            // In FIT_IN the whole frame is visible, so nothing is cropped. Otherwise the
            // crop is the part of the frame that fits in the view. It is found the same
            // way as the finder scaling, but always with the larger ratio.
            if (previewMode == CameraPreviewMode.FIT_IN) {
                cropArea = RectF(0f, 0f, 1f, 1f)
            } else {
                val targetWidth = owner.getMeasuredWidth()
                val targetHeight = owner.getMeasuredHeight()

                val scaledWidth: Int
                val scaledHeight: Int

                val viewRatio = (targetHeight.toDouble() / effectiveHeight.toDouble())
                val sourceRatio = (targetWidth.toDouble() / effectiveWidth.toDouble())

                if (viewRatio > sourceRatio) {
                    scaledWidth = (effectiveWidth * viewRatio).toInt()
                    scaledHeight = targetHeight
                } else {
                    scaledHeight = (effectiveHeight * sourceRatio).toInt()
                    scaledWidth = targetWidth
                }

                // With the example numbers above, the crop is about (0.0196, 0, 0.9804,
                // 1): 22 / 1125 off each side horizontally and nothing vertically.
                val offsetX = (scaledWidth - targetWidth) / 2
                val offsetY = (scaledHeight - targetHeight) / 2

                cropArea =
                    RectF(
                        MathUtils.clamp(
                            (offsetX / scaledWidth.toFloat()),
                            0.0f,
                            1.0f
                        ),
                        MathUtils.clamp(
                            (offsetY / scaledHeight.toFloat()),
                            0.0f,
                            1.0f
                        ),
                        MathUtils.clamp(
                            ((scaledWidth - offsetX) / scaledWidth.toFloat()),
                            0.0f,
                            1.0f
                        ),
                        MathUtils.clamp(
                            ((scaledHeight - offsetY) / scaledHeight.toFloat()),
                            0.0f,
                            1.0f
                        )
                    )
            }

            // The pixel finder is in the effective, rotated frame. It is not in the raw
            // buffer, whose size is passed separately as frameWidth and frameHeight.
            if (finderRectNormalized != null) {
                finderARect =
                    Rect(
                        (finderRectNormalized.left * effectiveWidth).toInt(),
                        (finderRectNormalized.top * effectiveHeight).toInt(),
                        (finderRectNormalized.right * effectiveWidth).toInt(),
                        (finderRectNormalized.bottom * effectiveHeight).toInt()
                    )

                val finderLeft = finderARect.left
                val finderTop = finderARect.top
                val finderRight = finderARect.right
                val finderBottom = finderARect.bottom

                // The fractions are already clamped, so this mainly rejects an empty
                // finder, for example one clamped to zero width because it lies wholly
                // outside the visible frame.
                if (
                    finderLeft < 0 ||
                        finderLeft > effectiveWidth ||
                        finderTop < 0 ||
                        finderTop > effectiveHeight ||
                        finderRight < 0 ||
                        finderRight > effectiveWidth ||
                        finderBottom < 0 ||
                        finderBottom > effectiveHeight ||
                        finderARect.width() <= 0 ||
                        finderARect.height() <= 0
                ) {
                    owner.logger.javaClass
                    ownerHost.currentFinderRectF = emptyList()
                    // Such a frame goes straight to submitFrame with the flag still false,
                    // and no filter task is queued for it.
                    previewFrameDispatcher.submitFrame(frameData, submitted)
                    return
                }

                // The corners run clockwise from top-left, in normalized frame
                // coordinates. The host gets an empty list when no visible finder is
                // found.
                val topLeft = PointF(finderRectNormalized.left, finderRectNormalized.top)
                val topRight = PointF(finderRectNormalized.right, finderRectNormalized.top)
                val bottomRight =
                    PointF(finderRectNormalized.right, finderRectNormalized.bottom)
                val bottomLeft =
                    PointF(finderRectNormalized.left, finderRectNormalized.bottom)

                val points = arrayOf(topLeft, topRight, bottomRight, bottomLeft)
                val pointsList = points.asList()
                ownerHost.currentFinderRectF = pointsList
            } else {
                ownerHost.currentFinderRectF = emptyList()
                finderARect = null
            }
        }

        val convertedFrameData: ByteArray
        // For FRONT_MIRRORED the frame is decoded from NV21, flipped vertically (scale -1
        // on y) and encoded again. Only the filters receive the flipped data.
        if ((owner.getCameraHost() as GalleroCameraHost).cameraModule ==
            CameraModule.FRONT_MIRRORED
        ) {
            val originalBitmap =
                PreviewImageUtil.convertNV21ToBitmap(frameData, previewFrameDispatcher.previewWidth, previewFrameDispatcher.previewHeight, 0)
            val transformationMatrix = Matrix()
            transformationMatrix.preScale(1.0f, -1.0f)
            val mirroredBitmap =
                Bitmap.createBitmap(
                    originalBitmap,
                    0,
                    0,
                    previewFrameDispatcher.previewWidth,
                    previewFrameDispatcher.previewHeight,
                    transformationMatrix,
                    true
                )
            convertedFrameData =
                CameraImageUtils.bitmapToNv21(mirroredBitmap, previewFrameDispatcher.previewWidth, previewFrameDispatcher.previewHeight)
            // Both bitmaps are recycled only after bitmapToNv21 has returned.
            originalBitmap.recycle()
            mirroredBitmap.recycle()
        } else {
            convertedFrameData = frameData
        }

        // One task is queued per filter of a copy taken under the set's lock, and all of them
        // share the same data, finder, crop and flag. A shut-down executor is skipped. A failing
        // execute for one filter does not stop the filters after it.
        for (frameFilter in synchronized(previewFrameDispatcher.frameHandlers) { previewFrameDispatcher.frameHandlers.toList() }) {
            val executor = previewFrameDispatcher.executor
            if (!executor.isShutdown) {
                try {
                    val taskOwner = previewFrameDispatcher.owner
                    executor.execute(
                        FrameProcessingTask(
                            submitted,
                            frameFilter,
                            convertedFrameData,
                            frameWidth,
                            frameHeight,
                            orientation,
                            finderARect,
                            cropArea,
                            taskOwner
                        )
                    )
                } catch (e: Exception) {
                    val logger = focusableCameraView.logger
                    logger.javaClass
                }
            }
        }

        // The original buffer, not the flipped one, goes to submitFrame after all tasks
        // are queued, with the same flag the tasks received.
        previewFrameDispatcher.submitFrame(frameData, submitted)
    }
}
