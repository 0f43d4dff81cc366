package app.camera;

import callbacks.IntCallbackFactory;

public interface CameraOpenedListener {

    IntCallbackFactory LISTENER_FACTORY = new IntCallbackFactory(11);

    /**
     * Invoked when the camera has opened.
     */
    void onCameraOpened();
}
