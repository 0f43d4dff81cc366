/*
 * Handles a CameraX in-memory capture. On success it shows a flash on the snap view and hands the
 * image to JPEGImageSaver on the camera executor; on error it logs and cancels the pending
 * take-picture callbacks.
 */
package io.gallero.sdk.ui.camera

import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import app.camera.SnapFlashRunnable

internal class TryTakePictureCallback(
    private val cameraView: GalleroCameraXView,
) : ImageCapture.OnImageCapturedCallback() {
    companion object {
        private fun showCaptureFeedback(view: GalleroCameraXView) {
            val flashView = view.snapFlashView
            flashView.post(SnapFlashRunnable(flashView, 0))
        }
    }

    override fun onCaptureSuccess(image: ImageProxy) {
        // An ImageProxy must be closed to free its buffer for CameraX, so when the executor can no
        // longer take work the image is closed and the capture dropped.
        if (cameraView.cameraExecutor.isShutdown) {
            image.close()
            return
        }
        // The flash feedback touches views, so it is posted to the view's UI thread instead of
        // running on the capture callback's thread.
        cameraView.post {
            showCaptureFeedback(cameraView)
        }
        cameraView.cameraExecutor.execute(
            JPEGImageSaver(
                image,
                cameraView.cameraExecutor,
                PhotoSaveCallback(cameraView),
            )
        )
    }

    override fun onError(exception: ImageCaptureException) {
        cameraView.logger.error("GalleroCameraXView", "Photo capture failed: ${exception.message}")
        cameraView.logger.logThrowable(exception)
        cameraView.cancelTakePictureCallbacks()
    }
}
