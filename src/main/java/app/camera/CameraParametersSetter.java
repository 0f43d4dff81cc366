/*
 * Callback that applies camera parameters for a measured view size and preview mode.
 */
package app.camera;

import io.gallero.sdk.camera.CameraPreviewMode;

public interface CameraParametersSetter {
    void setCameraParameters(int measuredWidth, int measuredHeight, CameraPreviewMode cameraPreviewMode);
}
