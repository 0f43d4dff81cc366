package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.core.results.LoadingState;
import app.ui.binding.TextProgressBinding;

import com.dallemex.dallemex.R;
import com.dallemex.dallemex.presentation.account.settings.fdn.FdnSettingsViewModel;

/**
 * Bits: 0x1 means loading changed and 0x4 means invalidateAll. 0x7 also covers 0x2. 0x8 and 0x10
 * are derived per pass and never stored.
 */
public final class ReviewsRetailersBinding extends ToolbarRecyclerBinding {
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(5);
    public static final SparseIntArray viewsWithIds;

    public long mDirtyFlags = -1L;

    @androidx.annotation.NonNull
    public final TextProgressBinding progressBarBinding;

    static {
        // The progress bar include lands in slot 1, matching the cast in the constructor.
        includedLayouts.setIncludes(0, new String[] {"view_progress_bar"}, new int[] {1}, new int[] {R.layout.view_progress_bar});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.toolbarReviewsRetailers, 2);
        viewsWithIds.put(R.id.textReviewsRetailersLabel, 3);
        viewsWithIds.put(R.id.rvSettingsRetailers, 4);
    }

    public ReviewsRetailersBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 5, includedLayouts, viewsWithIds));
    }

    private ReviewsRetailersBinding(View view, Object[] bindings) {
        super(null, view, (RecyclerView) bindings[4], (Toolbar) bindings[2]);
        this.progressBarBinding = (TextProgressBinding) bindings[1];
        if (this.progressBarBinding != null) {
            setContainedBinding(this.progressBarBinding);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.progressBarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        FdnSettingsViewModel viewModel = this.viewModel;
        // VISIBLE is only a starting value. It is applied only under 0x7, where loading is read
        // and may turn it to GONE.
        int progressVisibility = View.VISIBLE;
        long loadingFlags = dirtyFlags & 0x7L;
        if (loadingFlags != 0L) {
            MutableLiveData loading;
            if (viewModel != null) {
                // read viewModel.loading
                loading = viewModel.getLoading();
            } else {
                loading = null;
            }
            // Id 0 pairs with onFieldChange, which maps it to bit 0x1.
            updateLiveDataRegistration(0, loading);
            // the progress bar is only shown while the state is Loading
            boolean isLoading = (loading != null ? loading.getValue() : null) instanceof LoadingState;
            if (loadingFlags != 0L) {
                dirtyFlags |= isLoading ? 0x10L : 0x8L;
            }
            // A null view model or a null value is not Loading, so the bar hides.
            if (!isLoading) {
                progressVisibility = View.GONE;
            }
        }
        if ((dirtyFlags & 0x7L) != 0L) {
            this.progressBarBinding.getRoot().setVisibility(progressVisibility);
        }
        this.progressBarBinding.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.progressBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This replaces the flags. 0x4 falls inside 0x7, so progress visibility is recomputed,
            // and the include is invalidated as well.
            mDirtyFlags = 0x4L;
        }
        this.progressBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Only local field 0 (loading) is observed. fieldId 0 marks 0x1, and any other id is
        // ignored.
        if (localFieldId != 0) {
            return false;
        }
        LiveData loading = (LiveData) object;
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
