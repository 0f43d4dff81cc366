package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import com.dallemex.dallemex.R;
import androidx.databinding.ViewDataBinding;
import app.presentation.ReviewMediaViewModel;
import app.ui.binding.SplitItemBinding;

/**
 * Binding for the offer review screen. The view model's loading, ready and error LiveData drive an
 * included pager indicator and three text views.
 */
public final class OfferReviewBinding extends OfferDetailBinding2 {

    public static final ViewDataBinding.IncludedLayouts includes;
    public static final android.util.SparseIntArray viewsWithIds;
    /**
     * Dirty bits: 0x1 is the include, 0x2 loading, 0x4 ready, 0x8 error and 0x20 a full rebind.
     * Every recompute mask also has 0x10 and 0x20, so a full rebind runs all branches.
     */
    public long dirtyFlags;

    static {
        includes = new ViewDataBinding.IncludedLayouts(13);
        // The view at binding index 1 hosts the included indicator layout, which mapBindings
        // places at index 5.
        includes.setIncludes(1, new String[] { "view_pager_indicator" }, new int[] { 5 }, new int[] { R.layout.view_pager_indicator });
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.toolbarOfferReview, 6);
        viewsWithIds.put(R.id.pagerOfferReviewImages, 7);
        viewsWithIds.put(R.id.textRateReviewTitle, 8);
        viewsWithIds.put(R.id.textRateReviewDescription, 9);
        viewsWithIds.put(R.id.buttonReviewOffer, 10);
        viewsWithIds.put(R.id.textOfferReviewTermsTitle, 11);
        viewsWithIds.put(R.id.webViewOffer, 12);
    }


    public OfferReviewBinding(View view) {
        // 13 is the highest binding index, 12, plus one.
        this(view, ViewDataBinding.mapBindings(null, view, 13, includes, viewsWithIds));
    }
    private OfferReviewBinding(View view, final Object[] bindings) {
        super(null, view, (android.widget.Button) bindings[10], 
        (SplitItemBinding) bindings[5], (androidx.viewpager2.widget.ViewPager2) bindings[7], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[3], (androidx.appcompat.widget.Toolbar) bindings[6], (android.webkit.WebView) bindings[12]
        );
        // Starts fully dirty; invalidateAll below then replaces this with the full-rebind bit.
        this.dirtyFlags = -1L;

        // The include is only linked back when it was found.
        if (this.tabLayout != null) {
            setContainedBinding(this.tabLayout);
        }

        ((LinearLayout) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.bodyText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included indicator observes with the same lifecycle as this screen.
        this.tabLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field 0 is the include. Bit 0x1 is in no recompute mask; the include refreshes itself
     * through executePendingBindings.
     */
    public final boolean onChangeTabLayout(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Reached for local field 1, the loading LiveData, whatever the name says. It sets the bit
     * tested by mask 0x32.
     */
    public final boolean onChangeStatusLive(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Reached for local field 2, the ready LiveData. It sets the bit tested by mask 0x34.
     */
    public final boolean onChangeIndexLive(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Snapshot and clear under the lock, so changes that arrive during this pass stay set for
        // the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String textRateReviewTitle = null;
        androidx.lifecycle.MutableLiveData statusLive = null;
        java.lang.Integer statusLiveValue = null;
        com.dallemex.domain.models.Deal dealLiveValue = null;
        java.lang.String textRateReviewDate = null;
        java.lang.String textRateReviewDesc = null;
        androidx.lifecycle.MutableLiveData dealLive = null;
        int indexLiveViewINVISIBLEViewVISIBLE = 0;
        java.lang.Integer indexLiveValue = null;
        androidx.lifecycle.LiveData indexLive = null;
        ReviewMediaViewModel viewModel = this.mViewModel;

        if ((dirtyFlags & 0x3eL) != 0) {


            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        indexLive = viewModel.getLoading();
                    }
                    // Called even with a null view model, so slot 1 always follows the current
                    // source.
                    updateLiveDataRegistration(1, indexLive);


                if (indexLive != null) {
                    // read viewModel.loading.getValue()
                    indexLiveValue = (java.lang.Integer) indexLive.getValue();
                }


                    // read ViewDataBinding.safeUnbox(viewModel.loading.getValue()) < 2
                    boolean indexLiveLessThan2 = ((ViewDataBinding.safeUnbox(indexLiveValue)) < 2);
                if((dirtyFlags & 0x32L) != 0) {
                    if(indexLiveLessThan2) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read ViewDataBinding.safeUnbox(viewModel.loading.getValue()) < 2 ? View.INVISIBLE : View.VISIBLE
                    indexLiveViewINVISIBLEViewVISIBLE = ((indexLiveLessThan2) ? (4) : (0));
            }
            if ((dirtyFlags & 0x34L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.ready
                        statusLive = viewModel.getReady();
                    }
                    // Slot 2 follows ready the same way.
                    updateLiveDataRegistration(2, statusLive);


                if (statusLive != null) {
                    // read viewModel.ready.getValue()
                    statusLiveValue = (java.lang.Integer) statusLive.getValue();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.error
                        dealLive = viewModel.getError();
                    }
                    // Slot 3 follows error the same way.
                    updateLiveDataRegistration(3, dealLive);


                if (dealLive != null) {
                    // read viewModel.error.getValue()
                    dealLiveValue = (com.dallemex.domain.models.Deal) dealLive.getValue();
                }


                // With no current deal all three strings stay null and are still passed on below.
                if (dealLiveValue != null) {
                    // read viewModel.error.getValue().titleText
                    textRateReviewTitle = dealLiveValue.getTitleText();
                    // read viewModel.error.getValue().endTime
                    textRateReviewDate = dealLiveValue.getEndTime();
                    // read viewModel.error.getValue().termsAndConditions
                    textRateReviewDesc = dealLiveValue.getTermsAndConditions();
                }
            }
        }
        // Example: loading 1 gives INVISIBLE (4), which hides the indicator but keeps its space.
        // Loading 2 gives VISIBLE (0).
        if ((dirtyFlags & 0x32L) != 0) {

            this.tabLayout.getRoot().setVisibility(indexLiveViewINVISIBLEViewVISIBLE);
            // Position and span count take the raw Integer, which stays null when there is no
            // LiveData.
            this.tabLayout.setCount(indexLiveValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.tabLayout.setSpan(statusLiveValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, textRateReviewDesc);
            com.bumptech.glide.OfferBindingAdapters.setEndTime(this.subtitleText, textRateReviewDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bodyText, textRateReviewTitle);
        }
        // Always runs, whatever the flags, so the include's own pending changes flush with this
        // pass.
        this.tabLayout.executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here.
        if (tabLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces rather than ORs, since 0x20 alone selects every recompute branch.
            dirtyFlags = 32;
        }
        tabLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the registration slots: 0 the include, 1 loading, 2 ready, 3 error.
        switch (localFieldId) {
        case 0 :
            return onChangeTabLayout(fieldId);
        case 1 :
            return onChangeStatusLive(fieldId);
        case 2 :
            return onChangeIndexLive(fieldId);
        case 3 :
            if (fieldId == 0) {
                synchronized(this) {
                        dirtyFlags |= 0x8L;
                }
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
