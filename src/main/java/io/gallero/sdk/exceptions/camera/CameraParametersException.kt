package io.gallero.sdk.exceptions.camera

/**
 * Checked in Java: CameraHost declares it on getPictureSize and getPreviewSize.
 */
class CameraParametersException(message: String?) : Exception(message)
