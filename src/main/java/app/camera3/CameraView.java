package app.camera3;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import capture.ShotConfig;

/**
 * A camera-1 preview: opens the camera its host picks, shows the preview in a TextureView sized to
 * the preview's aspect ratio, and takes pictures for the host. Camera work runs on the shared
 * "camera" thread (handler); slower jobs such as shots are posted on backgroundHandler.
 */
public class CameraView extends ViewGroup implements Camera.AutoFocusCallback {
    public static final Handler handler = newHandler("CameraView");
    public static final Handler backgroundHandler = newHandler("CameraViewBackground");

    public Camera camera;
    public boolean previewing;
    public boolean autoFocusing;
    public Camera.Size previewSize;
    public int cameraId = -1;
    public final OrientationEventListener orientationListener;
    public final PreviewStrategy previewStrategy;

    private CameraHost host;
    private Camera.Parameters cameraParameters;
    private int deviceOrientation;
    private int measuredWidth = -1;
    private int measuredHeight = -1;

    private static Handler newHandler(String name) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        return new Handler(thread.getLooper());
    }

    public CameraView(Context context) {
        super(context);
        previewStrategy = new TexturePreview(this);
        orientationListener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (orientation != ORIENTATION_UNKNOWN) {
                    deviceOrientation = ((orientation + 45) / 90 * 90) % 360;
                }
            }
        };
    }

    public CameraHost getCameraHost() {
        return host;
    }

    public void setCameraHost(CameraHost host) {
        this.host = host;
    }

    /** Opens the host's camera on the camera thread and shows its preview. */
    public void onResume() {
        if (previewStrategy.getWidget().getParent() != this) {
            addView(previewStrategy.getWidget());
        }
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        }
        handler.post(new AutoFocusTask(this, 1));
    }

    /** Stops the preview and releases the camera on the camera thread. */
    public void onPause() {
        handler.post(new ReleaseTask(this, 0));
        handler.post(() -> {
            previewSize = null;
            cameraParameters = null;
        });
        measuredWidth = -1;
        measuredHeight = -1;
    }

    public void onCameraOpened(Camera camera) {
        post(new CameraRunnable(this, 1));
        previewStrategy.attach();
    }

    /** The camera's parameters, read once after opening and kept as they are set. */
    public Camera.Parameters getCameraParameters() {
        if (cameraParameters == null && camera != null) {
            try {
                cameraParameters = camera.getParameters();
            } catch (RuntimeException e) {
                Log.e(CameraView.class.getSimpleName(), "Could not get camera parameters.", e);
            }
        }
        return cameraParameters;
    }

    public void setCameraParameters(Camera.Parameters parameters) {
        handler.post(new GenericTask(this, 17, parameters));
    }

    public void setCameraParametersSync(Camera.Parameters parameters) {
        if (camera != null && parameters != null) {
            try {
                camera.setParameters(parameters);
                cameraParameters = parameters;
            } catch (RuntimeException e) {
                Log.e(CameraView.class.getSimpleName(), "Could not set camera parameters.", e);
            }
        }
    }

    /** Sets the picture size and applies the parameters on the camera thread. */
    public void setDefaultPictureSize(Camera.Size size) {
        handler.post(new GenericTask(this, 18, size));
    }

    /** Starts an auto focus on the camera thread; the result comes to onAutoFocus. */
    public void autoFocus() {
        handler.post(new AutoFocusTask(this, 0));
    }

    /** Shows the preview at the given size from now on, on the camera thread. */
    public void setDefaultPreviewSize(Camera.Size size) {
        handler.post(() -> {
            if (previewSize == null || previewSize.width != size.width || previewSize.height != size.height) {
                if (previewing) {
                    stopPreview();
                }
                previewSize = size;
                updateLayout(getWidth(), getHeight());
            }
        });
    }

    public void setPreviewCallback(Camera.PreviewCallback callback) {
        handler.post(new GenericTask(this, 16, callback));
    }

    public void setPreviewCallbackSync(Camera.PreviewCallback callback) {
        if (camera != null) {
            camera.setPreviewCallbackWithBuffer(callback);
        }
    }

    /** Degrees the preview is turned so that it shows upright on the current display. */
    public int getDisplayOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(Math.max(cameraId, 0), info);
        int degrees = displayRotationDegrees();
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    private int displayRotationDegrees() {
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        switch (windowManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    /** Degrees the JPEG is turned from upright, for the device's orientation at the shot. */
    private int pictureRotation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(Math.max(cameraId, 0), info);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (info.orientation - deviceOrientation + 360) % 360;
        }
        return (info.orientation + deviceOrientation) % 360;
    }

    /** Takes a picture; the JPEG goes to the shot's host, then the preview starts again. */
    public void takePicture(final ShotConfig xact) {
        if (camera == null) {
            return;
        }
        final int rotation = pictureRotation();
        Camera.ShutterCallback shutter = xact.notifyCallbacks && xact.host != null ? xact.host.getShutterCallback() : null;
        previewing = false;
        camera.takePicture(shutter, null, (data, taken) -> {
            if (xact.processPicture && xact.host != null) {
                xact.host.onPictureTaken(xact, data, rotation);
            }
            restartPreview();
        });
    }

    /** Starts the preview at previewSize, turned for the display. */
    public void startPreview() {
        if (camera == null || previewing) {
            return;
        }
        Camera.Parameters parameters = getCameraParameters();
        if (parameters != null && previewSize != null) {
            parameters.setPreviewSize(previewSize.width, previewSize.height);
            setCameraParametersSync(host.adjustParameters(parameters));
        }
        camera.setDisplayOrientation(getDisplayOrientation());
        camera.startPreview();
        previewing = true;
    }

    public void stopPreview() {
        previewing = false;
        if (camera != null) {
            camera.stopPreview();
        }
    }

    public void restartPreview() {
        if (previewing) {
            stopPreview();
        }
        startPreview();
        configureParameters();
    }

    /** Hands the running preview's parameters to the host to configure and applies them. */
    public void configureParameters() {
        Camera.Parameters parameters = getCameraParameters();
        if (parameters != null && host instanceof CameraHost2) {
            setCameraParametersSync(((CameraHost2) host).configureParameters(parameters));
        }
    }

    /**
     * Called once the preview surface is attached or the preview size changed: starts the preview
     * if it does not run and lays the preview out again.
     */
    public void updateLayout(int width, int height) {
        if (camera != null && previewSize != null && !previewing) {
            startPreview();
            configureParameters();
        }
        post(new CameraRunnable(this, 1));
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        autoFocusing = false;
        if (host != null) {
            host.onAutoFocus(success, camera);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        if (camera != null && (width != measuredWidth || height != measuredHeight || previewSize == null)) {
            measuredWidth = width;
            measuredHeight = height;
            handler.post(new MeasureTask(this, width, height, 0));
        }
    }

    /** The preview fills the view (cropped) or fits inside it, by the host, keeping its ratio. */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (getChildCount() == 0) {
            return;
        }
        View child = getChildAt(0);
        int width = right - left;
        int height = bottom - top;
        int childWidth = width;
        int childHeight = height;
        Camera.Size size = previewSize;
        if (size != null) {
            int orientation = getDisplayOrientation();
            int previewWidth = orientation == 90 || orientation == 270 ? size.height : size.width;
            int previewHeight = orientation == 90 || orientation == 270 ? size.width : size.height;
            boolean fill = !(host instanceof CameraHost2) || ((CameraHost2) host).isFillInPreview();
            float scale = fill
                    ? Math.max((float) width / previewWidth, (float) height / previewHeight)
                    : Math.min((float) width / previewWidth, (float) height / previewHeight);
            childWidth = Math.round(previewWidth * scale);
            childHeight = Math.round(previewHeight * scale);
        }
        int x = (width - childWidth) / 2;
        int y = (height - childHeight) / 2;
        child.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
        child.layout(x, y, x + childWidth, y + childHeight);
    }

    /** Where the preview is shown. */
    public interface PreviewStrategy {
        View getWidget();

        /** Hands an available surface to the camera on the camera thread. */
        void attach();
    }

    private static final class TexturePreview implements PreviewStrategy, TextureView.SurfaceTextureListener {
        private final CameraView cameraView;
        private final TextureView widget;
        private SurfaceTexture surface;
        private int width;
        private int height;

        TexturePreview(CameraView cameraView) {
            this.cameraView = cameraView;
            widget = new TextureView(cameraView.getContext());
            widget.setSurfaceTextureListener(this);
        }

        @Override
        public View getWidget() {
            return widget;
        }

        @Override
        public void attach() {
            if (surface != null) {
                handler.post(new ForegroundRunnable(cameraView, surface, width, height));
            }
        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            this.surface = surface;
            this.width = width;
            this.height = height;
            attach();
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            this.surface = null;
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    }
}
