package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dallemex.dallemex.R;

import androidx.databinding.ViewDataBinding;
import app.ui.binding.TextProgressBinding;
import com.dallemex.dallemex.presentation.account.howitworks.HowItWorksViewModel;

/**
 * Binds the view model's mediator flag to the visibility of the included progress bar.
 */
public final class HowItWorksFragmentBinding extends HowItWorksBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final TextProgressBinding progressBinding;

    static {
        // The view_progress_bar include takes slot 1. The toolbar, refresh layout and list take
        // slots 2 to 4, and the root is slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"view_progress_bar"}, new int[]{1}, new int[]{R.layout.view_progress_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbarHowItWorks, 2);
        sViewsWithIds.put(R.id.swipeRefreshHowItWorks, 3);
        sViewsWithIds.put(R.id.rvHowItWorks, 4);
    }

    public HowItWorksFragmentBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 5, sIncludes, sViewsWithIds));
    }

    private HowItWorksFragmentBinding(View root, Object[] bindings) {
        super(null, root, ((RecyclerView) bindings[4]), ((SwipeRefreshLayout) bindings[3]), ((Toolbar) bindings[2]));
        RecyclerView recyclerView = (RecyclerView) bindings[4];
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) bindings[3];
        Toolbar toolbar = (Toolbar) bindings[2];
        this.mDirtyFlags = -1;
        this.progressBinding = (TextProgressBinding) bindings[1];
        // Gives the include a reference to this binding as its container.
        if (this.progressBinding != null) {
            setContainedBinding(this.progressBinding);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.progressBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 is the full-rebind bit and lies in mask 7.
            this.mDirtyFlags = 4;
        }
        this.progressBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelMediator((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelMediator(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 1 marks a new mediator value and lies in mask 7. Other property ids are ignored.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.progressBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        int refreshingVisibility;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        HowItWorksViewModel viewModel = this.viewModel;
        // Mask 7 covers bits 1, 2 and 4. Re-registering keeps observer id 0 on the current view
        // model's mediator and drops any earlier one.
        if ((dirtyFlags & 7) != 0) {
            LiveData mediator = null;
            if (viewModel != null) {
                mediator = viewModel.getMediator();
            }
            updateLiveDataRegistration(0, mediator);
            Boolean refreshing = null;
            if (mediator != null) {
                refreshing = (Boolean) mediator.getValue();
            }
            // A null view model, null mediator or null value all unbox to false, so the progress
            // bar is hidden. 8 is View.GONE.
            boolean databindingRefreshingJava_langBooleanMediatorGetValue = ViewDataBinding.safeUnbox(refreshing);
            if ((dirtyFlags & 7) != 0) {
                if (databindingRefreshingJava_langBooleanMediatorGetValue) {
                    // Bits 8 and 16 only record the branch taken; nothing reads them afterwards.
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            if (databindingRefreshingJava_langBooleanMediatorGetValue) {
                refreshingVisibility = 0;
            } else {
                refreshingVisibility = 8;
            }
        } else {
            // Unused in this case, since visibility is only touched when mask 7 has a bit set.
            refreshingVisibility = 0;
        }
        if ((dirtyFlags & 7) != 0) {
            this.progressBinding.getRoot().setVisibility(refreshingVisibility);
        }
        // Runs every pass to flush the include's own pending changes.
        this.progressBinding.executePendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
