/*
 * Binds the input dialog layout to InputDialogBinding's fields. mapBindings fills a 7-slot array,
 * slot 0 the root ConstraintLayout and slots 1 to 6 by view id through sViewsWithIds, and the
 * private constructor reorders the slots into the base constructor's argument order. No variables
 * are declared, so executeBindings only clears the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.resource.ViewIds;

public final class InputDialogBindingImpl extends InputDialogBinding {

    /**
     * Slot map: ivClose 1, textConfirmTitle 2, textConfirmMessage 3, textInput 4,
     * buttonConfirmPositive 5, buttonConfirmNegative 6; the static block fills it before any
     * instance exists.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags;

    public InputDialogBindingImpl(Object obj, View view, Button button, Button button2, ImageView imageView, TextView textView, TextView textView2, EditText editText) {
        super(obj, view, button, button2, imageView, textView, textView2, editText);
    }

    public InputDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private InputDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the base constructor: 6 (negative) then 5 (positive), 1
        // (close image), 3 (message) before 2 (title), and 4 (input field) last.
        this(bindingComponent, root, (Button) bindings[6], (Button) bindings[5], (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2], (EditText) bindings[4]);
        mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 0x1 with a rebind requested.
        invalidateAll();
    }
    static {
        sViewsWithIds.put(ViewIds.ivClose, 1);
        sViewsWithIds.put(ViewIds.textConfirmTitle, 2);
        sViewsWithIds.put(ViewIds.textConfirmMessage, 3);
        sViewsWithIds.put(ViewIds.textInput, 4);
        sViewsWithIds.put(ViewIds.buttonConfirmPositive, 5);
        sViewsWithIds.put(ViewIds.buttonConfirmNegative, 6);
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
