/*
 * Binds a single String variable to a TextView. setText stores the value, marks bit 0x1 dirty and
 * requests a rebind, while invalidateAll marks bit 0x2; executeBindings takes and clears the flags
 * under the lock, then writes mText into tvText when either bit was set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.resource.ViewIds;

public final class TextProgressBindingImpl extends TextProgressBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags;

    public TextProgressBindingImpl(Object obj, View view, ConstraintLayout constraintLayout, TextView textView) {
        super(obj, view, constraintLayout, textView);
    }

    public TextProgressBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 3 slots: 0 is the root (clRoot), 1 the text view, which is not listed in sViewsWithIds
        // and so is placed by mapBindings from its layout tag, and 2 imageProgressBar, which no
        // field keeps.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private TextProgressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (ConstraintLayout) bindings[0], (TextView) bindings[1]);
        mDirtyFlags = -1L;
        // The root is itself a bound field, so its tag is cleared through the binding.
        clRoot.setTag(null);
        tvText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    static {
        sViewsWithIds.put(ViewIds.imageProgressBar, 2);
    }

    @Override
    public void setText(String Text) {
        this.mText = Text;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(42);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String textTextProgress = null;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        textTextProgress = mText;

        // 0x3 covers both causes: right after construction the flags are 0x2 and mText is null, so
        // the text is cleared; after setText("Saving") the flags hold 0x1 and "Saving" is written.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(tvText, textTextProgress);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, dropping a pending 0x1, but 0x2 alone still passes the 0x3
            // test in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 42 is the id of the text variable, the one notifyPropertyChanged reports in setText.
        if (42 == variableId) {
            // A non-String value throws ClassCastException here.
            setText((String) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
