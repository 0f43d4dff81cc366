/*
 * Picks the preview size for a CameraView measured at width by height, then schedules a layout
 * pass. Mode 0 tries the camera's preferred video preview size unless the host wants stills only.
 * It falls back to the host's choice when that size is absent or smaller than 256 by 256, and
 * stores the result on the view. It then posts mode 1, which only calls updateLayout with the same
 * dimensions.
 */
package app.camera3;

import android.hardware.Camera;
import android.util.Log;



public final class MeasureTask implements Runnable {
	public final int mode;
	public final CameraView cameraView;
	public final int width;
	public final int height;

	public MeasureTask(final CameraView cameraView, final int width, final int height, final int mode) {
		this.mode = mode;
		this.cameraView = cameraView;
		this.width = width;
		this.height = height;
	}

	@Override
	public final void run() {
		switch (mode) {
			case 0:
				{
					if (cameraView.camera != null && cameraView.getCameraParameters() != null) {
						Camera.Size size = null;
						try {
							if (cameraView.getCameraHost().getRecordingHint() != CameraHost.RecordingHint.STILL_ONLY) {
								CameraHost2 cameraHost = (CameraHost2) cameraView.getCameraHost();
								cameraView.getDisplayOrientation();
								Camera.Parameters cameraParameters = cameraView.getCameraParameters();
								size = cameraParameters.getPreferredPreviewSizeForVideo();
							}
							// For example 176 by 144 gives 25344 pixels, under 65536, so the
							// host's size replaces it; 320 by 240 gives 76800 and is kept.
							if (size == null || (size.width * size.height) < (256 * 256)) {
								size = cameraView.getCameraHost().getPreviewSize(cameraView.getDisplayOrientation(), width, height,
										cameraView.getCameraParameters());
							}
						} catch (Exception e) {
							Log.v(MeasureTask.class.getSimpleName(), "onMeasure(). Could not work with camera parameters.");
						}

						if (size != null) {
							if (cameraView.previewSize == null) {
								cameraView.previewSize = size;

							} else if (!(cameraView.previewSize.width == size.width
									&& cameraView.previewSize.height == size.height)) {
								if (cameraView.previewing) {
									cameraView.stopPreview();
								}
								cameraView.previewSize = size;
								cameraView.updateLayout(width, height);
							}
						}
						// Posted even when no size was found, as long as a camera and parameters
						// exist.
						cameraView.post(new MeasureTask(cameraView, width, height, 1));
					}
					return;
				}
			default:
				cameraView.updateLayout(width, height);
				return;
		}
	}
}
