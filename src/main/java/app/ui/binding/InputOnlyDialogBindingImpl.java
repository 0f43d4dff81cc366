package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import app.resource.ViewIds;

public final class InputOnlyDialogBindingImpl extends InputOnlyDialogBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags;

    public InputOnlyDialogBindingImpl(Object obj, View view, int i) {
        super(obj, view, i);
    }
    static {
        // Maps four view ids to 1 through 4, though the base class holds no field for those views.
        sViewsWithIds.put(ViewIds.textConfirmTitle, 1);
        sViewsWithIds.put(ViewIds.textConfirmMessage, 2);
        sViewsWithIds.put(ViewIds.textInput, 3);
        sViewsWithIds.put(ViewIds.buttonConfirmPositive, 4);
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
