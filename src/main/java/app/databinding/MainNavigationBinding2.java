package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.dallemex.dallemex.R;
import com.dallemex.core.views.NavigationBottomBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class MainNavigationBinding2 extends MainNavigationBinding {

    public static final lb.g_2 sIncludes = new lb.g_2(6, 25);

    static {
        // Slot 2 here must match the bindings[2] slot cast to BottomSheetContainerBinding in the
        // constructor.
        sIncludes.N(1,
                new String[]{"item_bottom_sheet_container"},
                new int[]{2},
                new int[]{R.layout.item_bottom_sheet_container});
    }

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 3–5. With the root at 0, the CoordinatorLayout at 1 and the include at 2, they
        // make up the 6 slots requested below.
        sViewsWithIds.put(R.id.navContainerBottomMenu, 3);
        sViewsWithIds.put(R.id.navigationBottomBar, 4);
        sViewsWithIds.put(R.id.buttonMenuClaim, 5);
    }

    public long mDirtyFlags = -1;

    public MainNavigationBinding2(final View root) {
        Object[] bindings = z1.l_2.t(root, 6, sIncludes, sViewsWithIds);
        super(null, root, ((BottomSheetContainerBinding) bindings[2]), ((CoordinatorLayout) bindings[1]), ((FloatingActionButton) bindings[5]), ((FragmentContainerView) bindings[3]), ((NavigationBottomBar) bindings[4])
        );
        if (toolbarInclude != null) {
            toolbarInclude.j = this;
        }
        this.coordinatorLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        G(root);
        q();
    }

    @Override
    public final void q() {
        synchronized (this) {
            // Resets its own flags to 0x8, then applies the same reset to the include.
            mDirtyFlags = 8;
        }
        toolbarInclude.q();
        z();
    }

    @Override
    public final boolean n() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include also counts as pending work here.
        if (toolbarInclude.n()) {
            return true;
        }
        return false;
    }

    @Override
    public final void E(androidx.lifecycle.u_2 lifecycleOwner) {
        super.E(lifecycleOwner);
        // The include gets the same owner, after this binding.
        toolbarInclude.E(lifecycleOwner);
    }

    @Override
    public final boolean u(int localFieldId, int fieldId, Object object) {
        boolean changed = false;
        // Only slot 0, the included bottom sheet, is observed. Only field id 0 marks this binding
        // dirty, with bit 0x1.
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
    public final void g() {
        // No values are bound at this level. After the flags are cleared, only the include has
        // work.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        toolbarInclude.h();
    }

}
