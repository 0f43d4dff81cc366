/*
 * Runs one of sixteen numbered tasks, or a fallback for any other value, when run() is called: the
 * integer a picks the branch and the untyped arguments b, c and d are cast to whatever that branch
 * needs. Whoever builds an instance must pair a with arguments of the matching types, because a
 * mismatch throws ClassCastException inside run(). The object keeps no state of its own; every
 * branch reads and changes only the objects passed in. Three branches hold most of the logic. One
 * prepares a preview frame and hands it to frame filters, one starts a focus and metering request,
 * and one routes a message posted by a web script.
 */
package androidx.camera.core.impl

import analytics.FormatChangeEvent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.hardware.Camera
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.params.MeteringRectangle
import android.util.ArrayMap
import android.util.Rational
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.CameraControl.OperationCanceledException
import builders.ListBuilder
import callbacks.CaptureCallback
import callbacks.LoadResultCallback
import calls.CallResponse
import calls.ExecutorCall
import calls.ResponseCallback
import app.camera.FocusableCameraView
import app.camera.FrameFilter
import app.camera.FrameProcessingTask
import app.camera.PreviewFrameDispatcher
import app.camera.GalleroCameraHost
import cameracontrol.CaptureControl
import cameracontrol.DelayedTask
import cameracontrol.FocusMeteringController
import cameracontrol.FocusResultListener
import camerahost.CameraIdProvider
import capturecore.MeteringAction
import app.util.collections.CollectionUtils
import com.dallemex.core.models.webview.FdnIterationFinishedMessage
import com.dallemex.core.models.webview.FdnScrapedOrderMessage
import com.dallemex.core.views.scripts.ControllerType
import com.dallemex.core.views.scripts.WebViewScriptRunner
import com.google.common.collect.ImmutableList
import com.google.gson.Gson
import app.coroutines.CoroutineUtils
import emojiconfig.InputLayoutUtils
import emojiload.BackgroundEmojiLoader
import emojimetadata.ExecutorLoadCallback
import emojimetadata.FontMetadataLoader
import emojimetadata.MetadataLoader
import future.ProviderFuture
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.ui.EditPolygonImageView
import io.gallero.sdk.ui.camera.FinderOverlayView
import io.gallero.sdk.ui.camera.GalleroCameraXView
import io.gallero.sdk.ui.camera.util.CameraImageUtils
import io.gallero.sdk.ui.camera.util.PreviewImageUtil
import java.io.IOException
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import mathutil.MathUtils
import mediaplayer.PeriodInfo
import mediasource.LoadData
import mediasource.PeriodId
import mediasource.SourceEventListener
import observe.LiveDataOwner
import playback.InputEvaluation
import playback.PeriodQueue
import playback.PlaybackEngine
import playback.PlayerFormatChangeEvent
import playback.PlayerListener
import relay.CallbackRelay
import rendererevents.FormatEventDispatcher
import app.scripts.ScriptMessageBridge
import sessioncompat.SessionCallbackRelay
import sessioncompat.SessionCallbacks
import sourceevents.SourceEventDispatcher
import textutil.Texts
import videoevents.InputFormatDispatcher

/**
 * Runnable that carries three arguments and runs the task selected by [a].
 */
class o0_2(
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val a: Int
) : Runnable {

    /**
     * The generic casts used below (List<Nothing>, HashSet<Any?>, ArrayMap<Any?, Executor>) cannot
     * be checked at run time, so their warnings are suppressed for the whole method.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Any a outside 0..15 reaches the else branch, so a wrong selector runs the script-message
        // handler instead of failing fast.
        when (a) {
            0 -> {
                val liveDataImpl: androidx.lifecycle.d0_2 =
                    (b as LiveDataOwner).liveData as androidx.lifecycle.g0_2
                // c may be null, and then i is skipped; f is still called with d. d must not be
                // null, because casting null to the non-null p0_2 type throws.
                val currentValue = c as p0_2?
                if (currentValue != null) {
                    liveDataImpl.i(currentValue)
                }
                liveDataImpl.f(d as p0_2)
            }
            1 -> {
                val controllerThis = b as PeriodQueue
                // The builder is built once here, and the same list feeds both the ImmutableList
                // copy and the first-element lookup below.
                val dataList = (c as ListBuilder).build()
                val controllerViewModel = controllerThis.eventCollector
                // The !! throws NullPointerException if the collector has no player yet, before
                // the holder is changed at all.
                val player = controllerViewModel.player!!
                val dataHolder = controllerViewModel.queueTracker
                // ImmutableList.copyOf rejects null elements with NullPointerException, so the
                // built list must not contain nulls.
                dataHolder.b = ImmutableList.copyOf(dataList)
                // With an empty list only b is replaced; e and f keep whatever they held before.
                // Otherwise e becomes the first element and f becomes d.
                if (!dataList.isEmpty()) {
                    dataHolder.e = dataList[0] as PeriodId
                    val parentData = d as PeriodId
                    dataHolder.f = parentData
                }
                // d is computed only the first time, while it is still null; later runs keep the
                // earlier value even when b or e change.
                if (dataHolder.d == null) {
                    dataHolder.d = androidx.appcompat.widget.w_2.f(
                        player,
                        dataHolder.b as ImmutableList<PeriodId>,
                        dataHolder.e as PeriodId?,
                        dataHolder.a_3 as PeriodInfo
                    )
                }
                // s runs last, after b, e, f and d have been set, and receives the player's
                // current timeline.
                dataHolder.s((player as PlaybackEngine).currentTimeline())
            }
            2 -> {
                // Forwards c as the executor and d as the callback to F on b, in that argument
                // order.
                val callback = d as CaptureCallback
                (b as androidx.camera.core.d_2).F(c as Executor, callback)
            }
            3 -> {
                val dispatcher = b as FormatEventDispatcher
                val holder = dispatcher.listener as PlayerListener
                val adapter = holder.player
                val painter = adapter.eventCollector
                // One timestamp is read and used both inside the event object and as the sendEvent
                // time, so the two always match.
                val cacheKey = painter.currentEventTime()
                val params = c as androidx.media3.common.b_2
                val media = d as InputEvaluation
                // 1009 is the event identifier passed for this format change; case 12 sends the
                // same kind of data under 1017.
                painter.sendEvent(cacheKey, 1009, FormatChangeEvent(cacheKey, params, media))
            }
            4 -> {
                val previewFrameDispatcher = b as PreviewFrameDispatcher
                val owner = c as FocusableCameraView
                val frameData = d as ByteArray
                // One AtomicBoolean instance goes to every FrameProcessingTask and to the final
                // submitFrame call, so all of them share a single flag for this frame.
                val submitted = AtomicBoolean(false)
                // The dispatcher's preview size is read once, so every task queued for this frame
                // gets the same width and height.
                val frameWidth = previewFrameDispatcher.previewWidth
                val frameHeight = previewFrameDispatcher.previewHeight

                // Uses the legacy android.hardware.Camera API to fill cameraInfo for the id that
                // the view's host reports.
                val cameraInfo = Camera.CameraInfo()
                val focusableCameraView = previewFrameDispatcher.owner
                Camera.getCameraInfo(
                    (focusableCameraView.getCameraHost() as CameraIdProvider).cameraId(),
                    cameraInfo
                )

                // facing == 1 is Camera.CameraInfo.CAMERA_FACING_FRONT. For a front camera the
                // owner's display orientation is turned by 180 degrees when the host module is
                // FRONT_MIRRORED or the dispatcher owner's orientation is 90 or 270: for example
                // 90 becomes 270 and 270 becomes 90. A back camera uses the owner's orientation
                // unchanged.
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

                // The default crop covers the whole frame, and it stays that way if the owner has
                // no camera parameters.
                var cropArea = RectF(0f, 0f, 1f, 1f)
                val cameraParameters = owner.getCameraParameters()
                // Stays null unless camera parameters exist and a visible finder view is found and
                // valid.
                var finderARect: Rect? = null

                if (cameraParameters != null) {
                    val previewSize = cameraParameters.previewSize
                    val effectiveWidth: Int
                    val effectiveHeight: Int

                    // At orientation 0 or 180 the longer preview side becomes the effective width;
                    // at any other orientation the shorter side does. For example, a 1920x1080
                    // preview at orientation 90 gives an effective size of 1080x1920.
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

                    // The finder is searched for in the owner's grandparent. When there is no
                    // grandparent, or it is not a ViewGroup, the frame is treated as having no
                    // finder.
                    val overallParent = owner.parent?.parent
                    if (overallParent is ViewGroup) {
                        val finderId = owner.finderViewId
                        // A finderViewId of -1 skips the lookup entirely.
                        if (finderId != -1) {
                            val viewMatchingFinderId = overallParent.findViewById<View?>(finderId)

                            // A finder that is INVISIBLE or GONE is ignored, just as if it did not
                            // exist.
                            if (viewMatchingFinderId != null && viewMatchingFinderId.visibility == View.VISIBLE) {
                                val parentWidth = overallParent.getMeasuredWidth()
                                val parentHeight = overallParent.getMeasuredHeight()
                                val viewRect = Rect()
                                // getDrawingRect returns the finder's own local bounds;
                                // offsetDescendantRectToMyCoords then moves them into the
                                // grandparent's coordinate space, which is the same space as
                                // parentWidth and parentHeight.
                                viewMatchingFinderId.getDrawingRect(viewRect)
                                overallParent.offsetDescendantRectToMyCoords(viewMatchingFinderId, viewRect)

                                var finderLeftPadding = viewMatchingFinderId.getPaddingLeft()
                                var finderTopPadding = viewMatchingFinderId.getPaddingTop()
                                var finderRightPadding = viewMatchingFinderId.getPaddingRight()
                                var finderBottomPadding = viewMatchingFinderId.getPaddingBottom()

                                // A FinderOverlayView supplies overlay paddings that replace its
                                // ordinary view paddings.
                                if (viewMatchingFinderId is FinderOverlayView) {
                                    finderLeftPadding = viewMatchingFinderId.getOverlayLeftPadding()
                                    finderRightPadding = viewMatchingFinderId.getOverlayRightPadding()
                                    finderTopPadding = viewMatchingFinderId.getOverlayTopPadding()
                                    finderBottomPadding = viewMatchingFinderId.getOverlayBottomPadding()
                                }
                                // The rectangle is shrunk by the four paddings, so only the inner
                                // finder area is kept.
                                viewRect.set(
                                    viewRect.left + finderLeftPadding,
                                    viewRect.top + finderTopPadding,
                                    viewRect.right - finderRightPadding,
                                    viewRect.bottom - finderBottomPadding
                                )

                                val scaledWidth: Int
                                val scaledHeight: Int

                                // Both ratios scale the effective preview to the parent's size.
                                // FILL_IN takes the larger ratio so the preview covers the parent;
                                // any other mode takes the smaller one so the preview fits inside
                                // it. Example: parent 1080x1920 and effective 1080x1440 give
                                // ratios 1.333 and 1.0. FILL_IN then yields 1440x1920, and the
                                // other modes yield 1080x1440.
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

                                // The offsets are half the overflow, computed with integer
                                // division. In FILL_IN they are zero or positive and centre the
                                // crop; in the other modes they are zero or negative. Continuing
                                // the example, FILL_IN gives offsetX (1440-1080)/2 = 180 and
                                // offsetY 0.
                                val offsetX = (scaledWidth - parentWidth) / 2
                                val offsetY = (scaledHeight - parentHeight) / 2

                                // Adding the offset moves parent coordinates into scaled-preview
                                // coordinates. Dividing then gives fractions of the preview, and
                                // clamping to 0..1 cuts off any part outside it. Example: a finder
                                // left edge of 100 gives (100+180)/1440 ≈ 0.194.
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

                    // FIT_IN keeps the full frame. Every other mode computes the part of the frame
                    // left visible when the preview is scaled to cover the owner's measured size,
                    // whatever preview mode it has.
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

                        // Example: owner 1080x1920 with effective size 1080x1440 gives viewRatio
                        // 1.333 > 1.0, so the scaled size is 1440x1920 and offsetX is 180. The
                        // crop is then left 0.125, top 0, right 0.875, bottom 1.
                        val offsetX = (scaledWidth - targetWidth) / 2
                        val offsetY = (scaledHeight - targetHeight) / 2

                        // right equals 1 - left and bottom equals 1 - top, so the crop is always
                        // centred in the frame.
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

                    // The normalized finder is scaled back to effective-size pixels and truncated;
                    // for example 0.194 * 1080 gives 209.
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

                        // An empty rectangle fails this check, as does a finder that clamping has
                        // pressed onto a single edge, or any rectangle that leaves the frame.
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
                            // The frame goes straight to submitFrame with no filter tasks queued.
                            // The host's currentFinderRectF is left as it was on this path.
                            previewFrameDispatcher.submitFrame(frameData, submitted)
                            return
                        }

                        // The corners are stored in normalized 0..1 coordinates, running clockwise
                        // from top-left, on the host as a four-element list.
                        val topLeft = PointF(finderRectNormalized.left, finderRectNormalized.top)
                        val topRight = PointF(finderRectNormalized.right, finderRectNormalized.top)
                        val bottomRight =
                            PointF(finderRectNormalized.right, finderRectNormalized.bottom)
                        val bottomLeft =
                            PointF(finderRectNormalized.left, finderRectNormalized.bottom)

                        val points = arrayOf(topLeft, topRight, bottomRight, bottomLeft)
                        val pointsList = CollectionUtils.listOf(points)
                        ownerHost.currentFinderRectF = pointsList
                    } else {
                        // With no finder the host gets an empty list, and the filter tasks get a
                        // null finder rectangle.
                        ownerHost.currentFinderRectF = emptyList()
                        finderARect = null
                    }
                }

                // For FRONT_MIRRORED the NV21 frame is turned into a bitmap and then redrawn with
                // y negated, which flips it top to bottom. The result is converted back to NV21 at
                // the dispatcher's preview size.
                val convertedFrameData: ByteArray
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
                    // Both bitmaps are recycled only after bitmapToNv21 has produced its byte
                    // array, so neither is used after recycling.
                    originalBitmap.recycle()
                    mirroredBitmap.recycle()
                } else {
                    convertedFrameData = frameData
                }

                // One FrameProcessingTask is queued per handler, in the set's insertion order, and
                // all of them receive the same convertedFrameData array. Handlers are skipped
                // while the executor is shut down.
                for (frameFilter in previewFrameDispatcher.frameHandlers as LinkedHashSet<FrameFilter>) {
                    val executor = previewFrameDispatcher.executor
                    if (!executor.isShutdown) {
                        // An exception thrown by execute, such as a rejection, is caught, and the
                        // loop goes on to the next handler.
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

                // submitFrame always receives the original frameData, never the mirrored copy, and
                // only after every task has been queued.
                previewFrameDispatcher.submitFrame(frameData, submitted)
            }
            5 -> {
                val emojiWrapper = b as BackgroundEmojiLoader
                val initCallback = c as LoadResultCallback
                val executorService = d as ThreadPoolExecutor
                val context = emojiWrapper.context
                try {
                    // A null config becomes a RuntimeException, which the catch below turns into a
                    // failure report.
                    val providerInfo = InputLayoutUtils.createConfig(context)

                    if (providerInfo == null) {
                        throw RuntimeException(
                            "EmojiCompat font provider not available on this device."
                        )
                    }

                    val responseHandler = providerInfo.b as FontMetadataLoader

                    // The executor is assigned while holding the loader's lock, before load
                    // starts.
                    synchronized(responseHandler.lock) { responseHandler.executor = executorService }

                    // The callback is wrapped together with the pool, and the wrapper is what load
                    // receives.
                    val loaderCallback = ExecutorLoadCallback(initCallback, executorService)
                    (providerInfo.b as MetadataLoader).load(loaderCallback)
                } catch (e: Throwable) {
                    // Any Throwable, from config creation or from load, reports failure and then
                    // shuts the pool down. On success the pool is left running.
                    initCallback.onFailed(e)
                    executorService.shutdown()
                }
            }
            6 -> {
                val lines = c as List<Nothing>
                val returnCallback = d as List<Nothing>
                // Passes b as the view, then c and d, to the view class's static c.
                EditPolygonImageView.c(b as EditPolygonImageView, lines, returnCallback)
            }
            7 -> {
                val cameraView = c as GalleroCameraXView
                val autoFocusCallback = d as GalleroCameraXView.a_2
                // Cases 7 and 8 call two overloads of the same static method. The overload is
                // chosen by the type that c is cast to: the camera view here, an ObjectRef in case
                // 8.
                GalleroCameraXView.a(b as ProviderFuture, cameraView, autoFocusCallback)
            }
            8 -> {
                val providerRef = c as Ref.ObjectRef<*>
                val galleroCameraXView = d as GalleroCameraXView
                GalleroCameraXView.a(b as ProviderFuture, providerRef, galleroCameraXView)
            }
            9 -> {
                val handler = b as SourceEventDispatcher
                val key = handler.windowIndex
                val periodId = handler.periodId
                val store = c as SourceEventListener
                val callback = d as LoadData
                // The window index and period id come from the dispatcher, and c is the listener
                // that receives them along with d.
                store.onLoadData(key, periodId, callback)
            }
            10 -> {
                val taskAdapter = b as CallbackRelay
                val call = taskAdapter.call as ExecutorCall
                // Cancellation is checked at the moment this runs, not when the task was created.
                val canceled = call.delegate.isCanceled()
                val callback = c as ResponseCallback
                if (canceled) {
                    val exception = IOException("Canceled")
                    // A canceled call reports an IOException with message "Canceled", and the
                    // response in d is never read.
                    callback.onFailure(call, exception)
                } else {
                    val response = d as CallResponse
                    callback.onResponse(call, response)
                }
            }
            11 -> {
                val taskAdapter = b as CallbackRelay
                val call = taskAdapter.call as ExecutorCall
                val callback = c as ResponseCallback
                val exception = d as Throwable
                // The failure in d is delivered whether or not the call was canceled.
                callback.onFailure(call, exception)
            }
            12 -> {
                val d0Wrapper = b as InputFormatDispatcher
                val holder = d0Wrapper.listener as PlayerListener
                val adapter = holder.player
                val r = adapter.eventCollector
                val cacheKey = r.currentEventTime()
                val params = c as androidx.media3.common.b_2
                val media = d as InputEvaluation
                val adaptedMedia = PlayerFormatChangeEvent(cacheKey, params, media)
                // Same flow as case 3, with a PlayerFormatChangeEvent and identifier 1017.
                r.sendEvent(cacheKey, 1017, adaptedMedia)
            }
            13 -> {
                val registryHandler = b as CaptureControl
                val rawRegistry = registryHandler.captureCallbacks
                val observers = rawRegistry.callbacks as HashSet<Any?>
                val lifecycleObserver = d as g_2
                // Adding an observer that is already in the set keeps one entry, and the put below
                // replaces its executor, so each observer keeps exactly one executor.
                observers.add(lifecycleObserver)
                val converted = c as Executor
                (rawRegistry.executors as ArrayMap<Any?, Executor>).put(lifecycleObserver, converted)
            }
            14 -> {
                val controller = b as FocusMeteringController
                val meteringCallback = c as androidx.concurrent.futures.b_2
                val request = d as MeteringAction

                val callbackError: Exception

                // An inactive controller fails the request with OperationCanceledException through
                // the call after this block.
                if (!controller.isActive) {
                    callbackError = OperationCanceledException("Camera is not active.")
                } else {
                    val cameraControl = controller.control
                    // The zoom crop region serves as the sensor area for all three region lists.
                    val rect = cameraControl.zoomControl.zoomImpl.cropRegion()

                    // When no preview aspect ratio is set, the ratio of the crop region's width to
                    // its height is used instead.
                    val aspectRatio = controller.previewAspectRatio ?: run {
                        val metrics = controller.control.zoomControl.zoomImpl.cropRegion()
                        Rational(metrics.width(), metrics.height())
                    }

                    val focusAreasRegion = request.afPoints as List<Nothing>
                    // A missing max-regions value counts as 0. The final argument of each
                    // meteringRegions call differs for AF, AE and AWB.
                    val focusAreasSupport = cameraControl.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF) as Int?
                    val afRegions = controller.meteringRegions(
                        focusAreasRegion,
                        focusAreasSupport ?: 0,
                        aspectRatio,
                        rect,
                        1
                    )

                    val meteringPoints = request.aePoints as List<Nothing>
                    val meteringAreasSupport = controller.control.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE) as Int?
                    val aeRegions = controller.meteringRegions(
                        meteringPoints,
                        meteringAreasSupport ?: 0,
                        aspectRatio,
                        rect,
                        2
                    )

                    val awbPoints = request.awbPoints as List<Nothing>
                    val awbAreasSupport = controller.control.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AWB) as Int?
                    val awbRegions = controller.meteringRegions(
                        awbPoints,
                        awbAreasSupport ?: 0,
                        aspectRatio,
                        rect,
                        4
                    )

                    // The request fails only when all three lists are empty; a single supported
                    // kind is enough to continue.
                    if (afRegions.isEmpty() && aeRegions.isEmpty() && awbRegions.isEmpty()) {
                        callbackError =
                            IllegalArgumentException(
                                "None of the specified AF/AE/AWB MeteringPoints is supported on this camera."
                            )
                    } else {
                        // Before anything is installed, the previous request is torn down. Its
                        // result listener is removed from the session, its focus and metering
                        // completers are failed with OperationCanceledException, and its timeout
                        // is cancelled.
                        val currentCallback = controller.resultListener

                        (controller.control.sessionCallback.listeners as HashSet<Any?>).remove(currentCallback)
                        val cancelledState = controller.focusCompleter
                        if (cancelledState != null) {
                            cancelledState.b(
                                OperationCanceledException("Cancelled by another startFocusAndMetering()")
                            )
                            controller.focusCompleter = null
                        }

                        val timeoutCallback = controller.meteringListener
                        (controller.control.sessionCallback.listeners as HashSet<Any?>).remove(timeoutCallback)
                        val timeoutState = controller.meteringCompleter
                        if (timeoutState != null) {
                            timeoutState.b(
                                OperationCanceledException("Cancelled by another startFocusAndMetering()")
                            )
                            controller.meteringCompleter = null
                        }

                        val job = controller.timeoutFuture
                        job?.cancel(true)
                        controller.timeoutFuture = null

                        // The new completer is installed only after the old one has been failed,
                        // so the old one can never receive this request's result.
                        controller.focusCompleter = meteringCallback

                        val afRegionsArray = (afRegions as List<MeteringRectangle>).toTypedArray()
                        val aeRegionsArray = (aeRegions as List<MeteringRectangle>).toTypedArray()
                        val awbRegionsArray = (awbRegions as List<MeteringRectangle>).toTypedArray()

                        val oldCallback = controller.resultListener
                        val cameraControlRef = controller.control

                        (cameraControlRef.sessionCallback.listeners as HashSet<Any?>).remove(oldCallback)
                        val oldJob = controller.timeoutFuture
                        oldJob?.cancel(true)
                        controller.timeoutFuture = null

                        // The rectangles are stored on the controller before updateSession is
                        // called.
                        controller.afRectangles = afRegionsArray
                        controller.aeRectangles = aeRegionsArray
                        controller.awbRectangles = awbRegionsArray

                        val focusTime: Long
                        // When there are AF regions, focus starts unfinished and triggerFocus runs
                        // after the session update. Without them, AF is marked finished from the
                        // start and no trigger is sent.
                        if (afRegionsArray.size > 0) {
                            controller.afRequested = true
                            controller.afFinished = false
                            controller.afSucceeded = false
                            // The value that updateSession returns is kept and handed to the new
                            // FocusResultListener.
                            focusTime = cameraControlRef.updateSession()
                            controller.triggerFocus(true)
                        } else {
                            controller.afRequested = false
                            controller.afFinished = true
                            controller.afSucceeded = false
                            focusTime = cameraControlRef.updateSession()
                        }

                        // focusState is reset before the new listener is registered.
                        controller.focusState = 0
                        val isOptionalContinuousAFSupported =
                            cameraControlRef.supportedAfMode(1) == 1
                        val newJob = FocusResultListener(
                            controller,
                            isOptionalContinuousAFSupported,
                            focusTime
                        )

                        controller.resultListener = newJob
                        cameraControlRef.addResultListener(newJob)

                        val autoCancelDuration = request.autoCancelDurationMs
                        // The timeout is scheduled only for a positive duration. The counter is
                        // incremented first, so each DelayedTask carries its own request number
                        // and a later request gets a new one.
                        if (autoCancelDuration > 0L) {
                            controller.requestCounter += 1L
                            val jobRef = controller.requestCounter
                            val timeoutJob = DelayedTask(0, jobRef, controller)
                            val schedulerExecutor = controller.scheduler
                            val scheduleMs =
                                schedulerExecutor.schedule(
                                    timeoutJob,
                                    autoCancelDuration,
                                    TimeUnit.MILLISECONDS
                                )
                            controller.timeoutFuture = scheduleMs
                        }

                        // Returning here skips the failure call; the completer is settled later
                        // through the listener or the timeout.
                        return
                    }
                }

                // Reached only when the camera is inactive or no region kind is supported.
                meteringCallback.b(callbackError)
            }
            15 -> {
                val job = (b as SessionCallbackRelay).delegate
                val session = c as CameraCaptureSession
                val request = d as Surface
                // Forwards the relay's delegate, session and surface in that order.
                SessionCallbacks.notifySurface(job, session, request)
            }
            else -> {
                val controller = b as WebViewScriptRunner
                val message = d as String

                // Only the first 100 characters of the message are logged.
                controller.logger.log(
                    "${ScriptMessageBridge::class.simpleName}.postMessage() | message: ${Texts.truncate(100, message)}"
                )

                // For the RRP controller type every check below is skipped, and the message goes
                // straight to processMessage.
                when (controller.controllerType) {
                    ControllerType.RRP -> {}
                    else -> {
                        // The message is parsed once here only to test its status and parsed again
                        // below for use. Input that is not valid JSON for this class, such as a
                        // bare code like "550", throws inside the try and counts as false.
                        val isScrapedOrder =
                            try {
                                Gson().fromJson(message, FdnScrapedOrderMessage::class.java).status == "202"
                            } catch (e: Exception) {
                                false
                            }
                        // A status of "202" is handled here and returns, so the checks below never
                        // see it.
                        if (isScrapedOrder) {
                            val scrapedOrder = Gson().fromJson(message, FdnScrapedOrderMessage::class.java)
                            controller.onScriptEventsListener.onScrapedOrder(scrapedOrder!!)
                            return
                        }

                        val isIterationFinished =
                            try {
                                Gson().fromJson(message, FdnIterationFinishedMessage::class.java).status == "204"
                            } catch (e: Exception) {
                                false
                            }
                        // A status of "204" cancels any running script job before the listener
                        // hears about it.
                        if (isIterationFinished) {
                            val scriptJob = controller.scriptJob
                            if (scriptJob != null) {
                                CoroutineUtils.cancel(scriptJob)
                            }
                            val iterationFinished = Gson().fromJson(message, FdnIterationFinishedMessage::class.java)
                            controller.onScriptEventsListener.onIterationFinished(iterationFinished!!)
                            return
                        }

                        // "550" sets captchaDetected and cancels the script job before notifying
                        // the captcha listener.
                        if (message == "550") {
                            controller.logger.log(
                                "${WebViewScriptRunner::class.simpleName}.onCaptchaDetected() | message: $message"
                            )
                            controller.captchaDetected = true
                            val scriptJob = controller.scriptJob
                            if (scriptJob != null) {
                                CoroutineUtils.cancel(scriptJob)
                            }
                            controller.captchaStateListener.onCaptchaDetected()
                            return
                        }

                        // "250" only notifies the listener; it changes neither captchaDetected nor
                        // the script job.
                        if (message == "250") {
                            controller.logger.log(
                                "${WebViewScriptRunner::class.simpleName}.onCaptchaCompleted() | message: $message"
                            )
                            controller.captchaStateListener.onCaptchaCompleted()
                            return
                        }

                        // These codes are handed to the runner's own message handling below.
                        val isForwarded =
                            message == "200" || message == "500" || message == "401" ||
                                message == "403" || message == "560" || message == "203" ||
                                message == "402" || controller.forwardedCodes.contains(message)

                        // Only a code outside the forwarded set reaches the OTP and
                        // unknown-message handling.
                        if (!isForwarded) {
                            if (message == "551" || message == "552" || message == "553" || message == "554") {
                                controller.logger.log(
                                    "${WebViewScriptRunner::class.simpleName}.onOTPDetected() | message: $message"
                                )
                                // "554" selects the short timeout of 120000 ms (two minutes);
                                // "551" to "553" select 180000 ms. The timeout is scheduled before
                                // otpDetected is set and the listener is called.
                                controller.otpShortTimeout = message == "554"
                                controller.scheduleTimeout(if (controller.otpShortTimeout) 120000L else 180000L)
                                controller.otpDetected = true
                                controller.otpStateListener.onOtpDetected(message, controller.otpShortTimeout)
                                return
                            }

                            controller.logger.log(
                                "${WebViewScriptRunner::class.simpleName}.onUnknownMessage() | message: ${Texts.truncate(100, message)}"
                            )
                            // Any other message is reported as unknown and never reaches
                            // processMessage.
                            controller.onScriptEventsListener.onUnknownMessage(message)
                            return
                        }
                    }
                }

                // Reached for the RRP type, or for a code in the forwarded set.
                WebViewScriptRunner.processMessage(controller, message)
            }
        }
    }

}
