/*
 * Binding with no bound views and no observed values. invalidateAll sets one dirty bit and
 * requests a rebind. executeBindings only clears that bit, so hasPendingBindings reports true just
 * between the two calls.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public final class PlaceholderBinding extends ViewDataBinding {

    public long mDirtyFlags;

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is written to the views. Clearing the flags is all that marks the pass as
            // done.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public PlaceholderBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    public static Object[] mapBindings(View view) {
        // One slot, no includes and no ids: only the root view is collected.
        return mapBindings(null, view, 1, null, null);
    }
}
