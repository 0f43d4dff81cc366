/*
 * Ignores the frame data; when the view has a capture callback it posts a SnapFlashRunnable to the
 * snap animation view.
 */
package app.camera

import android.graphics.Rect
import android.view.View
import io.gallero.sdk.camera.GalleroCameraView

class ViewFrameHandler(val view: GalleroCameraView) : FrameListener {

    override fun onPreviewFrame(
        image: ByteArray,
        orientation: Int,
        finderRect: List<*>,
        capturedAutomatically: Boolean
    ) {
        val callback = view.captureCallback
        if (callback != null) {
            view.snapAnimationView.post(SnapFlashRunnable(view.snapAnimationView, 0))
        }
    }
}
