package app.camera3;

import android.content.Context;
import android.hardware.Camera;
import android.media.MediaActionSound;
import android.util.Log;

import capture.ShotConfig;

import io.gallero.sdk.exceptions.camera.CameraParametersException;

import log.LoggerHolder;

/**
 * The camera host a CameraView starts with: the back camera (or the front one when
 * isFrontCamera() says so), the largest picture size, the largest preview size that fits the view,
 * and a fill-in preview. Subclasses choose otherwise and receive the pictures.
 */
public class CameraHost2 implements CameraHost {
    public final Context context;

    /** Whether a successful auto focus plays the focus-complete sound. */
    public boolean autoFocusSoundEnabled = true;

    /** The sound player reused for every focus-complete sound. */
    private MediaActionSound focusSound;

    public CameraHost2(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The id of the first camera facing the way isFrontCamera() asks for, or -1 without one. */
    public int getCameraId() {
        int facing = isFrontCamera() ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == facing) {
                return id;
            }
        }
        return -1;
    }

    public void onCameraFail(CameraHost.FailureReason reason) {
        Log.e(CameraHost2.class.getSimpleName(), "Could not open the camera: " + reason);
    }

    public boolean isFrontCamera() {
        return false;
    }

    /** True when the preview fills the view (cropped), false when it fits inside it. */
    public boolean isFillInPreview() {
        return true;
    }

    /** Lets the host change the parameters once the preview runs; the view applies the result. */
    public Camera.Parameters configureParameters(Camera.Parameters parameters) {
        return parameters;
    }

    @Override
    public Camera.Size getPictureSize(Camera.Parameters parameters) throws CameraParametersException {
        return LoggerHolder.pictureSize(parameters);
    }

    /**
     * The largest supported preview size that fits the view's width and height (swapped for a
     * display turned by 90 or 270 degrees), else the smallest one.
     */
    @Override
    public Camera.Size getPreviewSize(int displayOrientation, int width, int height, Camera.Parameters parameters) throws CameraParametersException {
        if (displayOrientation == 90 || displayOrientation == 270) {
            int swap = width;
            width = height;
            height = swap;
        }
        Camera.Size best = null;
        Camera.Size smallest = null;
        if (parameters.getSupportedPreviewSizes() == null || parameters.getSupportedPreviewSizes().isEmpty()) {
            throw new CameraParametersException("Could not get a list of camera preview sizes. Camera parameters are invalid.");
        }
        for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
            if (size.width <= width && size.height <= height && (best == null || size.width * size.height > best.width * best.height)) {
                best = size;
            }
            if (smallest == null || size.width * size.height < smallest.width * smallest.height) {
                smallest = size;
            }
        }
        return best != null ? best : smallest;
    }

    @Override
    public Camera.Parameters adjustParameters(Camera.Parameters parameters) {
        return parameters;
    }

    @Override
    public void onPictureTaken(ShotConfig xact, byte[] image, int rotation) {
    }

    @Override
    public Camera.ShutterCallback getShutterCallback() {
        return null;
    }

    @Override
    public boolean supportsVideo() {
        return false;
    }

    @Override
    public CameraHost.RecordingHint getRecordingHint() {
        return CameraHost.RecordingHint.ANY;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (success && autoFocusSoundEnabled) {
            if (focusSound == null) {
                focusSound = new MediaActionSound();
            }
            focusSound.play(MediaActionSound.FOCUS_COMPLETE);
        }
    }
}
