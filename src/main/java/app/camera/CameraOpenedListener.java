package app.camera;

public interface CameraOpenedListener {

    /**
     * The listener used when none is set; it does nothing.
     */
    CameraOpenedListener LISTENER_FACTORY = () -> { };

    /**
     * Invoked when the camera has opened.
     */
    void onCameraOpened();
}
