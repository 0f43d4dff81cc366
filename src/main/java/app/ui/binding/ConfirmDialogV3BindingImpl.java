/*
 * Ties ConfirmDialogV3Binding's fields to the views of its layout. Construction runs in two steps:
 * mapBindings fills a 5-slot array, slot 0 the root ConstraintLayout and the rest by view id
 * through sViewsWithIds, and the private constructor hands the cast slots to the base class.
 * Because the layout declares no variables, rebinding changes no view and only resets the dirty
 * flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.resource.ViewIds;

public final class ConfirmDialogV3BindingImpl extends ConfirmDialogV3Binding {

    /**
     * Maps each view id to its slot; filled once by the static block and read by every instance.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags;

    public ConfirmDialogV3BindingImpl(Object obj, View view, Button button, Button button2, TextView textView, TextView textView2) {
        super(obj, view, button, button2, textView, textView2);
    }

    public ConfirmDialogV3BindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ConfirmDialogV3BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor wants the negative Button first, so slot 4 precedes slot 3, and the
        // message TextView in slot 2 precedes the title in slot 1.
        this(bindingComponent, root, (Button) bindings[4], (Button) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
        mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    static {
        sViewsWithIds.put(ViewIds.textConfirmTitle, 1);
        sViewsWithIds.put(ViewIds.textConfirmMessage, 2);
        sViewsWithIds.put(ViewIds.buttonConfirmPositive, 3);
        sViewsWithIds.put(ViewIds.buttonConfirmNegative, 4);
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
