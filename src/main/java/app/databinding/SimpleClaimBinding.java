/*
 * Binds a simple claim item. One Boolean flag decides between a checked and an unchecked radio
 * icon and whether the title is shown. setFlag() stores the value, marks it dirty and requests a
 * rebind; executeBindings() then reads the flag once and updates the image and the title together.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dallemex.dallemex.R;

public final class SimpleClaimBinding extends FlagItemBinding {
    public long mDirtyFlags;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The name text is found by id and takes slot 3 of the four-slot array that mapBindings()
        // returns.
        sViewsWithIds.put(R.id.textSimpleClaimName, 3);
    }

    public SimpleClaimBinding(Object obj, View view, ConstraintLayout constraintLayout, ImageView imageView, TextView textView, TextView textView2) {
        super(obj, view, constraintLayout, imageView, textView, textView2);
    }

    @Override
    public final void setFlag(Boolean flag) {
        this.flag = flag;
        synchronized (this) {
            // Bit 1 means the flag changed. invalidateAll() sets bit 2, and executeBindings() acts on either through mask 3.
            this.mDirtyFlags |= 1;
        }
        // Reports property id 13 to registered property callbacks, then queues the rebind.
        notifyPropertyChanged(13);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        Drawable drawable;
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Boolean bool = this.flag;
        int i = 0;
        if ((j & 3) != 0) {
            // safeUnbox treats a null flag as false. A null or false flag hides the title (4,
            // View.INVISIBLE) and shows the unchecked icon; true gives visibility 0 and the
            // checked icon.
            boolean safeUnbox = safeUnbox(bool);
            if ((j & 3) != 0) {
                j |= safeUnbox ? 40L : 20L;
            }
            if (!safeUnbox) {
                i = 4;
            }
            if (safeUnbox) {
                drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.image.getContext(), R.drawable.ic_radio_checked_accent_24dp);
            } else {
                drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.image.getContext(), R.drawable.ic_radio_not_checked_24dp);
            }
        } else {
            drawable = null;
        }
        // Image and title visibility are updated in the same pass, so both reflect the same flag
        // value.
        if ((j & 3) != 0) {
            this.image.setImageDrawable(drawable);
            this.title.setVisibility(i);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 2 replaces a pending bit 1. Mask 3 still matches, so the current flag is
            // applied anyway.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // No observed fields, so views refresh only through setFlag or invalidateAll().
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    public static Object[] mapBindings(View view) {
        // Four slots, with no included layouts.
        return mapBindings(null, view, 4, null, sViewsWithIds);
    }
}
