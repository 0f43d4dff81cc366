/*
 * Copies policyUrl into the title view through the dirty-flag cycle. invalidateAll sets bit 2,
 * hasPendingBindings reports any set bit, and executeBindings takes and clears the bits under the
 * lock before calling the text adapter. The static mapBindings gives the 4-slot view array used to
 * resolve the toolbar and web view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dallemex.dallemex.R;

public final class PolicyDetailsBindingImpl extends PolicyDetailsBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // The toolbar goes to slot 2 and the web view to slot 3 of the array from mapBindings.
        sViewsWithIds.put(R.id.toolbarPolicyDetails, 2);
        sViewsWithIds.put(R.id.webViewPolicyDetails, 3);
    }

    public PolicyDetailsBindingImpl(Object obj, View view, TextView textView, Toolbar toolbar, WebView webView) {
        // The constructor does not call invalidateAll, so mDirtyFlags starts at 0 and the title
        // stays unbound until invalidateAll runs.
        super(obj, view, textView, toolbar, webView);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 lies inside the mask 3 that executeBindings tests.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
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
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String policyUrl = this.policyUrl;
        if ((dirtyFlags & 3) != 0) {
            // The URL string itself becomes the title text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, policyUrl);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    public static Object[] mapBindings(View view) {
        // Maps the view into 4 slots with no includes, placing ids according to sViewsWithIds.
        return mapBindings(null, view, 4, null, sViewsWithIds);
    }
}
