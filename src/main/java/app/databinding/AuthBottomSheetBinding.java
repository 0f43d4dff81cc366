/*
 * Binds the authentication bottom sheet, a static layout with title, subtitle and image views,
 * sign-up and login buttons and two included dot-separator layouts, and it has no data variables
 * of its own. The constructor maps the view tree into slots and hands the buttons and both
 * separator bindings to ButtonsBinding. It then registers the separators as contained bindings.
 * After that, invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each
 * forward to headerView and footerView, so the separators invalidate, rebind and follow the
 * lifecycle together with the sheet.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import com.dallemex.dallemex.R;

import androidx.databinding.ViewDataBinding;

public final class AuthBottomSheetBinding extends ButtonsBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Dirty bits: 1 marks a change reported on the first separator, 2 on the second, and 4 a full
     * invalidation. The start value of -1 keeps hasPendingBindings true until the constructor's
     * invalidateAll replaces it.
     */
    public long mDirtyFlags = -1L;

    static {
        // Twelve slots cover the root (0), the two includes (1 and 2) and the nine id-mapped views
        // (3 to 11); both include entries sit under the root, slot 0.
        ViewDataBinding.IncludedLayouts layoutIncludes = new ViewDataBinding.IncludedLayouts(12);
        includedLayouts = layoutIncludes;
        layoutIncludes.setIncludes(
                0,
                new String[]{"view_three_dots_separator", "view_three_dots_separator"},
                new int[]{1, 2},
                new int[]{R.layout.view_three_dots_separator,
                        R.layout.view_three_dots_separator});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.textAuthBottomSheetTitle, 3);
        sparseIntArray.put(R.id.imageAuthBottomSheetPayment, 4);
        sparseIntArray.put(R.id.textAuthBottomSheetSubtitle1, 5);
        sparseIntArray.put(R.id.imageAuthBottomSheetReceiptUpload, 6);
        sparseIntArray.put(R.id.textAuthBottomSheetSubtitle2, 7);
        sparseIntArray.put(R.id.imageAuthBottomSheetClaim, 8);
        sparseIntArray.put(R.id.textAuthBottomSheetSubtitle3, 9);
        sparseIntArray.put(R.id.buttonAuthBottomSheetSignUp, 10);
        sparseIntArray.put(R.id.buttonAuthBottomSheetLogin, 11);
    }

    public AuthBottomSheetBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 12, includedLayouts, sViewsWithIds));
    }

    private AuthBottomSheetBinding(View view, Object[] bindings) {
        // The login button (slot 11) is passed before the sign-up button (slot 10), and the two
        // separators come back as headerView and footerView, which the rest of this class reads.
        super(
                null,
                view,
                (Button) bindings[11],
                (Button) bindings[10],
                (PlaceholderBinding) bindings[1],
                (PlaceholderBinding) bindings[2]
        );
        ImageView imageAuthBottomSheetClaim = ((ImageView) bindings[8]);
        ImageView imageAuthBottomSheetPayment = ((ImageView) bindings[4]);
        ImageView imageAuthBottomSheetReceiptUpload = ((ImageView) bindings[6]);
        TextView textAuthBottomSheetSubtitle1 = ((TextView) bindings[5]);
        TextView textAuthBottomSheetSubtitle2 = ((TextView) bindings[7]);
        TextView textAuthBottomSheetSubtitle3 = ((TextView) bindings[9]);
        TextView textAuthBottomSheetTitle = ((TextView) bindings[3]);
        ConstraintLayout mboundView0 = ((ConstraintLayout) bindings[0]);
        mboundView0.setTag(null);
        ViewDataBinding separator1 = this.headerView;
        if (separator1 != null) {
            setContainedBinding(separator1);
        }
        ViewDataBinding separator2 = this.footerView;
        if (separator2 != null) {
            setContainedBinding(separator2);
        }
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting only bit 4 discards any separator bits still pending, because a full pass
            // covers them.
            mDirtyFlags = 4L;
        }
        headerView.invalidateAll();
        footerView.invalidateAll();
        requestRebind();
    }

    /**
     * Handles local field 0. Only fieldId 0, meaning the whole observed object changed, sets bit 1
     * and returns true to ask for a rebind; any other field id is ignored.
     */
    public final boolean onChangeImageSeparatorSubtitle1(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (headerView.hasPendingBindings()) {
            return true;
        }
        if (footerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 goes to the bit-1 handler and field 1 sets bit 2, in both cases only for
        // fieldId 0; any other local field reports no change.
        switch (localFieldId) {
            case 0: {
                PlaceholderBinding separator = (PlaceholderBinding) object;
                return onChangeImageSeparatorSubtitle1(fieldId);
            }
            case 1: {
                boolean changed = false;
                PlaceholderBinding separator = (PlaceholderBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 2L;
                        changed = true;
                    }
                }
                return changed;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerView.setLifecycleOwner(lifecycleOwner);
        footerView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No expressions read the flags, so a pass only clears them and runs the two separator
            // bindings.
            mDirtyFlags = 0L;
        }
        executeBindingsOn(headerView);
        executeBindingsOn(footerView);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is rejected.
        return false;
    }
}
