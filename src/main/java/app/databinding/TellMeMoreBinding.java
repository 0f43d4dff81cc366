/*
 * Binds a TellMeMoreUrl to one text view inside a LinearLayout root and shows the url's title. The
 * public constructor maps the root into a 2-slot array. The private constructor keeps slot 1 as
 * urlView, stores the binding on the root and schedules the first pass. executeBindings takes and
 * clears mDirtyFlags under the lock and writes the title when bit 1 or 2 is set.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import com.dallemex.domain.models.TellMeMoreUrl;

public final class TellMeMoreBinding extends ViewDataBinding {
    public static final int sLayoutId = 0;
    /**
     * Starts at -1, with every bit set, and is replaced by 2 when the constructor calls
     * invalidateAll.
     */
    public long mDirtyFlags = -1;
    public final TextView urlView;
    public TellMeMoreUrl url;

    public TellMeMoreBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 2, null, null));
    }

    private TellMeMoreBinding(View root, Object[] bindings) {
        super(null, root, 0);
        ((LinearLayout) bindings[0]).setTag(null);
        // Slot 1 holds the text view, and slot 0 is the root LinearLayout.
        this.urlView = (TextView) bindings[1];
        this.urlView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 lies inside the mask 3 that executeBindings tests, so the next pass writes the
            // title.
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
        TellMeMoreUrl url = this.url;
        String title = null;
        // A null url leaves title null, and that null is still passed to the text adapter below.
        if ((dirtyFlags & 3) != 0 && url != null) {
            title = url.getTitle();
        }
        if ((dirtyFlags & 3) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.urlView, title);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted. url is assigned through its field, and because that sets no
        // dirty bit, invalidateAll is needed before the title updates.
        return false;
    }
}
