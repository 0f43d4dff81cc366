package io.gallero.sdk.ui.camera

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.gallero.sdk.camera.GalleroCameraView

/**
 * Opens the camera-1 view's camera while its owner is resumed and releases it when the owner
 * pauses.
 */
class GalleroCameraViewLifecycleObserver(private val view: GalleroCameraView) : DefaultLifecycleObserver {

    override fun onResume(owner: LifecycleOwner) {
        view.openCamera()
        view.startPreview()
    }

    override fun onPause(owner: LifecycleOwner) {
        view.releaseCamera()
    }
}
