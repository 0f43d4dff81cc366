package io.gallero.sdk.camera

/**
 * How the camera preview fills its view: FIT_IN shows the whole frame, FILL_IN fills the view and
 * crops the frame.
 */
enum class CameraPreviewMode {
    FIT_IN,
    FILL_IN
}
