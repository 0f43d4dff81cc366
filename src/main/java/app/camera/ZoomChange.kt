package app.camera

import android.hardware.Camera

/**
 * Moves the camera to one zoom step, smoothly where the camera can, and runs [onCompleted] once the
 * zoom has arrived.
 */
class ZoomChange(private val camera: Camera, private val zoom: Int) {
    var onCompleted: Runnable? = null

    @Suppress("DEPRECATION")
    fun execute() {
        val params = camera.parameters
        if (params.isSmoothZoomSupported) {
            camera.setZoomChangeListener { _, stopped, _ -> if (stopped) onCompleted?.run() }
            camera.startSmoothZoom(zoom)
        } else {
            params.zoom = zoom
            camera.parameters = params
            onCompleted?.run()
        }
    }
}
