package io.gallero.sdk.camera

/**
 * Which camera a camera view opens; FRONT_MIRRORED also mirrors the frames it hands on.
 */
enum class CameraModule {
    BACK,
    FRONT,
    FRONT_MIRRORED
}
