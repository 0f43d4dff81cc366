package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.resource.ViewIds;

public final class InfoDialogBindingImpl extends InfoDialogBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags;

    public InfoDialogBindingImpl(Object obj, View view, Button button, TextView textView, TextView textView2) {
        super(obj, view, button, textView, textView2);
    }
    static {
        // Values 1 to 3 follow put order: title, message, then the OK button.
        sViewsWithIds.put(ViewIds.textInfoTitle, 1);
        sViewsWithIds.put(ViewIds.textInfoMessage, 2);
        sViewsWithIds.put(ViewIds.buttonInfoOk, 3);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound; this only clears the flags.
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
            // Marks the binding dirty, so hasPendingBindings returns true until executeBindings
            // runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Always reports no change.
        return false;
    }
}
