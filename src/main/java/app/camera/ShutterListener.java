/*
 * Shutter callback for the camera-1 API whose onShutter does nothing.
 */
package app.camera;

import android.hardware.Camera;

public final class ShutterListener implements Camera.ShutterCallback {
    @Override // android.hardware.Camera.ShutterCallback
    public final void onShutter() {
    }
}
