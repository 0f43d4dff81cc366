/*
 * Shows one question string in a text view. setName stores the string, sets dirty bit 1 and
 * requests a rebind, while invalidateAll sets bit 2. executeBindings clears the flags under the
 * lock and writes the text when either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.dallemex.dallemex.R;

public final class FaqItemBindingImpl extends FaqItemBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at 0 because this constructor does not call invalidateAll; nothing binds until
     * setName or invalidateAll runs.
     */
    public long dirtyFlags;

    static {
        // mapBindings places the view with this id into slot 2.
        sViewsWithIds.put(R.id.imageAddIxroTia, 2);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    public FaqItemBindingImpl(Object obj, View view, TextView textView) {
        super(obj, view, textView);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change affects this binding.
        return false;
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String str = this.question;
        if ((flags & 3L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.questionText, str);
        }
    }

    @Override
    public void setName(String name) {
        this.question = name;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    public static Object[] mapBindings(View view) {
        // Uses three slots, the last of which is filled through the id mapped above.
        return mapBindings(null, view, 3, null, sViewsWithIds);
    }
}
