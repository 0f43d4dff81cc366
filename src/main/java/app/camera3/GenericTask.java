package app.camera3;

import android.hardware.Camera;
import android.util.Log;

import capture.ShotConfig;

/**
 * The camera view's jobs for its threads, chosen by mode: 0 takes a picture, 16 sets the preview
 * callback, 17 the camera parameters, 18 the picture size. Each mode fixes what target and
 * argument must be, because its case casts them; a mismatched pairing fails with
 * ClassCastException.
 */
public final class GenericTask implements Runnable {

    public final int mode;
    public final Object target;
    public final Object argument;

    public GenericTask(Object target, int mode, Object argument) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                CameraView cameraView = (CameraView) this.target;
                // A picture needs a running preview with no auto focus in progress; otherwise only
                // an error is logged.
                if (cameraView.previewing) {
                    if (!cameraView.autoFocusing) {
                        cameraView.takePicture((ShotConfig) this.argument);
                        return;
                    }
                    Log.e(GenericTask.class.getSimpleName(), "Camera cannot take a picture while auto-focusing");
                    return;
                }
                Log.e(GenericTask.class.getSimpleName(), "Preview mode must have started before you can take a picture");
                return;
            }
            case 16:
                ((CameraView) this.target).setPreviewCallbackSync((Camera.PreviewCallback) this.argument);
                return;
            case 17:
                ((CameraView) this.target).setCameraParametersSync((Camera.Parameters) this.argument);
                return;
            case 18: {
                CameraView cameraView = (CameraView) this.target;
                Camera.Parameters cameraParameters = cameraView.getCameraParameters();
                // setCameraParametersSync is called even with null parameters; the picture size is
                // set only when they exist.
                if (cameraParameters != null) {
                    Camera.Size size = (Camera.Size) this.argument;
                    cameraParameters.setPictureSize(size.width, size.height);
                }
                cameraView.setCameraParametersSync(cameraParameters);
                return;
            }
        }
    }
}
