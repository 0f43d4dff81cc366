/*
 * Runs one of two camera jobs on a CameraView, picked by mode: 0 starts auto focus on an open,
 * previewing camera and marks the view as focusing, while any other mode opens the camera the host
 * names when none is open yet. Both read and write the view's camera fields directly, so they
 * share that state with the other tasks acting on the same view.
 */
package app.camera3;

import android.hardware.Camera;
import android.util.Log;


public final class AutoFocusTask implements Runnable {
	public final int mode;
	public final CameraView cameraView;

	public AutoFocusTask(CameraView cameraView, int mode) {
		this.mode = mode;
		this.cameraView = cameraView;
	}

	@Override
	public final void run() {
		switch (mode) {
			case 0:
				{
					if (cameraView.previewing) {
						Camera camera = cameraView.camera;
						if (camera != null) {
							try {
								// The view itself receives the focus result; autoFocusing is set
								// only after this call returns, so a throw leaves the flag
								// unchanged.
								camera.autoFocus(cameraView);
								cameraView.autoFocusing = true;
							} catch (RuntimeException e) {
								Log.e(AutoFocusTask.class.getSimpleName(), "Could not auto focus?", e);
							}
						}
					}
					return;
				}
			default:
				{
					// open the camera chosen by the host, reporting failures back to it
					if (cameraView.camera == null) {
						try {
							cameraView.cameraId = ((CameraHost2) cameraView.getCameraHost()).getCameraId();
						} catch (RuntimeException e) {
							CameraHost cameraHost = cameraView.getCameraHost();
							CameraHost.FailureReason reason = CameraHost.FailureReason.UNKNOWN;
							((CameraHost2) cameraHost).onCameraFail(reason);
						}
						int cameraId = cameraView.cameraId;
						CameraHost cameraHost;
						CameraHost.FailureReason reason;
						// A negative id means no camera was reported, so no open is tried and the
						// host gets NO_CAMERAS_REPORTED.
						if (cameraId >= 0) {
							try {
								cameraView.camera = Camera.open(cameraId);
								cameraView.getCameraParameters();
								cameraView.onCameraOpened(cameraView.camera);
								// Returning here skips the failure report below, which is reached
								// only for a negative id or a failed open.
								return;
							} catch (Exception e) {
								cameraHost = cameraView.getCameraHost();
								reason = CameraHost.FailureReason.UNKNOWN;
							}
						} else {
							cameraHost = cameraView.getCameraHost();
							reason = CameraHost.FailureReason.NO_CAMERAS_REPORTED;
						}
						((CameraHost2) cameraHost).onCameraFail(reason);
					}
					return;
				}
		}
	}
}
