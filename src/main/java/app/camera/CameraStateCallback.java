package app.camera;

/**
 * Told when a camera view's camera starts and stops.
 */
public interface CameraStateCallback {
    void onCameraStarted();

    void onCameraStopped();
}
