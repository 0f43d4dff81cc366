package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.resource.ViewIds;

public final class ConfirmDialogV2BindingImpl extends ConfirmDialogV2Binding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags;

    public ConfirmDialogV2BindingImpl(Object obj, View view, Button button, Button button2, TextView textView, TextView textView2) {
        super(obj, view, button, button2, textView, textView2);
    }
    static {
        // Values 1 to 4 follow put order: title, message, positive button, negative button.
        sViewsWithIds.put(ViewIds.textConfirmTitle, 1);
        sViewsWithIds.put(ViewIds.textConfirmMessage, 2);
        sViewsWithIds.put(ViewIds.buttonConfirmPositive, 3);
        sViewsWithIds.put(ViewIds.buttonConfirmNegative, 4);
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
            // Replaces any flags with 0x1, so hasPendingBindings is true until the next
            // executeBindings.
            mDirtyFlags = 0x1L;
        }
        // Called after the lock is released.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
