/*
 * Binds the input-only dialog layout while keeping only its root: mapBindings still fills a 5-slot
 * array, slot 0 the root and slots 1 to 4 by id through sViewsWithIds, but the private constructor
 * reads slot 0 alone. No variables exist, so executeBindings only clears the dirty flag that
 * invalidateAll sets.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.resource.ViewIds;

public final class InputOnlyDialogBindingImpl extends InputOnlyDialogBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags;

    public InputOnlyDialogBindingImpl(Object obj, View view, int i) {
        super(obj, view, i);
    }

    public InputOnlyDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private InputOnlyDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 is the observable field count; the views found in slots 1 to 4 are not stored in any
        // field of this class.
        this(bindingComponent, root, 0);
        mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets mDirtyFlags to 0x1 and requests a rebind.
        invalidateAll();
    }
    static {
        sViewsWithIds.put(ViewIds.textConfirmTitle, 1);
        sViewsWithIds.put(ViewIds.textConfirmMessage, 2);
        sViewsWithIds.put(ViewIds.textInput, 3);
        sViewsWithIds.put(ViewIds.buttonConfirmPositive, 4);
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
