/*
 * Binds a layout whose only mapped view is a root FrameLayout; it has no variables and observes
 * nothing, so its only state is a pending-bind flag that invalidateAll sets and executeBindings
 * clears.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.FrameLayout;


public final class FrameBinding extends BaseBinding {
    /**
     * 1 means a bind pass is pending and 0 means it is done; the starting -1 is replaced by
     * invalidateAll in the constructor.
     */
    public long dirtyFlags = -1;

    public FrameBinding(final View view) {
        // Maps a single slot, the root at index 0, with no includes and no id table.
        this(view, ViewDataBinding.mapBindings(null, view, 1, null, null));
    }

    private FrameBinding(final View view, final Object[] array) {
        super(null, view, 0);
        ((FrameLayout) array[0]).setTag(null);
        setRootTag(view);
        this.invalidateAll();
    }

    /**
     * Nothing is bound here, so a pass only clears the pending flag under the lock.
     */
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
