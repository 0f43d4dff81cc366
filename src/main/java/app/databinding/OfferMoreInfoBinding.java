/*
 * Binds a layout whose only mapped child is a RecyclerView: the root constraint layout goes to
 * index 0 of a two-entry array and the list to index 1. Nothing is observed and no variables are
 * bound, so the dirty flag only records the first pass the constructor queues, and executeBindings
 * just clears it.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dallemex.dallemex.R;

public final class OfferMoreInfoBinding extends RecyclerListBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rvOfferMoreInfo, 1);
    }

    public long mDirtyFlags = -1;

    public OfferMoreInfoBinding(final View root) {
        // No include table is passed, so no nested bindings are created; the two entries are the
        // tagged root and the id-mapped list.
        this(root, ViewDataBinding.mapBindings(null, root, 2, null, sViewsWithIds));
    }

    private OfferMoreInfoBinding(final View root, Object[] bindings) {
        super(null, root, ((RecyclerView) bindings[1]));
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Resetting to 1 keeps hasPendingBindings() true until the next executeBindings()
            // clears it.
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
        // No observable slots are ever registered, so there is no change to report.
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
