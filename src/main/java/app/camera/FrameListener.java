package app.camera;

import java.util.List;

public interface FrameListener {
    /**
     * results is a raw List, so the compiler does not check its element type.
     */
    void onPreviewFrame(byte[] previewData, int frameOrientation, List results, boolean isRotated);
}
