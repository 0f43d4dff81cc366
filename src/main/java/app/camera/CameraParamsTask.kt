/*
 * Runnable that reads the camera's current parameters and passes them to the owner view's
 * synchronous setter; every mode value does the same.
 */
package app.camera

import android.hardware.Camera

class CameraParamsTask(val owner: FocusableCameraView, val camera: Camera, val mode: Int) : Runnable {
    override fun run() = when (mode) {
        0 -> owner.setCameraParametersSync(camera.parameters)
        1 -> owner.setCameraParametersSync(camera.parameters)
        else -> owner.setCameraParametersSync(camera.parameters)
    }
}
