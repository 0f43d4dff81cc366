/*
 * Binds the video dialog layout to VideoPlayerDialogBinding's fields. mapBindings fills a 3-slot
 * array, slot 0 the root and slots 1 and 2 by id via sViewsWithIds, and the private constructor
 * casts them into the base fields. Since the layout has no variables, executeBindings changes no
 * view and only clears the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.VideoView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.resource.ViewIds;

public final class VideoPlayerDialogBindingImpl extends VideoPlayerDialogBinding {

    /**
     * Shared by all instances; the static block fills it when the class is initialized.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags;

    public VideoPlayerDialogBindingImpl(Object obj, View view, FloatingActionButton floatingActionButton, VideoView videoView) {
        super(obj, view, floatingActionButton, videoView);
    }

    public VideoPlayerDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private VideoPlayerDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2, buttonPlayerClose, goes first because the base constructor takes the
        // FloatingActionButton before the VideoView in slot 1.
        this(bindingComponent, root, (FloatingActionButton) bindings[2], (VideoView) bindings[1]);
        mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Leaves the flag at 0x1, so hasPendingBindings stays true until executeBindings runs.
        invalidateAll();
    }
    static {
        sViewsWithIds.put(ViewIds.videoViewPlayer, 1);
        sViewsWithIds.put(ViewIds.buttonPlayerClose, 2);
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
