package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.dallemex.dallemex.R;
import com.google.android.material.textfield.TextInputEditText;

import androidx.databinding.ViewDataBinding;
import app.ui.binding.TextProgressBinding;
import com.dallemex.dallemex.presentation.account.poc.AmazonScrappingViewModel;
import kotlin.Pair;

/**
 * Scraping screen binding. The included progress layout, layoutFour, is kept in step for
 * lifecycle, rebinds and pending checks.
 */
public final class PocSuccessBinding extends PocBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        // The view_progress_bar include takes slot 1. The id entries below use slots 2 to 21, and
        // the root is slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(0, new String[]{"view_progress_bar"}, new int[]{1}, new int[]{R.layout.view_progress_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llProcessSuccess, 2);
        sViewsWithIds.put(R.id.ivCheckMark, 3);
        sViewsWithIds.put(R.id.tvSuccessMessage, 4);
        sViewsWithIds.put(R.id.btnClose, 5);
        sViewsWithIds.put(R.id.llActionNeeded, 6);
        sViewsWithIds.put(R.id.ivActionNeeded, 7);
        sViewsWithIds.put(R.id.tvActionNeededMessage, 8);
        sViewsWithIds.put(R.id.btnActionNeededClose, 9);
        sViewsWithIds.put(R.id.llOTPInput, 10);
        sViewsWithIds.put(R.id.ivOTPInput, 11);
        sViewsWithIds.put(R.id.tvOTPInputInfo, 12);
        sViewsWithIds.put(R.id.layoutOtp, 13);
        sViewsWithIds.put(R.id.etOtp, 14);
        sViewsWithIds.put(R.id.btnSendOtp, 15);
        sViewsWithIds.put(R.id.btnCancelOtp, 16);
        sViewsWithIds.put(R.id.llError, 17);
        sViewsWithIds.put(R.id.ivError, 18);
        sViewsWithIds.put(R.id.tvErrorMessage, 19);
        sViewsWithIds.put(R.id.btnErrorClose, 20);
        sViewsWithIds.put(R.id.webDriverWebView, 21);
    }

    public PocSuccessBinding(Object obj, View view, Button button, Button button2, Button button3, Button button4, Button button5, ConstraintLayout constraintLayout, TextInputEditText textInputEditText, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, ConstraintLayout constraintLayout5, TextProgressBinding textProgressBinding, TextView textView, TextView textView2, WebView webView) {
        super(obj, view, button, button2, button3, button4, button5, constraintLayout, textInputEditText, constraintLayout2, constraintLayout3, constraintLayout4, constraintLayout5, textProgressBinding, textView, textView2, webView);
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same owner so that it follows this screen's lifecycle.
        this.layoutFour.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Handles local field 0. Only property id 0 counts, and it sets bit 1.
     */
    public final boolean markDirty(int index) {
        if (index != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 8 is the full-rebind bit and lies inside mask 14. The include is asked to rebind
            // as well.
            this.mDirtyFlags = 8;
        }
        this.layoutFour.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the updateLiveDataRegistration calls: id 1 is messageEvents.
        switch (localFieldId) {
            case 0:
                return markDirty(fieldId);
            case 1:
                return onChangeViewModelMessageEvents((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelMessageEvents(LiveData<Pair<Boolean, String>> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 2 lies in mask 14, so a new messageEvents value rebinds the progress views.
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include also counts, so executePendingBindings is not skipped while
        // the include is dirty.
        if (this.layoutFour.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        Boolean isSuccess = null;
        int successVisibility = 0;
        String message = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AmazonScrappingViewModel viewModel = this.viewModel;
        // Mask 14 covers bits 2, 4 and 8. Re-registering id 1 moves the observer to the current
        // view model's LiveData, or clears it when that is null.
        if ((dirtyFlags & 14) != 0) {
            LiveData messageEvents;
            if (viewModel != null) {
                messageEvents = viewModel.getMessageEvents();
            } else {
                messageEvents = null;
            }
            updateLiveDataRegistration(1, messageEvents);
            Pair messageEventsPair = null;
            if (messageEvents != null) {
                messageEventsPair = (Pair) messageEvents.getValue();
            }
            if (messageEventsPair != null) {
                isSuccess = (Boolean) messageEventsPair.getFirst();
                message = (String) messageEventsPair.getSecond();
            } else {
                message = null;
            }
            // A null pair or a null first value unboxes to false, which hides the progress bar. 8
            // is View.GONE.
            boolean success = ViewDataBinding.safeUnbox(isSuccess);
            if ((dirtyFlags & 14) != 0) {
                if (success) {
                    // Bits 16 and 32 only record the branch taken; nothing reads them afterwards.
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            if (!success) {
                successVisibility = 8;
            }
        }
        // The first value of the pair shows the progress bar, the second is its text.
        if ((dirtyFlags & 14) != 0) {
            this.layoutFour.getRoot().setVisibility(successVisibility);
            this.layoutFour.setText(message);
        }
        // Runs on every pass, even with no dirty bits here, so the include's own changes are
        // applied.
        this.layoutFour.executePendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    public static Object[] mapBindings(View view) {
        return mapBindings(null, view, 22, sIncludes, sViewsWithIds);
    }

    public static void linkIncluded(PocSuccessBinding binding, ViewDataBinding included) {
        binding.setContainedBinding(included);
    }
}
