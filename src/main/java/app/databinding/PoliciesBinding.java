/*
 * Binds a layout holding a toolbar and a recycler list, with no bound expressions. The public
 * constructor maps the root into a 3-slot array, and the private constructor hands the toolbar and
 * list to RecyclerToolbarBinding. invalidateAll sets one dirty bit, and executeBindings only
 * clears it.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dallemex.dallemex.R;

public final class PoliciesBinding extends RecyclerToolbarBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // The toolbar goes to slot 1 and the list to slot 2. Slot 0 is the root ConstraintLayout,
        // and the constructor casts rely on these indices.
        sViewsWithIds.put(R.id.toolbarPolicies, 1);
        sViewsWithIds.put(R.id.rvPolicies, 2);
    }

    public PoliciesBinding(View root) {
        // Maps the root with no binding component, 3 slots and no includes.
        this(root, ViewDataBinding.mapBindings(null, root, 3, null, sViewsWithIds));
    }

    private PoliciesBinding(View root, Object[] bindings) {
        // The superclass takes the list before the toolbar, hence slot 2 and then slot 1.
        super(null, root, (RecyclerView) bindings[2], (Toolbar) bindings[1]);
        // -1 sets every bit. The invalidateAll call below then narrows it to 1.
        this.mDirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // setRootTag stores this binding on the root view after its mapping tag is cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag. It keeps hasPendingBindings true until the next
            // executeBindings.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so every change notice returns false.
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There are no expressions to apply, so clearing the flags is all a pass does.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
