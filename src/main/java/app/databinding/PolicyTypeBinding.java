/*
 * Binds a row that shows a policy type's title: executeBindings reads the public policyType field
 * and sets the TextView text to that type's title resource id. setVariable does not track the
 * field and no dirty bit records a change to it. A new value therefore shows only on a pass with
 * bit 1 or 2 set, such as the one invalidateAll requests.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallemex.core.models.PolicyType;

import androidx.databinding.ViewDataBinding;

public final class PolicyTypeBinding extends ViewDataBinding {

    public static final int sDefaultFlag;
    public PolicyType policyType;
    public long mDirtyFlags = -1L;
    public final TextView policyText;

    static {
        sDefaultFlag = 0;
    }

    public PolicyTypeBinding(View view) {
        // Two slots, the root and the text view, with no includes and no id map.
        this(view, ViewDataBinding.mapBindings(null, view, 2, null, null));
    }

    private PolicyTypeBinding(View view, Object[] bindings) {
        super(
                null,
                view,
                0
        );
        LinearLayout mboundView0 = ((LinearLayout) bindings[0]);
        mboundView0.setTag(null);
        policyText = ((TextView) bindings[1]);
        policyText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        PolicyType policyType = this.policyType;
        long policyFlags = dirtyFlags & 3L;
        // Example: after invalidateAll the flags are 2, and 2 & 3 is non-zero, so a non-null
        // policyType supplies its title id. A null policyType gives 0 as the id passed to setText.
        int titleResId = policyFlags != 0L && policyType != null ? policyType.getTitleResId() : 0;
        if (policyFlags != 0L)
            policyText.setText(titleResId);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
