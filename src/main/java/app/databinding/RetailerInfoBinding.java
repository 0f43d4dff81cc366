/*
 * Binds one retailer row. setRetailer stores a RetailerConfiguration and marks bit 1;
 * executeBindings then writes the retailer name and uses the retailer's credentials flag to choose
 * whether the logo or the name text is shown. No LiveData is observed, so only setRetailer and
 * invalidateAll lead to a rebind.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;


import com.dallemex.dallemex.R;
import com.dallemex.domain.models.RetailerConfiguration;

public final class RetailerInfoBinding extends RetailerItemBinding {
    /**
     * Maps barrierLabelEnd to slot 4 of the 5 slots; slot 0 is the root and slots 1 to 3 come from
     * binding tags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView retailerNameView;
    /**
     * Bit 1 marks a new retailer and bit 2 is set by invalidateAll; executeBindings acts when
     * either is present (mask 3).
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.barrierLabelEnd, 4);
    }

    public RetailerInfoBinding(View root) {
        this(null, root, ViewDataBinding.mapBindings(null, root, 5, null, sViewsWithIds));
    }

    private RetailerInfoBinding(Object bindingComponent, View root, Object[] bindings) {
        super(null, root, (ImageView) bindings[2], (TextView) bindings[3]);
        this.mDirtyFlags = -1L;
        this.logoImage.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.retailerNameView = (TextView) bindings[1];
        this.retailerNameView.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setRetailer(RetailerConfiguration retailer) {
        this.mRetailer = retailer;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(45);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        RetailerConfiguration retailer = this.mRetailer;
        int logoImageVisibility = 0;
        String retailerName = null;
        int nameTextVisibility;
        if ((dirtyFlags & 3) != 0) {
            boolean hasValidCredentials;
            // A null retailer leaves the name null and counts as having no credentials.
            if (retailer != null) {
                retailerName = retailer.getRetailerName();
                hasValidCredentials = retailer.getHasCredentials();
            } else {
                hasValidCredentials = false;
            }
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= hasValidCredentials ? 40L : 20L;
            }
            // Example: getHasCredentials true gives nameText 8 (GONE) and logoImage 0 (VISIBLE);
            // false swaps them, so exactly one of the two is shown.
            nameTextVisibility = hasValidCredentials ? 8 : 0;
            if (!hasValidCredentials) {
                logoImageVisibility = 8;
            }
        } else {
            nameTextVisibility = 0;
        }
        if ((dirtyFlags & 3) != 0) {
            this.logoImage.setVisibility(logoImageVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.retailerNameView, retailerName);
            this.nameText.setVisibility(nameTextVisibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        // Bit 2 replaces the constructor's -1 and is enough to pass mask 3 on the next
        // executeBindings.
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
