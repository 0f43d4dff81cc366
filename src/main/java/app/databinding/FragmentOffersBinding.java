/*
 * Binds an offers screen to a MainViewModel and a Navigator. It sets the text and visibility of an
 * empty-state message and a divider, and pushes values and listeners into an included sorting
 * toolbar binding. setMainHandler and setViewModel each set one dirty bit and schedule a rebind,
 * and LiveData changes arrive through onFieldChange. executeBindings snapshots the bits, re-reads
 * and re-registers the matching LiveData, updates the views, and finally runs the toolbar binding.
 * The toolbar binding is also invalidated, given the lifecycle owner and checked for pending work
 * along with this one.
 */
package app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.databinding.ViewDataBinding;
import app.main.Navigator;
import app.core.results.ErrorResult;

import com.dallemex.dallemex.R;
import com.dallemex.dallemex.presentation.main.MainViewModel;
import com.dallemex.domain.models.SortingType;

public final class FragmentOffersBinding extends MainFragmentBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    public static final SparseIntArray sViewsWithIds;

    /**
     * This listener and the next are created the first time a Navigator is bound and then reused;
     * later passes only replace their presenter field.
     */
    public SwitchBooleanCallback mOldOffersAdapterListener;

    public SwitchBooleanCallback mOffersAdapterListener;

    /**
     * Bits 1 to 16 belong to LiveData ids 0 to 4, 32 marks a new mainHandler, 64 a new viewModel,
     * and 128 a full rebind. The pairs 256/512 and 1024/2048 are branch bits added during
     * executeBindings.
     */
    public long mDirtyFlags = -1L;

    public FragmentOffersBinding(View root) {
        // Uses six slots: 0 is the root, 1 and 2 are the empty text and the divider, 3 is the
        // included toolbar binding, and 4 and 5 come from sViewsWithIds.
        this(root, ViewDataBinding.mapBindings(null, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentOffersBinding(View root, Object[] bindings) {
        // Slot 3 is cast to a binding type because it holds the included layout's binding object,
        // not a view.
        super(null, root, (RecyclerView) bindings[5], (SwipeRefreshLayout) bindings[4], (TextView) bindings[1],
                (View) bindings[2],
                (SortingBindingBase) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        this.emptyText.setTag((Object) null);
        this.divider.setTag((Object) null);
        ViewDataBinding toolbarBinding = this.toolbarBinding;
        if (toolbarBinding != null) {
            setContainedBinding(toolbarBinding);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed; bit 128 is in every mask, so all values and both
            // listeners are recomputed anyway.
            this.mDirtyFlags = 128;
        }
        // Invalidating the toolbar binding makes a full rebind reach the included layout as well.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // Passing the owner on lets the toolbar binding's LiveData observers follow the same
        // lifecycle.
        this.toolbarBinding.setLifecycleOwner(owner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local id maps to one bit (id 3 to 8, id 4 to 16). Only fieldId 0 is accepted, and
        // returning true triggers a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelField0(fieldId);
            case 1:
                return onChangeViewModelField1(fieldId);
            case 2:
                return onChangeViewModelField2(fieldId);
            case 3:
                return onChangeViewModelField3(fieldId);
            case 4:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 16;
                    }
                    return true;
                } else {
                    return false;
                }
            default:
                return false;
        }
    }

    /**
     * The bit is 1 shifted left by the local id, set under the same lock that executeBindings
     * takes.
     */
    public final boolean onChangeViewModelField0(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else {
            return false;
        }
    }

    public final boolean onChangeViewModelField1(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else {
            return false;
        }
    }

    public final boolean onChangeViewModelField2(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else {
            return false;
        }
    }

    public final boolean onChangeViewModelField3(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshotting and clearing under the lock keeps a change made during the pass for the
        // next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MainViewModel mainHandler = this.mainHandler;
        Navigator viewModel = this.viewModel;
        Integer viewModelSelectedIndexGet;
        Integer viewModelDealsGet;
        String errorText;
        SortingType viewModelGetSortingType;
        int errorVisibility;
        // 190 is 128 + 32 + 16 + 8 + 4 + 2, so any mainHandler-related bit recomputes its values;
        // bit 64 alone skips straight to the listener block.
        if ((dirtyFlags & 190) != 0) {
            // The mask 162 = 128 + 32 + 2 re-reads the selected index on a new mainHandler or on a
            // change to that LiveData; the value ends up as the toolbar's total count, while
            // getDealsOfType's value becomes its page index.
            if ((dirtyFlags & 162) != 0) {
                MutableLiveData mainHandlerSelectedIndex = null;
                if (mainHandler != null) {
                    mainHandlerSelectedIndex = mainHandler.getSelectedIndex();
                }
                updateLiveDataRegistration(1, mainHandlerSelectedIndex);
                if (mainHandlerSelectedIndex != null) {
                    viewModelSelectedIndexGet = (Integer) mainHandlerSelectedIndex.getValue();
                } else {
                    viewModelSelectedIndexGet = null;
                }
            } else {
                viewModelSelectedIndexGet = null;
            }
            if ((dirtyFlags & 164) != 0) {
                MediatorLiveData mainHandlerDeals = null;
                if (mainHandler != null) {
                    mainHandlerDeals = mainHandler.getDealsOfType();
                }
                updateLiveDataRegistration(2, mainHandlerDeals);
                if (mainHandlerDeals != null) {
                    viewModelDealsGet = (Integer) mainHandlerDeals.getValue();
                } else {
                    viewModelDealsGet = null;
                }
            } else {
                viewModelDealsGet = null;
            }
            if ((dirtyFlags & 168) != 0) {
                MediatorLiveData mainHandlerOffersCount = null;
                if (mainHandler != null) {
                    mainHandlerOffersCount = mainHandler.getNetworkError();
                }
                updateLiveDataRegistration(3, mainHandlerOffersCount);
                // A null value unboxes to false. For example, true picks
                // offers_list_error_network, while false or null picks offers_list_error_other,
                // looked up through emptyText's resources.
                boolean viewModelOffersCountGet = ViewDataBinding.safeUnbox(mainHandlerOffersCount != null ? (Boolean) mainHandlerOffersCount.getValue() : null);
                if ((dirtyFlags & 168) != 0) {
                    dirtyFlags |= viewModelOffersCountGet ? 512L : 256L;
                }
                Resources resources;
                int messageResourceId;
                if (viewModelOffersCountGet) {
                    resources = emptyText.getResources();
                    messageResourceId = R.string.offers_list_error_network;
                } else {
                    resources = emptyText.getResources();
                    messageResourceId = R.string.offers_list_error_other;
                }
                errorText = resources.getString(messageResourceId);
            } else {
                errorText = null;
            }
            // The sorting type is read directly rather than observed, so it refreshes only when
            // bit 32 or 128 is set.
            viewModelGetSortingType = (dirtyFlags & 160) != 0 && mainHandler != null ? mainHandler.getSortingType() : null;
            if ((dirtyFlags & 176) != 0) {
                MutableLiveData mainHandlerFetchTrigger = null;
                if (mainHandler != null) {
                    mainHandlerFetchTrigger = mainHandler.getFetchTrigger();
                }
                updateLiveDataRegistration(4, mainHandlerFetchTrigger);
                // The error state is a type test on the fetch trigger's current value. An
                // ErrorResult gives 0 (VISIBLE); anything else, including null or a missing
                // mainHandler, gives 8 (GONE).
                boolean isFetchError = (mainHandlerFetchTrigger != null ? mainHandlerFetchTrigger.getValue() : null) instanceof ErrorResult;
                if ((dirtyFlags & 176) != 0) {
                    dirtyFlags |= isFetchError ? 2048L : 1024L;
                }
                errorVisibility = !isFetchError ? 8 : 0;
            } else {
                errorVisibility = 0;
            }
        } else {
            viewModelSelectedIndexGet = null;
            viewModelDealsGet = null;
            errorText = null;
            viewModelGetSortingType = null;
            errorVisibility = 0;
        }
        SwitchBooleanCallback offersAdapterListener;
        SwitchBooleanCallback oldOffersAdapterListener;
        // The listeners are built only when bit 64 or 128 is set and a Navigator exists; otherwise
        // both are passed to the toolbar as null.
        if (((dirtyFlags & 192) != 0) && (viewModel != null)) {
            offersAdapterListener = this.mOffersAdapterListener;
            if (offersAdapterListener == null) {
                offersAdapterListener = new SwitchBooleanCallback(3);
                this.mOffersAdapterListener = offersAdapterListener;
            }
            // Overwriting the presenter each time means a new Navigator rewires the same listener
            // objects.
            offersAdapterListener.presenter = viewModel;
            oldOffersAdapterListener = this.mOldOffersAdapterListener;
            if (oldOffersAdapterListener == null) {
                oldOffersAdapterListener = new SwitchBooleanCallback(2);
                this.mOldOffersAdapterListener = oldOffersAdapterListener;
            }
            oldOffersAdapterListener.presenter = viewModel;
        } else {
            oldOffersAdapterListener = null;
            offersAdapterListener = null;
        }
        if ((dirtyFlags & 168) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emptyText, errorText);
        }
        if ((dirtyFlags & 176) != 0) {
            // Both views share one visibility value, so the divider shows only together with the
            // error message.
            this.emptyText.setVisibility(errorVisibility);
            this.divider.setVisibility(errorVisibility);
        }
        if ((dirtyFlags & 164) != 0) {
            this.toolbarBinding.setPageIndex(viewModelDealsGet);
        }
        if ((dirtyFlags & 162) != 0) {
            this.toolbarBinding.setTotalCount(viewModelSelectedIndexGet);
        }
        if ((dirtyFlags & 192) != 0) {
            this.toolbarBinding.setSortingListener(offersAdapterListener);
            this.toolbarBinding.setFilterListener(oldOffersAdapterListener);
        }
        if ((dirtyFlags & 128) != 0) {
            // Set only on a full rebind, and always to false.
            this.toolbarBinding.setHasSavedDeals(Boolean.FALSE);
        }
        if ((dirtyFlags & 160) != 0) {
            this.toolbarBinding.setSortingType(viewModelGetSortingType);
        }
        // Runs the toolbar binding's pending updates after this binding has pushed its values into
        // it.
        executeBindingsOn(this.toolbarBinding);
    }

    @Override
    public final void setMainHandler(MainViewModel Variable) {
        this.mainHandler = Variable;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        // Bit 32 matches every mainHandler mask (162, 164, 168, 160, 176) but not 192, so the
        // listeners stay as they are.
        notifyPropertyChanged(27);
        requestRebind();
    }

    @Override
    public final void setViewModel(Navigator Variable) {
        this.viewModel = Variable;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        // Bit 64 matches only the 192 mask, so a new Navigator rebuilds the listener wiring
        // without re-reading any LiveData.
        notifyPropertyChanged(26);
        requestRebind();
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Root slot 0 includes the toolbar_offers layout, and its binding is placed at index 3.
        sIncludes.setIncludes(0, new String[]{"toolbar_offers"}, new int[]{3}, new int[]{R.layout.toolbar_offers});
        sViewsWithIds = new SparseIntArray();
        // Slots 4 and 5 are filled by view id and handed to the base constructor; no expressions
        // are bound to them.
        sViewsWithIds.put(R.id.swipeRefreshOffers, 4);
        sViewsWithIds.put(R.id.rvOffers, 5);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is refused here, so the variables can only be set through
        // setMainHandler and setViewModel.
        return false;
    }
}
