package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.media3.ui.PlayerView;

import app.resource.ViewIds;

public final class VideoPlayerBindingImpl extends VideoPlayerBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags;

    public VideoPlayerBindingImpl(Object obj, View view, PlayerView playerView) {
        super(obj, view, playerView);
    }
    static {
        // A single entry with value 1, for the player view.
        sViewsWithIds.put(ViewIds.videoViewPlayer, 1);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only clears the flags; no view is written.
            mDirtyFlags = 0;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets 0x1 so hasPendingBindings is true until the next executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
