/*
 * Receives the result of JPEGImageSaver for a captured photo. A failure is logged and the view's
 * pending take-picture callbacks are cancelled; a success passes the JPEG bytes, rotation,
 * detected corners and automatic-capture flag to each registered picture callback.
 */
package io.gallero.sdk.ui.camera

internal class PhotoSaveCallback(
    private val cameraView: GalleroCameraXView,
) : JPEGImageSaver.OnImageProcessedCallback {

    override fun onError(saveError: JPEGImageSaver.SaveError, message: String?, cause: Throwable?) {
        cameraView.logger.error("GalleroCameraXView", "Photo capture failed: $message")
        cameraView.logger.logThrowable(cause)
        cameraView.cancelTakePictureCallbacks()
    }

    override fun onImageSaved(
        outputImage: ByteArray,
        rotationDegrees: Int,
    ) {
        for (listener in cameraView.pictureCallbacks) {
            val view = cameraView
            listener.onPreviewFrame(outputImage, rotationDegrees, view.detectedCorners, view.capturedAutomatically)
        }
    }
}
