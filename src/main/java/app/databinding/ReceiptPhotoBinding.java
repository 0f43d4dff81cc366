/*
 * Binds a receipt photo item made of a photo image view and a remove-button image view; it
 * observes nothing and binds no variables. The static mapBindings locates both views by id, so a
 * caller can pass them into the constructor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.dallemex.dallemex.R;

public final class ReceiptPhotoBinding extends ReceiptPhotoBindingBase {
    /**
     * imageReceiptPhoto maps to slot 1 and buttonReceiptPhotoRemove to slot 2; slot 0 of the three
     * is the root.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIdMap.put(R.id.imageReceiptPhoto, 1);
        viewIdMap.put(R.id.buttonReceiptPhotoRemove, 2);
    }

    /**
     * This constructor neither tags the root nor calls invalidateAll, so dirtyFlags starts at 0
     * and hasPendingBindings returns false until invalidateAll is called.
     */
    public ReceiptPhotoBinding(final Object object, final View view, final ImageView removeImageView, final ImageView photoImageView) {
        super(object, view, removeImageView, photoImageView);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object o, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    public static Object[] mapBindings(View view) {
        return mapBindings(null, view, 3, null, viewIdMap);
    }
}
