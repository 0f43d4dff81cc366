/*
 * Shows the inherited floating action button only when the bound MediaResource is a video, using
 * the ViewDataBinding dirty-flag cycle. invalidateAll sets bit 2 and requests a rebind, and
 * hasPendingBindings reports any set bit. executeBindings takes and clears the bits under the lock
 * before setting the button's visibility. The static mapBindings gives callers a 3-slot view
 * array.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.dallemex.dallemex.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.domain.models.MediaResource;

public final class OfferBinding extends FabImageBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // The image view with this id fills slot 2 of the array that mapBindings returns.
        sViewsWithIds.put(R.id.imageOffer, 2);
    }

    /**
     * The constructor does not call invalidateAll, so mDirtyFlags starts at 0 and nothing is bound
     * until invalidateAll is called.
     */
    public OfferBinding(Object obj, View view, FloatingActionButton floatingActionButton, ImageView imageView) {
        super(obj, view, floatingActionButton, imageView);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 lies inside the mask 3 tested in executeBindings, so the next pass updates the
            // button.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so every change notice is ignored.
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
        boolean videoEnabled = false;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The field is read once into a local, so the whole pass works from a single resource
        // value.
        MediaResource resource = this.viewModel;
        int videoVisibility = 0;
        if ((dirtyFlags & 3) != 0) {
            if (resource != null) {
                // A null resource leaves videoEnabled false, which hides the button.
                videoEnabled = resource.isVideo();
            }
            if ((dirtyFlags & 3) != 0) {
                if (videoEnabled) {
                    // Bits 8 and 4 only note the branch taken, and later code does not read them.
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            // For example, isVideo() true gives 0 (View.VISIBLE), while false or no resource gives
            // 8 (View.GONE).
            if (videoEnabled) {
                videoVisibility = 0;
            } else {
                videoVisibility = 8;
            }
        }
        if ((dirtyFlags & 3) != 0) {
            this.fab.setVisibility(videoVisibility);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    public static Object[] mapBindings(View view) {
        // Walks view into 3 slots with no includes and places the views listed in sViewsWithIds at
        // their indices.
        return mapBindings(null, view, 3, null, sViewsWithIds);
    }
}
