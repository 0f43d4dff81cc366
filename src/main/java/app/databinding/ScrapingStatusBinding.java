/*
 * Binding for a scraping-status sheet with no variables and no observed data, so it only tracks
 * whether a rebind was requested. The caller builds the 12-slot view array with the static
 * mapBindings helper and then passes the views to the public constructor, which hands them to the
 * superclass unchanged. executeBindings writes nothing to the views and only clears the dirty
 * flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dallemex.dallemex.R;

public final class ScrapingStatusBinding extends BottomSheetContainerBinding {
    /**
     * Maps each view id to slots 1 to 11 of the 12-slot array; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts at 0 because the constructor does not call invalidateAll; invalidateAll sets it to 1
     * and executeBindings returns it to 0.
     */
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.indicatorLayout, 1);
        sViewsWithIds.put(R.id.progressBar, 2);
        sViewsWithIds.put(R.id.arrowImg, 3);
        sViewsWithIds.put(R.id.llScrapInfo, 4);
        sViewsWithIds.put(R.id.tvInfoTitle, 5);
        sViewsWithIds.put(R.id.tvInfoMessage, 6);
        sViewsWithIds.put(R.id.imageProgressBar, 7);
        sViewsWithIds.put(R.id.imageCompleted, 8);
        sViewsWithIds.put(R.id.imageActionNeeded, 9);
        sViewsWithIds.put(R.id.imageError, 10);
        sViewsWithIds.put(R.id.scrapingFragment, 11);
    }

    public ScrapingStatusBinding(Object bindingComponent, View root, ImageView arrowImg, ConstraintLayout container, ImageView imageActionNeeded, ImageView imageCompleted, ImageView imageError, ProgressBar imageProgressBar, LinearLayout llScrapInfo, ProgressBar progressBar, TextView tvInfoMessage, TextView tvInfoTitle) {
        super(bindingComponent, root, arrowImg, container, imageActionNeeded, imageCompleted, imageError, imageProgressBar, llScrapInfo, progressBar, tvInfoMessage, tvInfoTitle);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Fills the 12 slots using sViewsWithIds alone, with no included layouts; callers cast the
     * entries when calling the constructor.
     */
    public static Object[] mapBindings(View view) {
        return mapBindings(null, view, 12, null, sViewsWithIds);
    }
}
