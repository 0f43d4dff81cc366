/*
 * Mirrors view-model LiveData into a toolbar include, an error text and a divider on the
 * saved-offers screen. Setters and LiveData callbacks only OR bits into mDirtyFlags;
 * executeBindings snapshots and clears them, re-reads just the values whose masks are hit,
 * re-registers their observers, pushes the results to views and then runs both includes. The
 * toolbar and empty-state includes follow this binding's invalidation, pending checks and
 * lifecycle owner. Bits: 0x1 getFavourites, 0x2 empty include, 0x4 getSelectedIndex, 0x8
 * getDealsOfType, 0x10 getNetworkError, 0x20 toolbar include, 0x40 getFetchTrigger, 0x80 view
 * model, 0x100 navigator, 0x200 full invalidation.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dallemex.dallemex.R;
import com.dallemex.dallemex.presentation.main.MainViewModel;
import com.dallemex.domain.models.SortingType;

import app.core.results.ErrorResult;
import app.core.results.Result2;
import app.main.Navigator;

public final class SavedOffersBinding extends SavedOffersBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);

    static {
        // Both includes sit inside the root at index 0; toolbar_offers binds into index 3 and
        // item_offer_saved_empty into index 4, which the constructor casts to the two include
        // types.
        sIncludes.setIncludes(0,
                new String[]{"toolbar_offers", "item_offer_saved_empty"},
                new int[]{3, 4},
                new int[]{R.layout.toolbar_offers, R.layout.item_offer_saved_empty});
    }

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipeRefreshSavedOffers, 5);
        sViewsWithIds.put(R.id.rvSavedOffers, 6);
    }

    /**
     * Cached click listeners are created on first use in executeBindings and afterwards only
     * pointed at the current navigator.
     */
    public SwitchBooleanCallback sortingListener;
    public SwitchBooleanCallback filterListener;
    /**
     * All bits stay set until the constructor's invalidateAll() replaces them with 0x200.
     */
    public long mDirtyFlags = -1;

    public SavedOffersBinding(final View root) {
        // Seven entries: 0 root, 1 error text, 2 divider, 3 and 4 the includes, 5 and 6 the views
        // listed by id.
        this(root, ViewDataBinding.mapBindings(null, root, 7, sIncludes, sViewsWithIds));
    }

    private SavedOffersBinding(final View root, Object[] bindings) {
        super(null, root, ((BaseBinding) bindings[4]), ((RecyclerView) bindings[6]), ((SwipeRefreshLayout) bindings[5]), ((TextView) bindings[1]), ((View) bindings[2]), ((SortingBindingBase) bindings[3])
        );
        // Registering each include as a contained binding ties it to this binding as its parent.
        if (emptyBinding != null) {
            setContainedBinding(emptyBinding);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.errorText.setTag(null);
        this.divider.setTag(null);
        if (toolbarBinding != null) {
            setContainedBinding(toolbarBinding);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x200 is in every mask that executeBindings() checks, so the next pass recomputes and pushes every
            // value. Both includes are reset as well.
            mDirtyFlags = 512;
        }
        // Both includes are used without null checks here, so mapping must have produced them
        // before the constructor calls this.
        toolbarBinding.invalidateAll();
        emptyBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (emptyBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // LiveData inside the includes is observed only once they get the same lifecycle owner.
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
        emptyBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setViewModel(MainViewModel ViewModel) {
        // The field is written before the bit is set, so the rebind that the bit triggers reads
        // the new view model and re-registers every LiveData slot against it.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(27);
        requestRebind();
    }

    @Override
    public final void setOffer(Navigator Offer) {
        // No LiveData is re-read for a navigator change; only the listener step, mask 0x300, sees
        // bit 0x100.
        this.mOffer = Offer;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(26);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Case numbers must match the first argument of the updateLiveDataRegistration calls in executeBindings(): 0 selected, 2 total, 3
        // deals, 4 network error, 6 fetch trigger. Slots 1 and 5 are the includes. Only field id 0
        // marks anything dirty.
        switch (localFieldId) {
            case 0: {
                androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
                return onChangeViewModelSelected(fieldId);
            }
            case 1: {
                BaseBinding included = (BaseBinding) object;
                return onChangeEmptyBinding(fieldId);
            }
            case 2: {
                androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
                return onChangeViewModelTotal(fieldId);
            }
            case 3: {
                androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
                return onChangeViewModelDeals(fieldId);
            }
            case 4: {
                androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
                return onChangeViewModelNetworkError(fieldId);
            }
            case 5: {
                SortingBindingBase included = (SortingBindingBase) object;
                return onChangeToolbarBinding(fieldId);
            }
            case 6: {
                androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
                // Slot 6 holds the fetch-trigger LiveData; bit 0x40 makes the next pass recompute
                // the error-view visibility.
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x40L;
                        changed = true;
                    }
                }
                return changed;
            }
            default:
                return false;
        }
    }

    /**
     * Slot 1 handler; bit 0x2 is in no mask that executeBindings tests, so the effect is the
     * rebind the framework schedules on a true result, which runs the include's pending bindings.
     */
    public final boolean onChangeEmptyBinding(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 3 handler; bit 0x8 makes the next pass re-read the value and call setPageIndex.
     */
    public final boolean onChangeViewModelDeals(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 2 handler; bit 0x4 makes the next pass re-read the value and call setTotalCount.
     */
    public final boolean onChangeViewModelTotal(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 4 handler; bit 0x10 makes the next pass rebuild the error text.
     */
    public final boolean onChangeViewModelNetworkError(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 0 handler; bit 0x1 makes the next pass re-read the value and call setDeals.
     */
    public final boolean onChangeViewModelSelected(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 5 handler; like 0x2, bit 0x20 is in no tested mask and only leads to a rebind that runs
     * the toolbar include.
     */
    public final boolean onChangeToolbarBinding(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change arriving during the
            // pass sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MainViewModel viewModel = mViewModel;
        Navigator offer = mOffer;
        Integer viewModelSelected;
        Integer viewModelTotal;
        Integer viewModelDeals;
        String errorMessage;
        SortingType viewModelSortingType;
        int errorVisibility;
        // 0x2dd covers every bit that needs the view model; a pass caused only by an include (0x2,
        // 0x20) or the navigator (0x100) skips this block.
        if ((dirtyFlags & 0x2ddL) != 0) {
            if ((dirtyFlags & 0x281L) != 0) {
                androidx.lifecycle.MutableLiveData selectedLiveData;
                if (viewModel != null) {
                    selectedLiveData = viewModel.getFavourites();
                } else {
                    selectedLiveData = null;
                }
                // Registering a new LiveData in slot 0 moves the observer to it; when the view
                // model is null, null is passed and the slot stops observing.
                updateLiveDataRegistration(0, selectedLiveData);
                if (selectedLiveData != null) {
                    viewModelSelected = (Integer) selectedLiveData.getValue();
                } else {
                    viewModelSelected = null;
                }
            } else {
                viewModelSelected = null;
            }
            if ((dirtyFlags & 0x284L) != 0) {
                androidx.lifecycle.MutableLiveData totalLiveData;
                if (viewModel != null) {
                    totalLiveData = viewModel.getSelectedIndex();
                } else {
                    totalLiveData = null;
                }
                updateLiveDataRegistration(2, totalLiveData);
                if (totalLiveData != null) {
                    viewModelTotal = (Integer) totalLiveData.getValue();
                } else {
                    viewModelTotal = null;
                }
            } else {
                viewModelTotal = null;
            }
            if ((dirtyFlags & 0x288L) != 0) {
                androidx.lifecycle.LiveData dealsLiveData;
                if (viewModel != null) {
                    dealsLiveData = viewModel.getDealsOfType();
                } else {
                    dealsLiveData = null;
                }
                updateLiveDataRegistration(3, dealsLiveData);
                if (dealsLiveData != null) {
                    viewModelDeals = (Integer) dealsLiveData.getValue();
                } else {
                    viewModelDeals = null;
                }
            } else {
                viewModelDeals = null;
            }
            long networkErrorFlags = dirtyFlags & 0x290L;
            if (networkErrorFlags != 0) {
                androidx.lifecycle.LiveData networkErrorLiveData;
                if (viewModel != null) {
                    networkErrorLiveData = viewModel.getNetworkError();
                } else {
                    networkErrorLiveData = null;
                }
                updateLiveDataRegistration(4, networkErrorLiveData);
                // safeUnbox turns a missing view model, LiveData or value into false; for example
                // a null value selects offers_list_error_other.
                boolean isNetworkError = safeUnbox(networkErrorLiveData != null ? (Boolean) networkErrorLiveData.getValue() : null);
                if (networkErrorFlags != 0) {
                    dirtyFlags |= isNetworkError ? 2048L : 1024L;
                }
                errorMessage = this.errorText.getResources()
                        .getString(isNetworkError ? R.string.offers_list_error_network : R.string.offers_list_error_other);
            } else {
                errorMessage = null;
            }
            // The sorting type is read from a plain getter, not observed, so it is refreshed only
            // when the view model is set or everything is invalidated (0x280).
            viewModelSortingType = (dirtyFlags & 0x280L) != 0 && viewModel != null ? viewModel.getSortingType() : null;
            long fetchTriggerFlags = dirtyFlags & 0x2c0L;
            if (fetchTriggerFlags != 0) {
                androidx.lifecycle.MutableLiveData fetchTrigger;
                if (viewModel != null) {
                    fetchTrigger = viewModel.getFetchTrigger();
                } else {
                    fetchTrigger = null;
                }
                updateLiveDataRegistration(6, fetchTrigger);
                // the error views are shown only while the last fetch ended in an error
                boolean isError = (fetchTrigger != null ? (Result2) fetchTrigger.getValue() : null) instanceof ErrorResult;
                if (fetchTriggerFlags != 0) {
                    dirtyFlags |= isError ? 8192L : 4096L;
                }
                // A null trigger or a null value fails the instanceof test, so the error views are
                // hidden.
                if (!isError) {
                    errorVisibility = View.GONE;
                } else {
                    errorVisibility = View.VISIBLE;
                }
            } else {
                errorVisibility = View.VISIBLE;
            }
        } else {
            // These defaults never reach the views: setText needs a 0x290 bit and setVisibility a
            // 0x2c0 bit, and each of those always takes the computing branches above.
            errorVisibility = View.VISIBLE;
            viewModelSelected = null;
            viewModelTotal = null;
            viewModelDeals = null;
            errorMessage = null;
            viewModelSortingType = null;
        }
        // 0x300 means the navigator was set or everything was invalidated; for example
        // setOffer(null) sets 0x100, so both toolbar listeners become null while the cached
        // instances keep their last presenter.
        long offerFlags = dirtyFlags & 0x300L;
        SwitchBooleanCallback sortingClickListener;
        SwitchBooleanCallback filterClickListener;
        if (offerFlags != 0 && offer != null) {
            // listener instances are reused across rebinds
            sortingClickListener = sortingListener;
            if (sortingClickListener == null) {
                sortingClickListener = new SwitchBooleanCallback(5);
                sortingListener = sortingClickListener;
            }
            sortingClickListener.presenter = offer;
            filterClickListener = filterListener;
            if (filterClickListener == null) {
                filterClickListener = new SwitchBooleanCallback(4);
                filterListener = filterClickListener;
            }
            filterClickListener.presenter = offer;
        } else {
            sortingClickListener = null;
            filterClickListener = null;
        }
        if ((dirtyFlags & 0x290L) != 0) {
            // The text is pushed only when it was rebuilt in this pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.errorText, errorMessage);
        }
        if ((dirtyFlags & 0x2c0L) != 0) {
            // The error text and the divider always share one visibility.
            this.errorText.setVisibility(errorVisibility);
            this.divider.setVisibility(errorVisibility);
        }
        // Each toolbar setter runs only when its own bit or 0x80 or 0x200 is present, so values
        // that did not change are not pushed again.
        if ((dirtyFlags & 0x288L) != 0) {
            this.toolbarBinding.setPageIndex(viewModelDeals);
        }
        if ((dirtyFlags & 0x284L) != 0) {
            this.toolbarBinding.setTotalCount(viewModelTotal);
        }
        if (offerFlags != 0) {
            this.toolbarBinding.setSortingListener(sortingClickListener);
            this.toolbarBinding.setFilterListener(filterClickListener);
        }
        if ((dirtyFlags & 0x281L) != 0) {
            this.toolbarBinding.setDeals(viewModelSelected);
        }
        if ((dirtyFlags & 0x200L) != 0) {
            // The value is a constant, so it is pushed only on full invalidation.
            this.toolbarBinding.setHasSavedDeals(Boolean.TRUE);
        }
        if ((dirtyFlags & 0x280L) != 0) {
            this.toolbarBinding.setSortingType(viewModelSortingType);
        }
        // The includes run after the setters above, so the toolbar binds the values pushed in this
        // same pass.
        executeBindingsOn(toolbarBinding);
        executeBindingsOn(emptyBinding);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so variables are set only through setViewModel and setOffer.
        return false;
    }
}
