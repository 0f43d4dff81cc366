/*
 * Binds a remove-deal confirmation dialog by mapping the root, a title, a message and two buttons
 * into a five-entry array. The two buttons are passed to the base; the title and message are cast
 * but kept only in local variables. Nothing is observed and no variables are bound, so the dirty
 * flag only tracks the first pass the constructor queues, which executeBindings clears.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dallemex.dallemex.R;

public final class RemoveDealDialogBinding extends DialogButtonsBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.textRemoveDealTitle, 1);
        sViewsWithIds.put(R.id.text_dialog_message, 2);
        sViewsWithIds.put(R.id.buttonRemoveDealYes, 3);
        sViewsWithIds.put(R.id.buttonRemoveDealNo, 4);
    }

    /**
     * All bits stay set until the constructor's call to invalidateAll() replaces them with 1.
     */
    public long mDirtyFlags = -1;

    public RemoveDealDialogBinding(final View root) {
        // Five entries: index 0 for the tagged root plus indexes 1 to 4 from sViewsWithIds.
        this(root, ViewDataBinding.mapBindings(null, root, 5, null, sViewsWithIds));
    }

    private RemoveDealDialogBinding(final View root, Object[] bindings) {
        // Index 4, buttonRemoveDealNo, is passed ahead of index 3, buttonRemoveDealYes.
        super(null, root, ((Button) bindings[4]), ((Button) bindings[3]));
        Button buttonNo = (Button) bindings[4];
        Button buttonYes = (Button) bindings[3];
        TextView messageText = (TextView) bindings[2];
        TextView titleText = (TextView) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any non-zero value keeps hasPendingBindings() true; executeBindings() sets it back
            // to 0.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slots are registered, so no field change can be reported.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
