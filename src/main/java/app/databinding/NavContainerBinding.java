/*
 * Binds a container layout: mapBindings locates the root FrameLayout and the view with id
 * navContainerMain, and the binding itself has no variables or observed values. Its only state is
 * the pending-bind flag that invalidateAll sets to 1 before requesting a rebind and that
 * executeBindings resets to 0.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.dallemex.dallemex.R;
import app.ui.binding.InputOnlyDialogBinding;

public final class NavContainerBinding extends InputOnlyDialogBinding {
    /**
     * navContainerMain is mapped to slot 1 of the two-slot array that mapBindings returns; slot 0
     * is the root.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1;

    static {
        viewIdMap.put(R.id.navContainerMain, 1);
    }

    public NavContainerBinding(final View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 2, null, viewIdMap));
    }

    private NavContainerBinding(final View view, final Object[] array) {
        super(null, view, 0);
        ((FrameLayout) array[0]).setTag(null);
        setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object o, final int fieldId) {
        return false;
    }

    /**
     * Returns false for every id, since this binding declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
