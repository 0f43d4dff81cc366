/*
 * Binds the static how-it-works page: the toolbar, title and web view are looked up by id and
 * handed to PolicyBinding, and there are no variables or observed fields. Its only state is a
 * single dirty bit that invalidateAll sets and executeBindings clears, and that bit is all
 * hasPendingBindings reports.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dallemex.dallemex.R;

import androidx.databinding.ViewDataBinding;

public final class HowItWorksPageBinding extends PolicyBinding {

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.toolbarHowItWorksPage, 1);
        sparseIntArray.put(R.id.textHowItWorksPageTitle, 2);
        sparseIntArray.put(R.id.webViewHowItWorksPage, 3);
    }

    public HowItWorksPageBinding(View view) {
        // Four slots: the root at 0 plus the toolbar, title and web view at 1 to 3; null means the
        // layout has no includes.
        this(view, ViewDataBinding.mapBindings(null, view, 4, null, sViewsWithIds));
    }

    private HowItWorksPageBinding(View view, Object[] bindings) {
        // The super call takes title, toolbar, web view in that order, which differs from the slot
        // order.
        super(null, view, (TextView) bindings[2], (Toolbar) bindings[1], (WebView) bindings[3]);
        ConstraintLayout mboundView0 = ((ConstraintLayout) bindings[0]);
        mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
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
        // Nothing is bound from data, so a pass only clears the flag.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
