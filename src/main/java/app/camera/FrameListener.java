package app.camera;

import java.util.List;

public interface FrameListener {
    /**
     * finderRect holds the finder's outline as the view has it: Rects from the camera-1 host,
     * corner PointFs from the CameraX view.
     */
    void onPreviewFrame(byte[] image, int orientation, List<?> finderRect, boolean capturedAutomatically);
}
