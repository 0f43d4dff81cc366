package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binds item_deal. The variables are stored for the adapter; no view expression reads them.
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
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
