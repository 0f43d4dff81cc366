package app.camera3;

import android.hardware.Camera;

import com.commonsware.cwac.camera.CameraHost$RecordingHint;

import device.CameraDevice;

import io.gallero.sdk.exceptions.camera.CameraParametersException;

/**
 * Chooses sizes and parameters for the camera view and receives captured JPEG data. As an
 * AutoFocusCallback it is also handed auto-focus results.
 */
public interface CameraHost extends Camera.AutoFocusCallback {
    Camera.Size getPictureSize(Camera.Parameters parameters) throws CameraParametersException;

    Camera.Size getPreviewSize(int displayOrientation, int width, int height, Camera.Parameters parameters) throws CameraParametersException;

    Camera.Parameters adjustParameters(Camera.Parameters parameters);

    void onPictureData(CameraDevice device, byte[] jpeg, int degrees);

    Camera.ShutterCallback getShutterCallback();

    boolean supportsVideo();

    CameraHost$RecordingHint getRecordingHint();

}
