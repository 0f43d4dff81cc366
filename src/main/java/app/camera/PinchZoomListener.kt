/*
 * Forwards pinch-scale events. For kind 0 the target is a FocusableCameraView and the scale factor
 * is posted to its handler as a ZoomTask. Other kinds only cast the target.
 */
package app.camera

import android.view.ScaleGestureDetector
import android.view.ViewGroup
import androidx.camera.view.PreviewView

class PinchZoomListener(val target: ViewGroup, val kind: Int) : ScaleGestureDetector.SimpleOnScaleGestureListener() {
    override fun onScale(detector: ScaleGestureDetector): Boolean = when (kind) {
        0 -> {
            (target as FocusableCameraView).handler?.post(ZoomTask(target, detector.scaleFactor))
            true
        }
        else -> {
            target as PreviewView
            true
        }
    }
}
