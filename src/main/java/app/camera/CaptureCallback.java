package app.camera;

import io.gallero.sdk.camera.CaptureInfo;

/**
 * Registered with a camera view to be told of each capture; the views cast it to the holder type
 * that posts the snap animation.
 */
public interface CaptureCallback {

    /**
     * Invoked when a focus run of the given view has succeeded; does nothing unless overridden.
     */
    default void onFocused(FocusableCameraView cameraView) {
    }

    /**
     * Invoked with the details of a capture.
     */
    void onCaptured(CaptureInfo captureInfo);
}
