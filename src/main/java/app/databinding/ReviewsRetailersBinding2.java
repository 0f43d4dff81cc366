package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.dallemex.dallemex.R;
import com.dallemex.dallemex.presentation.account.settings.reviews.ReviewsSettingsViewModel;

import androidx.databinding.ViewDataBinding;
import app.ui.binding.TextProgressBinding;
import app.core.results.LoadingState;
import app.core.results.Result2;

/**
 * Dirty bits: 1 is the state LiveData and 4 the full refresh. Bits 8 and 16 record which branch of
 * the loading check ran.
 */
public final class ReviewsRetailersBinding2 extends ReviewsSettingsBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;
    public final TextProgressBinding progressBarInclude;

    static {
        // 5 slots: root at 0, the progress include at 1, and the ids at 2–4.
        ViewDataBinding.IncludedLayouts layoutIncludes = new ViewDataBinding.IncludedLayouts(5);
        includedLayouts = layoutIncludes;
        layoutIncludes.setIncludes(0, new String[]{"view_progress_bar"}, new int[]{1},
                new int[]{R.layout.view_progress_bar});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.toolbarReviewsRetailers, 2);
        sparseIntArray.put(R.id.textReviewsRetailersLabel, 3);
        sparseIntArray.put(R.id.rvSettingsRetailers, 4);
    }

    public ReviewsRetailersBinding2(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 5, includedLayouts, sViewsWithIds));
    }

    private ReviewsRetailersBinding2(View view, Object[] bindings) {
        super(
                null,
                view,
                (RecyclerView) bindings[4],
                (Toolbar) bindings[2]
        );
        TextView textReviewsRetailersLabel = ((TextView) bindings[3]);
        progressBarInclude = (TextProgressBinding) bindings[1];
        if (progressBarInclude != null) {
            // Linking the include to this binding lets changes inside it be reported here.
            setContainedBinding(progressBarInclude);
        }
        ConstraintLayout mboundView0 = ((ConstraintLayout) bindings[0]);
        mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 falls inside mask 7, so a full refresh recomputes the progress bar's visibility.
            mDirtyFlags = 4L;
        }
        progressBarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (progressBarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Only slot 0, the state LiveData, is observed. Other slots report no change.
        if (localFieldId != 0) {
            return false;
        }
        LiveData state = (LiveData) object;
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        progressBarInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ReviewsSettingsViewModel viewModel = this.viewModel;
        int i = 0;
        // Mask 7 covers the state bit (1) and the full-refresh bit (4).
        long stateFlags = dirtyFlags & 7L;
        if (stateFlags != 0L) {
            Result2 noResult = null;
            androidx.lifecycle.LiveData state;
            if (viewModel != null) {
                state = viewModel.getState();
            } else {
                state = null;
            }
            // Registering slot 0 ties later state changes to bit 1 through onFieldChange.
            updateLiveDataRegistration(0, state);
            // the progress bar is shown only while the state is loading
            boolean loading = (state != null ? (Result2) state.getValue() : noResult) instanceof LoadingState;
            if (stateFlags != 0L) {
                dirtyFlags |= loading ? 16L : 8L;
            }
            if (!loading) {
                // 8 is View.GONE and 0 is View.VISIBLE. A null view model or state is not a
                // LoadingState, so the bar is hidden.
                i = 8;
            }
        }
        if ((dirtyFlags & 7L) != 0L) {
            progressBarInclude.getRoot().setVisibility(i);
        }
        // The include is flushed on every pass, even when this binding's own bits are clear.
        progressBarInclude.executePendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
