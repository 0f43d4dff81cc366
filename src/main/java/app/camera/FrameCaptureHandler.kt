/*
 * Adapts the frame-listener callback to a simpler hook: orientation and the automatic-capture flag
 * go into a CaptureInfo, and finder rectangles are dropped.
 */
package app.camera

import android.graphics.Rect
import io.gallero.sdk.camera.CaptureInfo

abstract class FrameCaptureHandler : FrameListener {

    final override fun onPreviewFrame(
        image: ByteArray,
        orientation: Int,
        finderRect: List<*>,
        capturedAutomatically: Boolean
    ) {
        val info = CaptureInfo(orientation, capturedAutomatically)
        onFrameCaptured(image, info)
    }

    abstract fun onFrameCaptured(image: ByteArray, captureInfo: CaptureInfo)
}
