/*
 * Binds the video player layout to its PlayerView. mapBindings fills a 2-slot array, slot 0 the
 * root ConstraintLayout and slot 1 the view whose id sViewsWithIds maps to 1, and the private
 * constructor passes that slot on. Without layout variables, executeBindings only clears the dirty
 * flag that invalidateAll sets.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.media3.ui.PlayerView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.resource.ViewIds;

public final class VideoPlayerBindingImpl extends VideoPlayerBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags;

    public VideoPlayerBindingImpl(Object obj, View view, PlayerView playerView) {
        super(obj, view, playerView);
    }

    public VideoPlayerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private VideoPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // If the view in slot 1 is not a PlayerView, this cast throws ClassCastException.
        this(bindingComponent, root, (PlayerView) bindings[1]);
        mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Records this binding on the root so the data binding library can retrieve it from the
        // view.
        setRootTag(root);
        invalidateAll();
    }
    static {
        sViewsWithIds.put(ViewIds.videoViewPlayer, 1);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
