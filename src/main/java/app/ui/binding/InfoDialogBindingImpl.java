/*
 * Binds the info dialog layout, a title, a message and one OK button, to InfoDialogBinding's
 * fields. mapBindings fills a 4-slot array, slot 0 the root and slots 1 to 3 by id through
 * sViewsWithIds, and the private constructor casts them into the base fields. The layout has no
 * variables, so executeBindings only resets the dirty flag set by invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.resource.ViewIds;

public final class InfoDialogBindingImpl extends InfoDialogBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags;

    public InfoDialogBindingImpl(Object obj, View view, Button button, TextView textView, TextView textView2) {
        super(obj, view, button, textView, textView2);
    }

    public InfoDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private InfoDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is the OK button; slot 2 goes first among the TextViews because the base
        // constructor stores its first TextView as messageView.
        this(bindingComponent, root, (Button) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
        mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1 and requests a rebind, so hasPendingBindings is true until the next
        // executeBindings.
        invalidateAll();
    }
    static {
        sViewsWithIds.put(ViewIds.textInfoTitle, 1);
        sViewsWithIds.put(ViewIds.textInfoMessage, 2);
        sViewsWithIds.put(ViewIds.buttonInfoOk, 3);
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
