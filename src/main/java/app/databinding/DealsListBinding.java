/*
 * Binds a deals list screen made of a root LinearLayout, an included toolbar_deals layout and a
 * RecyclerView, and keeps the included binding's flag set to the opposite of the view model's
 * canContinue LiveData. Change callbacks set bits in dirtyFlags under the object's lock.
 * executeBindings takes and clears those bits, recomputes the flag only when bit 2, 4 or 8 is set,
 * and then runs the included binding's pending work. invalidateAll sets bit 8 so the next pass
 * refreshes everything, and setLifecycleOwner passes the owner down to the included binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;

import com.dallemex.dallemex.R;
import com.dallemex.dallemex.presentation.claim.ClaimViewModel;

public final class DealsListBinding extends ClaimListBinding {

    /**
     * Three view slots: 0 is the root layout, 1 the included toolbar and 2 the RecyclerView, as
     * the static block assigns them.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(3);
    public static final SparseIntArray viewsWithIds;
    /**
     * Starts with every bit set, so anything that checks before the first pass sees all bindings
     * as dirty. Bit 1 means the included binding changed, bit 2 means canContinue changed and bit
     * 8 asks for a full refresh.
     */
    public long dirtyFlags = -1L;

    static {
        includedLayouts.setIncludes(0, new String[]{"toolbar_deals"}, new int[]{1}, new int[]{R.layout.toolbar_deals});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.rvDealsDeals, 2);
    }

    public DealsListBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 3, includedLayouts, viewsWithIds));
    }

    private DealsListBinding(View root, Object[] bindings) {
        // Slot 2 is the RecyclerView registered by id and slot 1 the binding of the included
        // toolbar layout, matching the indices given in the static block.
        super(null, root, (RecyclerView) bindings[2], (IconTextBinding) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        // Marking the toolbar binding as contained makes this binding its parent, so the two are
        // refreshed together.
        ViewDataBinding toolbarBinding = this.itemBinding;
        if (toolbarBinding != null) {
            setContainedBinding(toolbarBinding);
        }
        // Tags the root so the binding can later be found from its view, then schedules the first
        // pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        itemBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Field id 0 sets only bit 1, which the 0xe mask in executeBindings does not test, so such a
     * pass only forwards to the included binding.
     */
    public final boolean onChangeItemBinding(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ClaimViewModel viewModel = this.viewModel;
        // 0xe covers bits 2, 4 and 8, so a canContinue change or a full refresh recomputes the
        // flag. Example: canContinue holding true gives submitDisabled false, while a null view
        // model or a null value unboxes to false and gives true.
        long submitDirty = dirtyFlags & 0xeL;
        boolean submitDisabled;
        if (submitDirty != 0L) {
            androidx.lifecycle.MutableLiveData viewModelSubmitEnabled;
            if (viewModel != null) {
                viewModelSubmitEnabled = viewModel.getCanContinue();
            } else {
                viewModelSubmitEnabled = null;
            }
            // Moves observation under local id 1 to the LiveData the current view model supplies,
            // or drops it when there is none. Later changes come back through onFieldChange with
            // id 1.
            updateLiveDataRegistration(1, viewModelSubmitEnabled);
            submitDisabled = !ViewDataBinding.safeUnbox(
                    viewModelSubmitEnabled != null ? (Boolean) viewModelSubmitEnabled.getValue() : null);
        } else {
            submitDisabled = false;
        }
        if (submitDirty != 0L) {
            itemBinding.setFlag(submitDisabled);
        }
        executeBindingsOn(itemBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included toolbar binding also counts, because executeBindings
        // finishes by running it.
        if (itemBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8L;
        }
        itemBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 goes to onChangeItemBinding and id 1 to the canContinue bit; for id 1 only
        // field id 0 sets bit 2, and any other local id is ignored.
        if (localFieldId != 0) {
            boolean result = false;
            if (localFieldId != 1) {
                return false;
            }
            if (fieldId == 0) {
                synchronized (this) {
                    dirtyFlags |= 2L;
                    result = true;
                }
            }
            return result;
        }
        return onChangeItemBinding(fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
