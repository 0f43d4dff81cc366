/*
 * Binding for an empty saved-offer layout with no variables or observed fields; its only state is
 * one dirty bit. Unlike the other bindings, its constructor neither maps views nor calls
 * invalidateAll, and mDirtyFlags starts at 0. hasPendingBindings therefore stays false until
 * invalidateAll is called.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.dallemex.dallemex.R;

public final class SavedOfferEmptyBinding extends BaseBinding {

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.imageSavedOfferItemEmpty, 1);
        sparseIntArray.put(R.id.textSavedOfferItemEmptyFirst, 2);
        sparseIntArray.put(R.id.textSavedOfferItemEmptySecond, 3);
    }

    public SavedOfferEmptyBinding(Object obj, View view, int i) {
        super(
                obj,
                view,
                i
        );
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
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Maps a view tree into four slots: the root at 0, plus the image and the two text views found
     * through the id map at 1 to 3.
     */
    public static Object[] mapBindings(View view) {
        return mapBindings(null, view, 4, null, sViewsWithIds);
    }
}
