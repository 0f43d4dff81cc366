/*
 * Holds a single flag choosing whether the camera UI uses CameraX.
 */
package io.gallero.sdk.ui.camera

data class CameraUiSettings(
    val useCameraX: Boolean,
)
