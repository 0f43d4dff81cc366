package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dallemex.dallemex.R;

/**
 * Single RecyclerView layout with no bound expressions. A rebind only clears the dirty flag.
 */
public final class OfferMoreInfoBinding extends RecyclerListBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rvOfferMoreInfo, 1);
    }

    public long mDirtyFlags = -1;

    public OfferMoreInfoBinding(final View root) {
        // Two slots: the root at 0 and the RecyclerView at 1.
        Object[] bindings = z1.l_2.t(root, 2, null, sViewsWithIds);
        super(null, root, ((RecyclerView) bindings[1]));
        ((ConstraintLayout) bindings[0]).setTag(null);
        G(root);
        q();
    }

    @Override
    public final void q() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        z();
    }

    @Override
    public final boolean n() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean u(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void g() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
