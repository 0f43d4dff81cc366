/*
 * Binds the saved-offers screen. A MainViewModel supplies LiveData values for the included toolbar
 * and the error text, and a Navigator becomes the presenter of two cached toolbar callbacks.
 * setViewModel and setOffer mark bits 128 and 256, LiveData changes mark bits 1 to 64 through
 * onFieldChange, and invalidateAll sets 512. executeBindings snapshots these bits, re-reads and
 * re-registers only the LiveData whose mask matches, writes to the error text, divider and toolbar
 * binding, then runs the toolbar and empty-state bindings.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.core.results.ErrorResult;
import app.core.results.Result2;
import app.main.Navigator;

import com.dallemex.dallemex.R;
import com.dallemex.dallemex.presentation.main.MainViewModel;
import com.dallemex.domain.models.SortingType;

public final class SavedOffersFragmentBinding extends SavedOffersBaseBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    /**
     * Cached callback given to the toolbar as its sorting listener; created on first need and
     * reused, with only its presenter replaced.
     */
    public SwitchBooleanCallback offersListProperty;
    /**
     * Cached callback given to the toolbar as its filter listener, handled the same way.
     */
    public SwitchBooleanCallback savedCountProperty;

    static {
        // The root includes toolbar_offers at slot 3 and item_offer_saved_empty at slot 4, out of
        // 7 slots.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"toolbar_offers", "item_offer_saved_empty"}, new int[]{3, 4}, new int[]{R.layout.toolbar_offers, R.layout.item_offer_saved_empty});
        sViewsWithIds = new SparseIntArray();
        // The swipe layout and list map to slots 5 and 6; slots 1 and 2 (error text and divider)
        // come from binding tags.
        sViewsWithIds.put(R.id.swipeRefreshSavedOffers, 5);
        sViewsWithIds.put(R.id.rvSavedOffers, 6);
    }

    public SavedOffersFragmentBinding(View root) {
        this(null, root, ViewDataBinding.mapBindings(null, root, 7, sIncludes, sViewsWithIds));
    }

    private SavedOffersFragmentBinding(Object bindingComponent, View root, Object[] bindings) {
        super(null, root, (BaseBinding) bindings[4], (RecyclerView) bindings[6], (SwipeRefreshLayout) bindings[5], (TextView) bindings[1], (View) bindings[2], (SortingBindingBase) bindings[3]);
        this.mDirtyFlags = -1L;
        // Both included bindings are registered as contained, so their rebind requests run through
        // this binding.
        if (this.emptyBinding != null) {
            setContainedBinding(this.emptyBinding);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.errorText.setTag(null);
        this.divider.setTag(null);
        if (this.toolbarBinding != null) {
            setContainedBinding(this.toolbarBinding);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both included layouts observe their own LiveData, so they get the same lifecycle owner.
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
        this.emptyBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setOffer(Navigator offer) {
        this.mOffer = offer;
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        notifyPropertyChanged(26);
        requestRebind();
    }

    @Override
    public final void setViewModel(MainViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        notifyPropertyChanged(27);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        switch (localFieldId) {
            case 0:
                return onChangeViewModel(fieldId);
            case 1:
                return onChangeOffersList(fieldId);
            case 2:
                return onChangeRetailerName(fieldId);
            case 3:
                return onChangeUserState(fieldId);
            case 4:
                return onChangeErrorMessage(fieldId);
            case 5:
                return onChangeSavedFlag(fieldId);
            case 6:
                // Slot 6 is the getFetchTrigger LiveData; bit 64 feeds mask 704, which controls
                // the error text and divider visibility.
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 64;
                        changed = true;
                    }
                }
                return changed;
            default:
                return false;
        }
    }

    /**
     * Slot 0 is the getFavourites LiveData; bit 1 feeds mask 641.
     */
    public final boolean onChangeViewModel(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeOffersList(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 is the getSelectedIndex LiveData; bit 4 feeds mask 644.
     */
    public final boolean onChangeRetailerName(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 is the getDealsOfType LiveData; bit 8 feeds mask 648.
     */
    public final boolean onChangeUserState(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 is the getNetworkError LiveData; bit 16 feeds mask 656.
     */
    public final boolean onChangeErrorMessage(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeSavedFlag(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so changes that arrive mid-pass are kept for the next
        // pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        MainViewModel viewModel = this.mViewModel;
        Navigator offer = this.mOffer;
        Integer savedCount = null;
        Integer totalCount = null;
        Integer dealsCount = null;
        String errorMessage = null;
        SortingType sortingType = null;
        int errorTextVisibility = 0;
        // 733 is 512 + 128 + 64 + 16 + 8 + 4 + 1: invalidateAll, a new view model, or a change in
        // slot 0, 2, 3, 4 or 6. Each inner mask is 640 (512 + 128) plus one slot bit; for example
        // 641 adds bit 1 for favourites.
        if ((733 & dirtyFlags) != 0) {
            if ((641 & dirtyFlags) != 0) {
                LiveData<?> favourites = viewModel != null ? viewModel.getFavourites() : null;
                updateLiveDataRegistration(0, favourites);
                if (favourites != null) {
                    // A null LiveData or value leaves the count null, and null is passed on to the
                    // toolbar.
                    savedCount = (Integer) favourites.getValue();
                }
            }
            if ((644 & dirtyFlags) != 0) {
                LiveData<?> totalCountLiveData = viewModel != null ? viewModel.getSelectedIndex() : null;
                updateLiveDataRegistration(2, totalCountLiveData);
                if (totalCountLiveData != null) {
                    totalCount = (Integer) totalCountLiveData.getValue();
                }
            }
            if ((648 & dirtyFlags) != 0) {
                LiveData<?> deals = viewModel != null ? viewModel.getDealsOfType() : null;
                updateLiveDataRegistration(3, deals);
                if (deals != null) {
                    dealsCount = (Integer) deals.getValue();
                }
            }
            if ((656 & dirtyFlags) != 0) {
                LiveData<?> networkError = viewModel != null ? viewModel.getNetworkError() : null;
                updateLiveDataRegistration(4, networkError);
                // safeUnbox maps a null Boolean to false, so a missing value selects
                // offers_list_error_other.
                boolean isNetworkError = ViewDataBinding.safeUnbox(networkError != null ? (Boolean) networkError.getValue() : null);
                if ((656 & dirtyFlags) != 0) {
                    dirtyFlags = isNetworkError ? dirtyFlags | 2048 : dirtyFlags | 1024;
                }
                errorMessage = this.errorText.getResources().getString(isNetworkError ? R.string.offers_list_error_network : R.string.offers_list_error_other);
            }
            // getSortingType is a plain getter rather than LiveData, so it is re-read only on a
            // new view model or invalidateAll.
            if ((dirtyFlags & 640) != 0 && viewModel != null) {
                sortingType = viewModel.getSortingType();
            }
            if ((dirtyFlags & 704) != 0) {
                LiveData<?> fetchOffers = viewModel != null ? viewModel.getFetchTrigger() : null;
                updateLiveDataRegistration(6, fetchOffers);
                // Only an ErrorResult value shows the error; a null LiveData or value hides it.
                boolean showError = (fetchOffers != null ? (Result2) fetchOffers.getValue() : null) instanceof ErrorResult;
                if ((dirtyFlags & 704) != 0) {
                    dirtyFlags = showError ? dirtyFlags | 8192 : dirtyFlags | 4096;
                }
                // 8 is View.GONE; the default 0 (VISIBLE) stays only when showError is true.
                if (!showError) {
                    errorTextVisibility = 8;
                }
            }
        }
        SwitchBooleanCallback sortingListener = null;
        SwitchBooleanCallback filterListener = null;
        // Runs on a new offer or invalidateAll; with a null offer both listeners stay null and the
        // toolbar receives null listeners.
        if ((dirtyFlags & 768) != 0 && offer != null) {
            SwitchBooleanCallback boolean1 = this.offersListProperty;
            if (boolean1 == null) {
                SwitchBooleanCallback boolean12 = new SwitchBooleanCallback(7);
                this.offersListProperty = boolean12;
                boolean1 = boolean12;
            }
            // The presenter is reassigned on each such pass, so a reused callback points at the
            // latest non-null navigator.
            boolean1.presenter = offer;
            SwitchBooleanCallback boolean2 = this.savedCountProperty;
            if (boolean2 == null) {
                SwitchBooleanCallback boolean22 = new SwitchBooleanCallback(6);
                this.savedCountProperty = boolean22;
                boolean2 = boolean22;
            }
            boolean2.presenter = offer;
            sortingListener = boolean1;
            filterListener = boolean2;
        }
        if ((dirtyFlags & 656) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.errorText, errorMessage);
        }
        if ((dirtyFlags & 704) != 0) {
            this.errorText.setVisibility(errorTextVisibility);
            // The divider shares the error text's visibility, so both appear together only for an
            // ErrorResult.
            this.divider.setVisibility(errorTextVisibility);
        }
        if ((dirtyFlags & 648) != 0) {
            // Values reach the toolbar in this pairing: getDealsOfType to setPageIndex,
            // getSelectedIndex to setTotalCount, favourites to setDeals.
            this.toolbarBinding.setPageIndex(dealsCount);
        }
        if ((dirtyFlags & 644) != 0) {
            this.toolbarBinding.setTotalCount(totalCount);
        }
        if ((dirtyFlags & 768) != 0) {
            this.toolbarBinding.setSortingListener(sortingListener);
            this.toolbarBinding.setFilterListener(filterListener);
        }
        if ((dirtyFlags & 641) != 0) {
            this.toolbarBinding.setDeals(savedCount);
        }
        // Bit 512 comes only from invalidateAll, so hasSavedDeals is set to true on a full
        // invalidation and on no other pass.
        if ((dirtyFlags & 512) != 0) {
            this.toolbarBinding.setHasSavedDeals(Boolean.TRUE);
        }
        if ((dirtyFlags & 640) != 0) {
            this.toolbarBinding.setSortingType(sortingType);
        }
        // The included bindings run after the setters above, so those values reach their views in
        // this same pass.
        executeBindingsOn(this.toolbarBinding);
        executeBindingsOn(this.emptyBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (this.emptyBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 512 is in every mask tested in executeBindings, and both included bindings are
            // invalidated too.
            this.mDirtyFlags = 512L;
        }
        this.toolbarBinding.invalidateAll();
        this.emptyBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
