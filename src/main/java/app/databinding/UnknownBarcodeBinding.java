package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dallemex.dallemex.R;

/**
 * No expressions are bound, so a rebind only clears the dirty flag.
 */
public final class UnknownBarcodeBinding extends SingleButtonBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.textUnknownBarcodeTitle, 1);
        sViewsWithIds.put(R.id.textUnknownBarcodeMessage, 2);
        sViewsWithIds.put(R.id.buttonUnknownBarcode, 3);
    }

    /**
     * All bits stay set until the constructor's q() resets them to 1. n() reports pending work
     * until g() clears them.
     */
    public long mDirtyFlags = -1;

    public UnknownBarcodeBinding(final View root) {
        // Four slots: the root at 0, then the title, message and button at 1–3, as mapped in
        // sViewsWithIds.
        Object[] bindings = z1.l_2.t(root, 4, null, sViewsWithIds);
        Button button = (Button) bindings[3];
        TextView messageText = (TextView) bindings[2];
        TextView titleText = (TextView) bindings[1];
        super(null, root, button
        );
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
