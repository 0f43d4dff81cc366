package androidx.appcompat.app

import android.view.View
import app.camera.PreviewFrameDispatcher

/**
 * A merged Runnable: [kind] picks the branch. Kind 22, posted on the camera view once the preview
 * buffers fit a new preview size, lays the view out again for that size; kind 23, queued on the
 * frame dispatcher's worker before a frame's tasks, counts the frame as in processing until its
 * buffer is handed back. The other kinds the code names belong to other merged callers and are
 * not part of the camera.
 */
class r_2(private val target: Any?, private val kind: Int, private val value: Any?) : Runnable {

    override fun run() {
        when (kind) {
            22 -> (target as View).requestLayout()
            23 -> (value as PreviewFrameDispatcher).pendingFrames.incrementAndGet()
            else -> throw UnsupportedOperationException("r_2 kind $kind")
        }
    }
}
