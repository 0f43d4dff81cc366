package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bumptech.glide.OfferBindingAdapters;
import com.dallemex.domain.models.Deal;

/**
 * Binds item_deal: the row names its deal and its cash back, as the claim screen's rows do, and
 * shows the amount controls only while it is expanded (the active row).
 */
public final class ItemDealBinding extends DealDetailBindingBase {

    public long mDirtyFlags = -1L;

    public ItemDealBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 13, null, null));
    }

    private ItemDealBinding(View root, Object[] bindings) {
        super(null, root, (Button) bindings[1], (Button) bindings[2], (Button) bindings[3],
                (ImageView) bindings[4], (ImageView) bindings[5], (ImageView) bindings[6],
                (ConstraintLayout) bindings[0], (TextView) bindings[7], (TextView) bindings[8],
                (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[11],
                (View) bindings[12]);
        this.cardLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setExpanded(Boolean expanded) {
        this.mExpanded = expanded;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public void setDeal(Boolean primary) {
        this.mPrimary = primary;
    }

    @Override
    public void setVisible(Boolean visible) {
        this.mVisible = visible;
    }

    @Override
    public void setEnabled(Boolean watchlisted) {
        this.mWatchlisted = watchlisted;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        Deal item = this.mItem;
        int controls = safeUnbox(this.mExpanded) ? View.VISIBLE : View.GONE;
        TextViewBindingAdapter.setText(this.titleText, item != null ? item.getTitleText() : null);
        OfferBindingAdapters.setCashback(this.priceText, item);
        this.decreaseButton.setVisibility(controls);
        this.amountText.setVisibility(controls);
        this.increaseButton.setVisibility(controls);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
