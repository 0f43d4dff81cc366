/*
 * Attaches a SurfaceHolder to the view's open camera as its preview display, then lays the view
 * out at the given width and height. Nothing happens without a camera or a surface, and an
 * IOException skips the layout.
 */
package app.camera3;

import android.util.Log;
import android.view.SurfaceHolder;

import java.io.IOException;

public final class SetPreviewDisplayTask implements Runnable {
	public final CameraView cameraView;
	public final SurfaceHolder holder;
	public final int width;
	public final int height;

	public SetPreviewDisplayTask(final CameraView cameraView, final SurfaceHolder holder, final int width, final int height) {
		this.cameraView = cameraView;
		this.holder = holder;
		this.width = width;
		this.height = height;
	}

	@Override
	public final void run() {
		if (cameraView.camera != null) {
			if (holder != null && holder.getSurface() != null) {
				try {
					cameraView.camera.setPreviewDisplay(holder);
					cameraView.updateLayout(width, height);
				} catch (IOException e) {
					Log.e(SetPreviewDisplayTask.class.getSimpleName(), "Could not set Preview Display.", e);
				}
			}
		}
	}
}
