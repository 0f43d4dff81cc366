/*
 * Binds the unknown-barcode dialog by mapping the root, a title, a message and a button into a
 * four-entry array and passing only the button to the base. It observes nothing and binds no
 * variables, so after the first pass the constructor queues, executeBindings just clears the flag
 * and touches no view.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dallemex.dallemex.R;

public final class UnknownBarcodeBinding extends SingleButtonBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.textUnknownBarcodeTitle, 1);
        sViewsWithIds.put(R.id.textUnknownBarcodeMessage, 2);
        sViewsWithIds.put(R.id.buttonUnknownBarcode, 3);
    }

    /**
     * All bits stay set until the constructor's invalidateAll() resets them to 1. hasPendingBindings() reports pending work
     * until executeBindings() clears them.
     */
    public long mDirtyFlags = -1;

    public UnknownBarcodeBinding(final View root) {
        // Four entries: index 0 for the tagged root plus indexes 1 to 3 from sViewsWithIds; no
        // include table is passed.
        this(root, ViewDataBinding.mapBindings(null, root, 4, null, sViewsWithIds));
    }

    private UnknownBarcodeBinding(final View root, Object[] bindings) {
        super(null, root, ((Button) bindings[3])
        );
        // Title and message are cast but kept only as locals, so only the button is reachable
        // through the binding.
        Button button = (Button) bindings[3];
        TextView messageText = (TextView) bindings[2];
        TextView titleText = (TextView) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any non-zero value is enough to mark the binding as pending until the next pass.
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
        // The base reserves zero observable slots, so no field change can arrive here.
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
        // Returning false for every id reports that no variable was set.
        return false;
    }
}
