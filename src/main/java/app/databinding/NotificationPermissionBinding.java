/*
 * Binds the notification-permission layout, which has no data expressions. It maps an image, a
 * title, a message and Yes and No buttons by id, hands the two buttons to its superclass and
 * clears the root's tag. Each rebind only clears the dirty flags, so the views keep whatever the
 * layout or callers set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;
import com.dallemex.dallemex.R;

public final class NotificationPermissionBinding extends ButtonBarBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * After the constructor's invalidateAll, only bit 1 (the initial bind) is used, and
     * executeBindings resets it to 0.
     */
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.imageAllowNotifications, 1);
        sViewsWithIds.put(R.id.textAllowNotificationsTitle, 2);
        sViewsWithIds.put(R.id.textAllowNotificationsMessage, 3);
        sViewsWithIds.put(R.id.buttonAllowNotificationsYes, 4);
        sViewsWithIds.put(R.id.buttonAllowNotificationsNo, 5);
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

    public NotificationPermissionBinding(View view) {
        // Uses six slots: the root at 0 and the five id-matched views at 1 to 5.
        this(view, ViewDataBinding.mapBindings(null, view, 6, null, sViewsWithIds));
    }

    private NotificationPermissionBinding(View view, Object[] bindings) {
        // The Yes button (index 4) is the primary button, the No button (index 5) the secondary.
        super(null, view, (Button) bindings[4], (Button) bindings[5]);
        ImageView imageView = (ImageView) bindings[1];
        TextView textView = (TextView) bindings[3];
        TextView textView2 = (TextView) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // No view depends on data, so clearing the flags is all a rebind does.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
