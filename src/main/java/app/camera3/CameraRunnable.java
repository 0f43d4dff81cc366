/*
 * Runs a small action on a CameraView chosen by mode: 0 cancels auto focus, 1 requests a new
 * layout, and any other mode stops the preview.
 */
package app.camera3;

import android.hardware.Camera;
import android.util.Log;

public final class CameraRunnable implements Runnable {
	public final int mode;
	public final CameraView cameraView;

	public CameraRunnable(CameraView cameraView, int mode) {
		this.mode = mode;
		this.cameraView = cameraView;
	}

	@Override
	public final void run() {
		switch (mode) {
			case 0:
				{
					// cancel a running auto focus
					Camera camera = cameraView.camera;
					if (camera != null) {
						try {
							// The flag is cleared before the cancel call, so it reads false even
							// if cancelAutoFocus throws.
							cameraView.autoFocusing = false;
							camera.cancelAutoFocus();
						} catch (RuntimeException e) {
							Log.e(CameraRunnable.class.getSimpleName(), "Could not cancel auto focus?", e);
						}
					}
					return;
				}
			case 1:
				cameraView.requestLayout();
				return;
			default:
				cameraView.stopPreview();
				return;
		}
	}
}
