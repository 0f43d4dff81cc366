package frames

import app.camera.FocusableCameraView

/**
 * Runs on the camera thread when a preview frame is done with: its buffer goes back to the
 * camera for the next frame and, for a frame that was dispatched ([releasePending]), the
 * dispatcher's count of frames in processing drops by one. [kind] 19 is the only one in use.
 */
class FrameRunnable(
    private val owner: FocusableCameraView,
    private val frame: ByteArray,
    private val kind: Int,
    private val releasePending: Boolean,
) : Runnable {

    override fun run() {
        owner.camera?.addCallbackBuffer(frame)
        if (releasePending) {
            owner.previewDispatcher.pendingFrames.decrementAndGet()
        }
    }
}
