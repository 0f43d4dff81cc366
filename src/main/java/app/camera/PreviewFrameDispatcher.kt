package app.camera

import android.graphics.ImageFormat
import androidx.camera.core.impl.o0_2
import app.camera3.CameraView
import dispatch.FrameDispatchTask
import frames.FrameRunnable
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class PreviewFrameDispatcher(val owner: FocusableCameraView) : FrameSource, android.hardware.Camera.PreviewCallback {

    var previewWidth: Int = 0
    var previewHeight: Int = 0
    /**
     * A single worker with an unbounded queue; DiscardPolicy drops rejected tasks silently instead
     * of throwing.
     */
    val executor = ThreadPoolExecutor(
        1, 1, 0L, java.util.concurrent.TimeUnit.MILLISECONDS,
        java.util.concurrent.LinkedBlockingQueue(),
        NamedThreadFactory(0),
        ThreadPoolExecutor.DiscardPolicy()
    )
    val pendingFrames = AtomicInteger()
    val frameHandlers = LinkedHashSet<FrameFilter>()

    /**
     * The callback is detached while the dimensions change and reattached before the new buffers
     * are added.
     */
    @Synchronized
    fun configureBuffers(width: Int, height: Int) {
        owner.setPreviewCallbackSync(null)
        previewWidth = width
        previewHeight = height
        owner.setPreviewCallbackSync(this)
        // Example: 1280x720 NV21 needs 1280*720*12/8 = 1,382,400 bytes; two buffers let one fill
        // while the other is held.
        val bufferSize = previewWidth * previewHeight * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8
        val camera = owner.camera
        camera?.addCallbackBuffer(ByteArray(bufferSize))
        camera?.addCallbackBuffer(ByteArray(bufferSize))
    }

    /**
     * Ignored after shutdown; errors from execute are logged, not rethrown.
     */
    fun submitFrame(frame: ByteArray, handled: AtomicBoolean) {
        if (!executor.isShutdown) {
            try {
                executor.execute(FrameDispatchTask(owner, handled, this, frame, 2))
            } catch (ex: Exception) {
                owner.logger.logThrowable(ex)
            }
        }
    }

    override fun addFrameHandler(frameHandler: FrameFilter) {
        owner.logger.flush();
        synchronized(frameHandlers) { frameHandlers.add(frameHandler) }
    }

    override @Synchronized fun onPreviewFrame(data: ByteArray?, camera: android.hardware.Camera) {
        if (data != null) {
            // Only one frame is processed at a time; others are dropped
            if (pendingFrames.get() >= 1) {
                CameraView.handler.post(FrameRunnable(owner, data, 19, false))
                owner.logger.error("Camera", "Frame rejected - too many frames in processing")
            } else {
                // The frameHandlers lock keeps the set unchanged while both tasks are queued.
                synchronized(frameHandlers) {
                    if (!executor.isShutdown) {
                        try {
                            executor.execute(androidx.appcompat.app.r_2(owner, 23, this))
                            // The single worker runs this after the task queued just before it.
                            executor.execute(o0_2(this, owner, data, 4))
                        } catch (ex: Exception) {
                            owner.logger.logThrowable(ex)
                        }
                    }
                }
            }
        }
    }
}
