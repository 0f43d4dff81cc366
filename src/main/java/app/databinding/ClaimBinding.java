package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dallemex.dallemex.R;
import com.dallemex.dallemex.presentation.claim.ClaimViewModel;
import com.dallemex.domain.models.Retailer;

import java.util.ArrayList;

/**
 * Binds the claim screen: the buttons, the spinners, the deal count title and an included toolbar
 * binding.
 */
public final class ClaimBinding extends ClaimFragmentBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        // The first argument, 17, equals the bindings array size used by the constructor.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(17);
        sIncludes = includedLayouts;
        // The included "toolbar_claim" layout sits in the root at index 0 and fills index 4. The
        // constructor casts that slot to GalleroButtonBarBinding.
        includedLayouts.setIncludes(0, new String[]{"toolbar_claim"}, new int[]{4}, new int[]{R.layout.toolbar_claim});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.layoutClaimRetailer, 5);
        sViewsWithIds.put(R.id.textClaimRetailer, 6);
        sViewsWithIds.put(R.id.rvClaimRetailer, 7);
        sViewsWithIds.put(R.id.textClaimDate, 8);
        sViewsWithIds.put(R.id.rvClaimDate, 9);
        sViewsWithIds.put(R.id.textClaimDeals, 10);
        sViewsWithIds.put(R.id.viewClaimDealsSeparator, 11);
        sViewsWithIds.put(R.id.barrierClaimDeals, 12);
        sViewsWithIds.put(R.id.buttonClaimDealsList, 13);
        sViewsWithIds.put(R.id.buttonClaimDealsScan, 14);
        sViewsWithIds.put(R.id.layoutClaimDealRvWrapper, 15);
        sViewsWithIds.put(R.id.rvClaimDeals, 16);
    }

    public ClaimBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 17, sIncludes, sViewsWithIds));
    }

    // The bound views are looked up once and shared by the superclass and this constructor.
    private ClaimBinding(View view, Object[] bindings) {
        super(null, view, (Button) bindings[13], (Button) bindings[14], (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[2], (RecyclerView) bindings[9], (RecyclerView) bindings[16], (RecyclerView) bindings[7], (TextView) bindings[3], (GalleroButtonBarBinding) bindings[4]);
        this.mDirtyFlags = -1;
        this.primaryContainer.setTag(null);
        this.secondaryContainer.setTag(null);
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        linearLayout.setTag(null);
        ((TextView) this.titleText).setTag(null);
        if (this.claimHandler != null) {
            setContainedBinding(claimHandler);
        }
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same lifecycle owner as this one.
        this.claimHandler.setLifecycleOwner(lifecycleOwner);
    }

    public final boolean onChangeViewModelDeals(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    public final boolean onChangeViewModelDate(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    public final boolean onChangeViewModelRetailer(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Bits: 1 from local field 0, 2 from field 1, 4 from field 2, 8 from field 3, and 32 for a
     * full rebind. Every mask also includes bit 16. For example, 49 = 32 + 16 + 1, and 55 covers
     * all three value blocks.
     */
    @Override
    public final void executeBindings() {
        boolean z;
        int i;
        int i2;
        long j;
        String str;
        boolean z2;
        boolean z3;
        boolean empty;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ClaimViewModel claimViewModel = this.claimViewModel;
        String str2 = null;
        if ((55 & j) != 0) {
            if ((j & 49) != 0) {
                androidx.lifecycle.MutableLiveData liveData = claimViewModel != null ? claimViewModel.getLoadingState() : null;
                updateLiveDataRegistration(0, liveData);
                // The buttons are GONE (8) while loadingState holds null, and VISIBLE (0) once it
                // holds a value.
                z = (liveData != null ? (Retailer) liveData.getValue() : null) == null;
                if ((j & 49) != 0) {
                    j |= z ? 512L : 256L;
                }
                i2 = z ? 8 : 0;
            } else {
                i2 = 0;
            }
            if ((j & 50) != 0) {
                androidx.lifecycle.MutableLiveData liveData2 = claimViewModel != null ? claimViewModel.getErrorMessage() : null;
                updateLiveDataRegistration(1, liveData2);
                // A null errorMessage hides the spinners and passes false to the included binding.
                // A non-null value shows both.
                boolean z4 = (liveData2 != null ? (Long) liveData2.getValue() : null) != null;
                boolean z5 = (liveData2 != null ? (Long) liveData2.getValue() : null) == null;
                if ((j & 50) != 0) {
                    j |= z5 ? 128L : 64L;
                }
                i = z5 ? 8 : 0;
                z3 = z4;
            } else {
                i = 0;
                z3 = false;
            }
            if ((j & 52) != 0) {
                androidx.lifecycle.MutableLiveData liveData3 = claimViewModel != null ? claimViewModel.getDealsLive() : null;
                updateLiveDataRegistration(2, liveData3);
                ArrayList value = liveData3 != null ? (ArrayList) liveData3.getValue() : null;
                int i3;
                // A null list counts as 0 deals but not as empty. setFlashOn gets true only for a
                // non-null list with no items.
                if (value != null) {
                    empty = value.isEmpty();
                    i3 = value.size();
                } else {
                    empty = false;
                    i3 = 0;
                }
                // The plural form is picked from the deal count. For example, 3 selects the
                // "other" form, with 3 as its argument.
                str2 = this.titleText.getResources().getQuantityString(R.plurals.claim_cashback_section_deal_count, i3, new Object[]{Integer.valueOf(i3)});
                z2 = z3;
                str = this.titleText.getResources().getQuantityString(R.plurals.claim_cashback_section_deal_count, i3, new Object[]{Integer.valueOf(i3)});
            } else {
                z2 = z3;
                str = str2;
                empty = false;
            }
        } else {
            str = null;
            i = 0;
            i2 = 0;
            empty = false;
            z2 = false;
        }
        if ((49 & j) != 0) {
            this.primaryContainer.setVisibility(i2);
        }
        if ((50 & j) != 0) {
            this.secondaryContainer.setVisibility(i);
            this.claimHandler.setVisible(z2);
        }
        if ((52 & j) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, str);
            this.claimHandler.setFlashOn(empty);
        }
        // setActive runs only on the full rebind bit 32.
        if ((j & 32) != 0) {
            this.claimHandler.setActive();
        }
        this.claimHandler.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Changes are also pending while the included binding has any of its own.
        if (this.claimHandler.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 32;
        }
        // A full rebind here also resets the included binding.
        this.claimHandler.invalidateAll();
        requestRebind();
    }

    /**
     * Local field ids 0, 1 and 2 map to bits 1, 2 and 4 through the helpers. Id 3 sets bit 8, and
     * any other id is ignored.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        return false;
                    }
                    if (fieldId != 0) {
                        return false;
                    }
                    synchronized (this) {
                        this.mDirtyFlags |= 8;
                    }
                    return true;
                }
                return onChangeViewModelDeals(fieldId);
            }
            return onChangeViewModelDate(fieldId);
        }
        return onChangeViewModelRetailer(fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
