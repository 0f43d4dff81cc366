/*
 * Wires the main navigation layout into a binding by mapping the root view into a six-entry array:
 * index 0 is the root constraint layout, 1 the coordinator layout, 2 the included bottom-sheet
 * container binding, and 3 to 5 the views listed by id. The constructor passes the typed entries
 * to the base, adopts the include as a contained binding, clears view tags and queues a first
 * pass. It binds no variables of its own, so invalidation, pending-binding checks, the lifecycle
 * owner and executeBindings are all passed on to the include.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.dallemex.dallemex.R;
import com.dallemex.core.views.NavigationBottomBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class MainNavigationBinding2 extends MainNavigationBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);

    static {
        // The include sits inside the view at index 1; its item_bottom_sheet_container binding is
        // stored at index 2, which the constructor casts to BottomSheetContainerBinding.
        sIncludes.setIncludes(1,
                new String[]{"item_bottom_sheet_container"},
                new int[]{2},
                new int[]{R.layout.item_bottom_sheet_container});
    }

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.navContainerBottomMenu, 3);
        sViewsWithIds.put(R.id.navigationBottomBar, 4);
        sViewsWithIds.put(R.id.buttonMenuClaim, 5);
    }

    public long mDirtyFlags = -1;

    public MainNavigationBinding2(final View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 6, sIncludes, sViewsWithIds));
    }

    private MainNavigationBinding2(final View root, Object[] bindings) {
        super(null, root, ((BottomSheetContainerBinding) bindings[2]), ((CoordinatorLayout) bindings[1]), ((FloatingActionButton) bindings[5]), ((FragmentContainerView) bindings[3]), ((NavigationBottomBar) bindings[4])
        );
        if (toolbarInclude != null) {
            setContainedBinding(toolbarInclude);
        }
        // Tags have already been read by mapBindings, so they are cleared here and the views carry
        // no binding tags afterwards.
        this.coordinatorLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8;
        }
        // toolbarInclude is used without a null check here, so the include must have been produced
        // by mapping before invalidateAll runs.
        toolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The include's pending work counts as pending work of this binding, even when this
        // binding's own flags are clear.
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Only slot 0 is handled; a fieldId of 0 sets bit 0x1, and any other slot or field id
        // reports no change.
        if (localFieldId != 0) {
            return false;
        }
        BottomSheetContainerBinding included = (BottomSheetContainerBinding) object;
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // No views are updated directly; the pass clears the flags and runs the include's pending
        // bindings.
        executeBindingsOn(toolbarInclude);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
