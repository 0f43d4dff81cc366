package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resource.ViewIds;

public final class TextProgressBindingImpl extends TextProgressBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags;

    public TextProgressBindingImpl(Object obj, View view, ConstraintLayout constraintLayout, TextView textView) {
        super(obj, view, constraintLayout, textView);
    }
    static {
        // Only the progress image is listed, under value 2; tvText has no entry.
        sViewsWithIds.put(ViewIds.imageProgressBar, 2);
    }

    @Override
    public void setText(String Text) {
        // Written before the flag is set under the lock, so an executeBindings that sees the flag
        // also sees this text.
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

        // Bit 0x1 comes from setText and 0x2 from invalidateAll; either one rewrites tvText.
        if ((dirtyFlags & 0x3L) != 0) {
            android.support.v4.media.session.b_2.p(tvText, textTextProgress);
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
            // Assigns rather than ORs, which drops a pending 0x1, but 0x2 still passes the 0x3
            // mask.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
