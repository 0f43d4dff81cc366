package camerabase

import app.camera.FocusableCameraView

/**
 * Posted on the camera view. Kind 3, once the orientation lock is lifted, lets the view follow
 * the device's orientation again.
 */
class OrientationEventRunnable(private val view: FocusableCameraView, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            3 -> if (view.orientationListener.canDetectOrientation()) {
                view.orientationListener.enable()
            }
            else -> throw UnsupportedOperationException("OrientationEventRunnable kind $kind")
        }
    }
}
