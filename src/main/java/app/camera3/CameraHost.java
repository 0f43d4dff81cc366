package app.camera3;

import android.hardware.Camera;

import capture.ShotConfig;

import io.gallero.sdk.exceptions.camera.CameraParametersException;

/**
 * Chooses sizes and parameters for the camera view and receives captured JPEG data. As an
 * AutoFocusCallback it is also handed auto-focus results.
 */
public interface CameraHost extends Camera.AutoFocusCallback {
    Camera.Size getPictureSize(Camera.Parameters parameters) throws CameraParametersException;

    Camera.Size getPreviewSize(int displayOrientation, int width, int height, Camera.Parameters parameters) throws CameraParametersException;

    Camera.Parameters adjustParameters(Camera.Parameters parameters);

    void onPictureTaken(ShotConfig xact, byte[] image, int rotation);

    Camera.ShutterCallback getShutterCallback();

    boolean supportsVideo();

    RecordingHint getRecordingHint();

    /** What the view is used for; a host that takes stills only gets no video-sized preview. */
    enum RecordingHint {
        STILL_ONLY,
        ANY
    }

    /** Why a camera could not be opened. */
    enum FailureReason {
        NO_CAMERAS_REPORTED,
        UNKNOWN
    }

}
