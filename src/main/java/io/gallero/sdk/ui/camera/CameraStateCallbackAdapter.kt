package io.gallero.sdk.ui.camera

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.camera.CameraStateCallback

/**
 * Tells a camera state callback when the lifecycle the CameraX camera is bound to starts and
 * stops it.
 */
internal class CameraStateCallbackAdapter(val callback: CameraStateCallback) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        callback.onCameraStarted()
    }

    override fun onStop(owner: LifecycleOwner) {
        callback.onCameraStopped()
    }
}
