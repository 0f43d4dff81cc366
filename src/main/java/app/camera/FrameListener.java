package app.camera;

import android.graphics.Rect;

import java.util.List;

public interface FrameListener {
    void onPreviewFrame(byte[] image, int orientation, List<Rect> finderRect, boolean capturedAutomatically);
}
