/*
 * Binds the offers screen and its included toolbar binding to a MainViewModel (mainHandler) and a
 * Navigator (viewModel). Setters and LiveData callbacks set bits in mDirtyFlags and request a
 * rebind. executeBindings then reads mainHandler's selected index, deals type, network-error flag,
 * fetch trigger and sorting type, updates the empty text and divider, and pushes those values and
 * two listeners into the toolbar binding. Last, it runs the toolbar's own pending bindings.
 * Lifecycle owner, invalidation and pending-binding checks are forwarded to the toolbar so both
 * bindings stay in step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.core.results.ErrorResult;
import app.core.results.Result2;
import app.main.Navigator;
import androidx.databinding.ViewDataBinding;

import com.dallemex.dallemex.R;
import com.dallemex.dallemex.presentation.main.MainViewModel;
import com.dallemex.domain.models.SortingType;

@SuppressWarnings("unchecked")
public final class OffersFragmentBinding
    extends MainFragmentBinding {

  /**
   * Declares one included layout, toolbar_offers, inside the view at index 0 and stored at index 3
   * of the mapped array; 6 is the array size.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Slots 4 and 5 hold the swipe-refresh layout and the recycler view, which have no binding
   * expressions.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0, new String[] {"toolbar_offers"}, new int[] {3}, new int[] {R.layout.toolbar_offers});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.swipeRefreshOffers, 4);
    sViewsWithIds.put(R.id.rvOffers, 5);
  }

  // listeners handed to the toolbar binding
  public SwitchBooleanCallback mViewModelListener;
  /**
   * Both listeners are created lazily in executeBindings and reused on later passes; only their
   * presenter field is reassigned.
   */
  public SwitchBooleanCallback mPresenterListener;

  // state
  public long mDirtyFlags = -1L;

  public OffersFragmentBinding(@NonNull final View rootView) {
    // 6 matches the slots the constructor reads: 0 root, 1 empty text, 2 divider, 3 toolbar
    // include, 4 and 5 from sViewsWithIds.
    this(rootView, ViewDataBinding.mapBindings(null, rootView, 6, OffersFragmentBinding.sIncludes, OffersFragmentBinding.sViewsWithIds));
  }

  // views are mapped once and then handed to the real constructor
  private OffersFragmentBinding(final View rootView, final Object[] bindings) {
    // The include at slot 3 arrives as a binding object, not a view, which is why it is cast to
    // SortingBindingBase.
    super(null, rootView, (RecyclerView) bindings[5], (SwipeRefreshLayout) bindings[4], (TextView) bindings[1], (View) bindings[2], (SortingBindingBase) bindings[3]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.emptyText.setTag(null);
    this.divider.setTag(null);
    // Registers the toolbar as a child binding of this one.
    if (this.toolbarBinding != null) {
      setContainedBinding(this.toolbarBinding);
    }
    this.setRootTag(rootView);
    this.invalidateAll();
  }

  @Override
  public final void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
    // Forwarded so the included toolbar's LiveData observers follow the same lifecycle as this
    // binding's observers.
    super.setLifecycleOwner(lifecycleOwner);
    this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
  }

  /**
   * Bit 0x40 feeds only the listener steps (mask 0xc0), so a new Navigator re-targets the sorting
   * and filter listeners without re-reading mainHandler's LiveData.
   */
  @Override
  public final void setViewModel(@Nullable final Navigator viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
          this.mDirtyFlags |= 0x40L;
      }
    this.notifyPropertyChanged(26);
    super.requestRebind();
  }

  /**
   * Bit 0x20 is in every mainHandler mask (0xa2, 0xa4, 0xa8, 0xa0, 0xb0), so a new handler
   * re-reads and re-registers all four LiveData and the sorting type.
   */
  @Override
  public final void setMainHandler(@Nullable final MainViewModel mainHandler) {
    this.mainHandler = mainHandler;
    synchronized(this) {
          this.mDirtyFlags |= 0x20L;
      }
    this.notifyPropertyChanged(27);
    super.requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (this.mDirtyFlags != 0) {
            return true;
        }
    }
    // The toolbar's own pending work counts too, because executeBindings ends by running it.
    if (this.toolbarBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        this.mDirtyFlags = 128L;
    }
    // The toolbar is invalidated as well, so a full rebind also refreshes the included layout.
    this.toolbarBinding.invalidateAll();
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    switch (localFieldId) {
        case 0 :
            // Slot 0 is the toolbar binding. Its bit 0x1 is tested by no block in executeBindings,
            // but returning true still causes a pass, and that pass ends by running the toolbar's
            // bindings.
            return this.onChangeToolbar(fieldId);
        case 1 :
            return this.onChangeViewModelOffers(fieldId);
        case 2 :
            return this.onChangeViewModelNetwork(fieldId);
        case 3 :
            return this.onChangePresenterLoading(fieldId);
        case 4 :
            if (fieldId == 0) {
              synchronized(this) {
                    this.mDirtyFlags |= 0x10L;
                  }
              return true;
            }
            return false;
        default :
            return false;
        }
  }

  public final boolean onChangeToolbar(final int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
            this.mDirtyFlags |= 1L;
            return true;
          }
    }
    return false;
  }

  public final boolean onChangeViewModelOffers(final int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
            this.mDirtyFlags |= 2L;
            return true;
          }
    }
    return false;
  }

  public final boolean onChangeViewModelNetwork(final int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
            this.mDirtyFlags |= 4L;
            return true;
          }
    }
    return false;
  }

  public final boolean onChangePresenterLoading(final int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
            this.mDirtyFlags |= 8L;
            return true;
          }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    Integer javaLangIntegerViewModelTotalCount = null;
    Integer javaLangIntegerViewModelPageIndex = null;
    boolean unboxViewModelPresenterOffersCount = false;
    SortingType androidDatabindingViewModelPresenterSortingType = null;
    androidx.lifecycle.MutableLiveData androidxLifecycleMutableLiveDataJavaLangIntegerViewModelPresenterFilterIndex = null;
    androidx.lifecycle.MutableLiveData androidxLifecycleMutableLiveDataAppCoreResultsResult2ViewModelPresenterFetchTrigger = null;
    androidx.lifecycle.LiveData androidxLifecycleLiveDataJavaLangIntegerViewModelPageIndex = null;
    int viewModelToolbarHasSavedDealsVIEWGONEVIEWVISIBLE = 0;
    long dirtyFlags;
    // Snapshot and clear under the lock, so changes arriving during this pass cause another pass
    // instead of being lost.
    synchronized(this) {
          dirtyFlags = this.mDirtyFlags;
          this.mDirtyFlags = 0L;
      }
    java.lang.String viewModelNetworkVMIOoffersListErrorNetworkEmptyTextAndroidStringErrorOther = null;
    MainViewModel mainHandler = this.mainHandler;
    SwitchBooleanCallback androidDatabindingViewModelPresenterLoadingMainHandler = null;
    Result2 androidxLifecycleLiveDataAppCoreResultsResult2ViewModelOffersFetchTrigger = null;
    Navigator viewModel = this.viewModel;
    androidx.lifecycle.LiveData androidxLifecycleLiveDataJavaLangBooleanViewModelNetwork = null;
    SwitchBooleanCallback androidDatabindingViewModelPresenterLoadingViewModel = null;
    // 0xbe covers the mainHandler LiveData bits plus 0x20 and 0x80; a pass with only the toolbar
    // bit 0x1 or the viewModel bit 0x40 skips this whole section.
    if ((dirtyFlags & 0xbeL) != 0) {
      boolean mainHandlerJavaLangObjectNull = (mainHandler) != (null);
      if ((dirtyFlags & 0xa2L) != 0) {
        if(mainHandlerJavaLangObjectNull) {
                  // The selected-index value is later passed to the toolbar's setTotalCount; a
                  // null handler or a null value passes null.
                  androidxLifecycleMutableLiveDataJavaLangIntegerViewModelPresenterFilterIndex = mainHandler.getSelectedIndex();
              }
        this.updateLiveDataRegistration(1, androidxLifecycleMutableLiveDataJavaLangIntegerViewModelPresenterFilterIndex);

        if(androidxLifecycleMutableLiveDataJavaLangIntegerViewModelPresenterFilterIndex != null) {
                  javaLangIntegerViewModelTotalCount = (Integer) androidxLifecycleMutableLiveDataJavaLangIntegerViewModelPresenterFilterIndex.getValue();
              }
      }
      if ((dirtyFlags & 0xa4L) != 0) {
        if(mainHandlerJavaLangObjectNull) {
                  // The value of getDealsOfType() is later passed to the toolbar's setPageIndex.
                  androidxLifecycleLiveDataJavaLangIntegerViewModelPageIndex = mainHandler.getDealsOfType();
              }
        this.updateLiveDataRegistration(2, androidxLifecycleLiveDataJavaLangIntegerViewModelPageIndex);

        if(androidxLifecycleLiveDataJavaLangIntegerViewModelPageIndex != null) {
                  javaLangIntegerViewModelPageIndex = (Integer) androidxLifecycleLiveDataJavaLangIntegerViewModelPageIndex.getValue();
              }
      }
      if ((dirtyFlags & 0xa8L) != 0) {
        if(mainHandlerJavaLangObjectNull) {
                  androidxLifecycleLiveDataJavaLangBooleanViewModelNetwork = mainHandler.getNetworkError();
              }
        this.updateLiveDataRegistration(3, androidxLifecycleLiveDataJavaLangBooleanViewModelNetwork);

        // A true network-error flag selects offers_list_error_network. False or null, which
        // safeUnbox turns into false, selects offers_list_error_other.
        unboxViewModelPresenterOffersCount = ViewDataBinding.safeUnbox(androidxLifecycleLiveDataJavaLangBooleanViewModelNetwork != null ? (Boolean) androidxLifecycleLiveDataJavaLangBooleanViewModelNetwork.getValue() : null);
        if((dirtyFlags & 0xa8L) != 0) {
          if(unboxViewModelPresenterOffersCount) {
                  dirtyFlags |= 0x200L;
          }
          else {
                  dirtyFlags |= 0x100L;
          }
        }
        if(unboxViewModelPresenterOffersCount) {
          viewModelNetworkVMIOoffersListErrorNetworkEmptyTextAndroidStringErrorOther = emptyText.getResources().getString(R.string.offers_list_error_network);
        }
        else {
          viewModelNetworkVMIOoffersListErrorNetworkEmptyTextAndroidStringErrorOther = emptyText.getResources().getString(R.string.offers_list_error_other);
        }
      }
      // The sorting type comes from a plain getter with no LiveData registration, so it is
      // refreshed only when mainHandler changes or on full invalidation.
      if ((dirtyFlags & 0xa0L) != 0) {
        if(mainHandlerJavaLangObjectNull) {
                  androidDatabindingViewModelPresenterSortingType = mainHandler.getSortingType();
              }
      }
      if ((dirtyFlags & 0xb0L) != 0) {
        if(mainHandlerJavaLangObjectNull) {
                  androidxLifecycleMutableLiveDataAppCoreResultsResult2ViewModelPresenterFetchTrigger = mainHandler.getFetchTrigger();
              }
        this.updateLiveDataRegistration(4, androidxLifecycleMutableLiveDataAppCoreResultsResult2ViewModelPresenterFetchTrigger);

        if(androidxLifecycleMutableLiveDataAppCoreResultsResult2ViewModelPresenterFetchTrigger != null) {
                  androidxLifecycleLiveDataAppCoreResultsResult2ViewModelOffersFetchTrigger = (Result2) androidxLifecycleMutableLiveDataAppCoreResultsResult2ViewModelPresenterFetchTrigger.getValue();
              }
        // instanceof is false for a null value, so a trigger without a result hides the views. For
        // example, an ErrorResult gives 0 (VISIBLE) to emptyText and divider, and any other
        // Result2 gives 8 (GONE).
        boolean isViewModelFetchTriggerErrorResult = (androidxLifecycleLiveDataAppCoreResultsResult2ViewModelOffersFetchTrigger) instanceof ErrorResult;
        if((dirtyFlags & 0xb0L) != 0) {
          if(isViewModelFetchTriggerErrorResult) {
                  dirtyFlags |= 0x800L;
          }
          else {
                  dirtyFlags |= 0x400L;
          }
        }
        // the error views are only shown while the last fetch failed
        viewModelToolbarHasSavedDealsVIEWGONEVIEWVISIBLE = isViewModelFetchTriggerErrorResult ? 0 :8;
      }
    }
    // With a null viewModel the listener locals stay null and null is passed to the toolbar. The
    // fields keep whatever presenter they held before.
    if ((dirtyFlags & 0xc0L) != 0 && viewModel != null) {
      if(mViewModelListener == null) {
          mViewModelListener = new SwitchBooleanCallback(1);
      }
      mViewModelListener.presenter = viewModel;
      androidDatabindingViewModelPresenterLoadingViewModel = mViewModelListener;
      if(mPresenterListener == null) {
          mPresenterListener = new SwitchBooleanCallback(0);
      }
      mPresenterListener.presenter = viewModel;
      androidDatabindingViewModelPresenterLoadingMainHandler = mPresenterListener;
    }
    if ((dirtyFlags & 0xa8L) != 0) {
      // The text changes only with the network-error bit, and visibility only with the
      // fetch-trigger bit, so each updates independently of the other.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emptyText, viewModelNetworkVMIOoffersListErrorNetworkEmptyTextAndroidStringErrorOther);
    }
    if ((dirtyFlags & 0xb0L) != 0) {
      this.emptyText.setVisibility(viewModelToolbarHasSavedDealsVIEWGONEVIEWVISIBLE);
      this.divider.setVisibility(viewModelToolbarHasSavedDealsVIEWGONEVIEWVISIBLE);
    }
    if ((dirtyFlags & 0xa4L) != 0) {
      this.toolbarBinding.setPageIndex(javaLangIntegerViewModelPageIndex);
    }
    if ((dirtyFlags & 0xa2L) != 0) {
      this.toolbarBinding.setTotalCount(javaLangIntegerViewModelTotalCount);
    }
    if ((dirtyFlags & 0xc0L) != 0) {
      this.toolbarBinding.setSortingListener(androidDatabindingViewModelPresenterLoadingViewModel);
      this.toolbarBinding.setFilterListener(androidDatabindingViewModelPresenterLoadingMainHandler);
    }
    // Set only on full invalidation, always to FALSE for this screen.
    if ((dirtyFlags & 0x80L) != 0) {
      this.toolbarBinding.setHasSavedDeals(Boolean.FALSE);
    }
    if ((dirtyFlags & 0xa0L) != 0) {
      this.toolbarBinding.setSortingType(androidDatabindingViewModelPresenterSortingType);
    }
    // Runs the toolbar's pending bindings after its setters above, so the values passed in reach
    // its views in this same pass.
    executeBindingsOn(this.toolbarBinding);
  }

  /**
   * Returns false for every variable id, so variables can be set only through the typed setters.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
