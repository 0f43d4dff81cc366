/*
 * Runs camera lifecycle steps for a CameraView by mode: 0 releases the camera and stops
 * orientation tracking, 1 restarts the preview, 2 starts it, and any other mode forwards mode 2 to
 * CameraView.handler.
 */
package app.camera3;

import android.hardware.Camera;
import android.util.Log;

public final class ReleaseTask implements Runnable {
	public final int mode;
	public final CameraView cameraView;

	public ReleaseTask(CameraView cameraView, int mode) {
		this.mode = mode;
		this.cameraView = cameraView;
	}

	@Override
	public final void run() {
		switch (mode) {
			case 0:
				{
					Camera camera = cameraView.camera;
					if (camera != null) {
						try {
							// A previewing camera goes through the view's stopPreview; otherwise
							// only the preview callback is cleared before release.
							if (cameraView.previewing) {
								cameraView.stopPreview();
							} else {
								camera.setPreviewCallback(null);
							}
							cameraView.camera.release();
						} catch (RuntimeException e) {
							Log.e(ReleaseTask.class.getSimpleName(), "Could not release camera.", e);
						}
						// Cleared even if release threw, so later tasks see no open camera.
						cameraView.camera = null;
					}
					cameraView.orientationListener.disable();
					return;
				}
			case 1:
				cameraView.restartPreview();
				return;
			case 2:
				cameraView.startPreview();
				return;
			default:
				// runs mode 2 on the camera handler
				CameraView.handler.post(new ReleaseTask(cameraView, 2));
				return;
		}
	}
}
