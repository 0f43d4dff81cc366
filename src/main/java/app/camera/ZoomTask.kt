/*
 * Applies a pinch scale to the camera zoom. It scales the current zoom ratio and snaps the result
 * to the nearest supported ratio. That ratio is clamped to bounds taken from opticalZoomRange
 * fractions of maxZoom. If the ratio changed, the owner's zoom task runs with a CameraParamsTask
 * as its completion. Failures to read or use parameters are logged, not thrown.
 */
package app.camera

class ZoomTask(val owner: FocusableCameraView, val scaleFactor: Float) : Runnable {
    override fun run() {
        val camera = owner.camera
        if (camera != null) {
            val params = try {
                camera.parameters
            } catch (ex: RuntimeException) {
                owner.logger.error("Camera", "getCameraParameters(). Could not work with camera parameters.")
                null
            }
            params?.run {
                try {
                    // The current ratio is looked up by the zoom index in the ratio list.
                    val currentZoom = getZoomRatios()[zoom]
                    val desiredZoom = (currentZoom * scaleFactor).toInt()
                    // Supported zoom ratio closest to the requested one
                    var newZoom = getZoomRatios().reduce { closest, next -> if (Math.abs(desiredZoom - closest) < Math.abs(desiredZoom - next)) closest else next }
                    // Fractions of maxZoom become list indices: maxZoom 30 and minZoomFactor 0.5
                    // give index 15.
                    val minAvailableZoomLevel = getZoomRatios()[(owner.opticalZoomRange.minZoomFactor * this.maxZoom).toInt()]
                    if (newZoom < minAvailableZoomLevel) newZoom = minAvailableZoomLevel
                    val maxAvailableZoomLevel = getZoomRatios()[(this.maxZoom * owner.opticalZoomRange.maxZoomFactor).toInt()]
                    if (newZoom > maxAvailableZoomLevel) newZoom = maxAvailableZoomLevel
                    // Same ratio means no zoom task is started.
                    if (newZoom != currentZoom) {
                        // The chosen ratio is converted back into a zoom index for the owner's
                        // zoom task.
                        val zoom = getZoomRatios().indexOf(newZoom)
                        owner.zoomTask(zoom).apply {
                            // Completion re-syncs the camera's parameters into the owner.
                            onCompleted = CameraParamsTask(owner, camera, 2)
                        }.execute()
                    }
                } catch (ex: RuntimeException) {
                    // Also covers out-of-range ratio indices, which are logged here.
                    owner.logger.error("Camera", "getCameraParameters(). Could not work with camera parameters.")
                }
            }
        }
    }
}
