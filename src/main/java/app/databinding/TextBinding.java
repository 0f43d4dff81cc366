/*
 * Binds a String field to a layout whose root is itself a TextView. mapBindings with one slot
 * returns that root, and the constructor stores it as textView and calls invalidateAll.
 * executeBindings clears the flags under the lock, then copies text into the view when bit 1 or 2
 * was set.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public final class TextBinding extends ViewDataBinding {
    public static final int sLayoutId = 0;
    public long mDirtyFlags = -1;
    public final TextView textView;
    public String text;

    public TextBinding(View root) {
        // Slot 0 is the root, so the cast requires the layout's root view to be a TextView.
        this(root, (TextView) ViewDataBinding.mapBindings(null, root, 1, null, null)[0]);
    }

    private TextBinding(View root, TextView textView) {
        super(null, root, 0);
        this.textView = textView;
        // textView and root are the same view, so its tag is cleared and then setRootTag stores
        // this binding on it.
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 lies inside mask 3, so the next pass writes the text.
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
            // Clearing under the lock means a change during the pass sets new bits and schedules
            // another pass.
            this.mDirtyFlags = 0;
        }
        String labelText = this.text;
        if ((dirtyFlags & 3) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, labelText);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id. text is set through its field, followed by invalidateAll so
        // that the change is bound.
        return false;
    }
}
