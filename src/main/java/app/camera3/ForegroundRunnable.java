/*
 * Carries one of two unrelated jobs, fixed by which constructor built it. The first attaches a
 * SurfaceTexture to the view's camera as its preview target and then lays the view out at the
 * given size. The second promotes a SystemForegroundService to the foreground with a notification.
 */
package app.camera3;

import android.app.Notification;
import android.app.Service;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;
import android.util.Log;

import androidx.work.impl.foreground.SystemForegroundService;

import java.io.IOException;

public final class ForegroundRunnable implements Runnable {

	public final int mode;
	public final Object target;
	/**
	 * Width in mode 0, notification id in mode 1.
	 */
	public final int first;
	public final Object argument;
	/**
	 * Height in mode 0; in mode 1 the foreground service type, which is passed on only from API
	 * 29.
	 */
	public final int second;

	public ForegroundRunnable(CameraView cameraView, SurfaceTexture surfaceTexture, final int width, final int height) {
		this.mode = 0;
		this.target = cameraView;
		this.argument = surfaceTexture;
		this.first = width;
		this.second = height;
	}

	public ForegroundRunnable(SystemForegroundService service, int notificationId, Notification notification, int serviceType) {
		this.mode = 1;
		this.target = service;
		this.first = notificationId;
		this.argument = notification;
		this.second = serviceType;
	}

	@Override
	public final void run() {
		switch (mode) {
			case 0:
				{
					CameraView cameraView = (CameraView) target;
					Camera camera = cameraView.camera;
					if (camera != null) {
						SurfaceTexture surfaceTexture = (SurfaceTexture) argument;
						if (surfaceTexture != null) {
							try {
								camera.setPreviewTexture(surfaceTexture);
								// Layout follows only a successful texture change; an IOException
								// skips it.
								cameraView.updateLayout(first, second);
							} catch (IOException e) {
								Log.e(ForegroundRunnable.class.getSimpleName(), "Could not set Preview Texture.", e);
							}
						}
					}
					return;
				}
			default:
				{
					Notification notification = (Notification) argument;
					Service service = (SystemForegroundService) target;
					// the foreground service type argument exists from API 29 on
					if (Build.VERSION.SDK_INT >= 29) {
						service.startForeground(first, notification, second);
					} else {
						service.startForeground(first, notification);
					}
					return;
				}
		}
	}
}
