/*
 * Shows a title string in a payment toolbar's label. setTitle marks bit 0x2 and invalidateAll
 * marks bit 0x4. executeBindings writes the label when either bit is set. The flags start at 0, so
 * nothing is pending until one of those two calls runs. In this document the PayPal form sets the
 * title during its first full pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallemex.dallemex.R;

public final class PaymentMethodToolbarBinding extends ItemTitleBinding {

    /**
     * Only the close button is mapped, to slot 2. Slots 0 and 1 are left for the root and the
     * tagged title view.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    public long mDirtyFlags;

    static {
        viewsWithIds.put(R.id.buttonPaymentMethodToolbarClose, 2);
    }

    @Override
    public final void setTitle(String toolbarTitle) {
        this.title = toolbarTitle;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Property id 60 tells any listeners that the title changed. requestRebind schedules the
        // label update.
        notifyPropertyChanged(60);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String toolbarTitle = this.title;
        // 0x6 joins setTitle's bit and invalidateAll's bit. A null title is also written to the
        // label.
        if ((dirtyFlags & 0x6L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, toolbarTitle);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces any pending flags. 0x4 alone is enough, because the label is the only bound
            // view.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public PaymentMethodToolbarBinding(Object bindingComponent, View root, ImageView buttonTitle, TextView title) {
        super(bindingComponent, root, buttonTitle, title);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Builds the three-slot view array that this layout's constructor arguments are taken from.
     */
    public static Object[] mapBindings(View view) {
        return mapBindings(null, view, 3, null, viewsWithIds);
    }
}
