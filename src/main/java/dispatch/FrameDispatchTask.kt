package dispatch

import app.camera.FocusableCameraView
import app.camera.PreviewFrameDispatcher
import app.camera3.CameraView
import frames.FrameRunnable
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Queued on the frame dispatcher's single worker after the frame's filter tasks, so it runs once
 * every filter has seen the frame: it hands the frame's buffer back to the camera thread, which
 * also ends the frame's pending count. [handled] tells whether a filter accepted the frame.
 * [kind] 2 is the only one in use.
 */
class FrameDispatchTask(
    private val owner: FocusableCameraView,
    private val handled: AtomicBoolean,
    private val dispatcher: PreviewFrameDispatcher,
    private val frame: ByteArray,
    private val kind: Int,
) : Runnable {

    override fun run() {
        if (!handled.get()) {
            owner.logger.debug("Camera", "No frame handler accepted the frame")
        }
        CameraView.handler.post(FrameRunnable(dispatcher.owner, frame, 19, true))
    }
}
