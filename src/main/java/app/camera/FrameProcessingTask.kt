/*
 * Runnable that wraps one preview frame, its size, rotation and finder geometry in a Frame and
 * offers it to a FrameFilter. The shared AtomicBoolean lets tasks using the same flag skip a frame
 * once one filter reports it handled.
 */
package app.camera

import android.graphics.Rect
import android.graphics.RectF
import java.util.concurrent.atomic.AtomicBoolean

class FrameProcessingTask(
    val handled: AtomicBoolean,
    val frameHandler: FrameFilter,
    val frame: ByteArray,
    val previewWidth: Int,
    val previewHeight: Int,
    val rotation: Int,
    val finderRect: Rect?,
    val finderRectScaled: RectF,
    val owner: FocusableCameraView
) : Runnable {

    override fun run() {
        if (!handled.get()) {
            val frameToAccept = Frame(
                frame,
                previewWidth,
                previewHeight,
                rotation,
                finderRect,
                finderRectScaled,
                owner.finderInnerThreshold,
                owner.finderOuterThreshold
            )
            // A disabled filter clears the flag to false rather than leaving it unchanged.
            handled.set(if (!frameHandler.enabled) false else frameHandler.accept(frameToAccept))
        }
    }
}
