package io.gallero.sdk.ui.camera

import androidx.camera.core.ImageCaptureException
import androidx.camera.core.impl.m_2
import app.camera.SnapFlashRunnable
import app.compat.CameraImage
import app.wrapper.holder.MultiTypeHolder
import io.gallero.sdk.camera.GalleroCameraView
import compat.platform.SafeParcelReader

internal class TryTakePictureCallback(
    private val cameraView: GalleroCameraXView,
) : SafeParcelReader() {
    companion object {
        private fun showCaptureFeedback(view: GalleroCameraXView) {
            val flashView = view.flashView
            flashView.post(SnapFlashRunnable(flashView, 0))
            val captureCallback = view.captureCallback
            // Runs only when a capture callback is set. The casts throw unless it is a
            // MultiTypeHolder whose target is a GalleroCameraView.
            if (captureCallback != null) {
                // The capture callback holds the camera view that gets notified on the UI thread
                val galleroCameraView = (captureCallback as MultiTypeHolder).target as GalleroCameraView
                galleroCameraView.post(m_2(galleroCameraView, 23))
            }
        }
    }

    override fun onCaptureSuccess(image: CameraImage) {
        // Once the executor is shut down, the captured image gets no feedback and no saving.
        if (cameraView.cameraExecutor.isShutdown) {
            return
        }
        // Feedback is posted to the UI thread, while JPEG saving runs on the camera executor.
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
        cameraView.logger.logError("GalleroCameraXView", "Photo capture failed: ${exception.message}")
        cameraView.logger.logException(exception)
        // Same cleanup as a save failure in PhotoSaveCallback.
        cameraView.cancelTakePictureCallbacks()
    }
}
