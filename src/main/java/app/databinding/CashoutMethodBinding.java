/*
 * Binds the cashout-method screen to a BalanceViewModel. Four LiveData values from the view model
 * drive the selected-method radio icons, the visibility and text of the BACS number and PayPal
 * email, and the visibility of an included progress bar. onFieldChange only sets bits in
 * mDirtyFlags and returns. executeBindings later snapshots those bits, re-reads and re-registers
 * only the LiveData whose bits are set (slots 0 to 3), writes the results to the views and then
 * runs the included progress bar binding.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import androidx.appcompat.content.res.AppCompatResources;
import app.ui.binding.TextProgressBinding;
import app.core.results.LoadingState;
import app.core.results.Result2;

import com.dallemex.dallemex.R;
import com.dallemex.dallemex.presentation.balance.BalanceViewModel;
import com.dallemex.dallemex.presentation.balance.PaymentType;
import com.dallemex.domain.models.api.responses.UserSummaryResponse;

public final class CashoutMethodBinding extends BalanceBinding {
    /**
     * Declares that the root layout (index 0) includes view_progress_bar into slot 5; 18 is the
     * total slot count, matching the count given to mapBindings.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 6 to 17; slot 0 is the root, and slots 1 to 4 are found through
     * binding tags rather than ids.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Pending-change bits: 1, 2, 4 and 8 mark a change in registration slots 0 to 3, and 32 is set
     * by invalidateAll; the change handlers update it under synchronized(this).
     */
    public long mDirtyFlags;
    /**
     * Included progress bar binding from slot 5; lifecycle owner, invalidation, pending checks and
     * execution are all forwarded to it.
     */
    public final TextProgressBinding progressBarBinding;
    /**
     * Views found by id in slots 14 to 17, held as plain View; no bound value is written to them
     * here.
     */
    public final View claimButton;
    public final View historyList;
    public final View emptyLayout;
    public final View bonusCreditLayout;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(0, new String[]{"view_progress_bar"}, new int[]{5}, new int[]{R.layout.view_progress_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textCashoutMethodTitle, 6);
        sViewsWithIds.put(R.id.buttonCashoutMethodBack, 7);
        sViewsWithIds.put(R.id.buttonCashoutMethodBacs, 8);
        sViewsWithIds.put(R.id.textCashoutMethodBacsTitle, 9);
        sViewsWithIds.put(R.id.imageCashoutMethodBacsEdit, 10);
        sViewsWithIds.put(R.id.buttonCashoutMethodPayPal, 11);
        sViewsWithIds.put(R.id.textCashoutMethodPayPalTitle, 12);
        sViewsWithIds.put(R.id.imageCashoutMethodPayPalEdit, 13);
        sViewsWithIds.put(R.id.buttonCashoutMethodClaim, 14);
        sViewsWithIds.put(R.id.buttonCashoutMethodHistory, 15);
        sViewsWithIds.put(R.id.layoutCashoutMethodInvite, 16);
        sViewsWithIds.put(R.id.layoutCashoutMethodBonusCredit, 17);
    }

    public CashoutMethodBinding(View root) {
        // 18 binding slots, indices 0 to 17.
        this(null, root, ViewDataBinding.mapBindings(null, root, 18, sIncludes, sViewsWithIds));
    }

    private CashoutMethodBinding(Object bindingComponent, View root, Object[] bindings) {
        // The slots become the superclass's typed view fields, so each cast must match the view
        // type the layout places in that slot.
        super(null, root, (ImageView) bindings[7], (ConstraintLayout) bindings[8], (ConstraintLayout) bindings[11], (ImageView) bindings[1], (ImageView) bindings[3], (TextView) bindings[2], (TextView) bindings[4], (TextView) bindings[6]);
        // The -1 is replaced by invalidateAll at the end of this constructor, so the first
        // executeBindings sees only bit 32.
        this.mDirtyFlags = -1L;
        this.claimButton = (View) bindings[14];
        this.historyList = (View) bindings[15];
        this.emptyLayout = (View) bindings[16];
        this.bonusCreditLayout = (View) bindings[17];
        // Clearing the tags removes the binding tag strings that mapBindings used to locate these
        // views.
        this.cashoutMethodArrowImg.setTag(null);
        this.cashoutMethodPaypalInfoImg.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.progressBarBinding = (TextProgressBinding) bindings[5];
        if (this.progressBarBinding != null) {
            // Registering the included binding as contained routes its rebind requests through
            // this binding.
            setContainedBinding(this.progressBarBinding);
        }
        this.textCashoutMethodBacsNumber.setTag(null);
        this.textCashoutMethodPayPalEmail.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included progress bar binding observes its own LiveData, so it is given the same
        // owner after the superclass stores it.
        this.progressBarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeUserSummary(fieldId);
            case 1:
                return onChangePaymentType(fieldId);
            case 2:
                return onChangeDefaultState(fieldId);
            case 3:
                // Slot 3 holds the getDisplaySummary LiveData; bit 8 feeds mask 56, which
                // recomputes the radio icons and detail-text visibility.
                boolean changed = true;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 8;
                    }
                } else {
                    changed = false;
                }
                return changed;
            default:
                return false;
        }
    }

    /**
     * Slot 0 is the isLoading LiveData; bit 1 is in mask 53, so a change re-reads the UI state
     * and, if that is a LoadingState, re-reads isLoading through bit 128.
     */
    public final boolean onChangeUserSummary(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 is the getUserSummary LiveData; bit 2 is in mask 50, which re-reads the BACS number
     * and PayPal email.
     */
    public final boolean onChangePaymentType(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 is the getUiState LiveData; bit 4 is in mask 53, which recomputes the progress bar
     * visibility.
     */
    public final boolean onChangeDefaultState(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means a change arriving while views are updated sets
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // With a null view model every LiveData is null, so both detail texts are hidden, both
        // radios show the unchecked icon and the progress bar is hidden.
        BalanceViewModel viewModel = this.viewModel;
        String bacsAccountNumber = null;
        String paypalEmail = null;
        boolean isLoadingState = false;
        Drawable cashoutMethodArrowImgDrawable = null;
        Drawable cashoutMethodPaypalInfoImgDrawable = null;
        int bacsNumberVisibility = 0;
        int paypalEmailVisibility = 0;
        // Mask 63 covers bits 1 to 32. Each inner mask is 48 (16 + 32) plus the bits of what it
        // reads: 50 adds 2, 53 adds 1 and 4, 56 adds 8.
        if ((dirtyFlags & 63) != 0) {
            if ((dirtyFlags & 50) != 0) {
                LiveData<?> summary = viewModel != null ? viewModel.getUserSummary() : null;
                // Re-registering on each pass keeps the observer on whatever LiveData the view
                // model now returns, and passing null drops the registration.
                updateLiveDataRegistration(1, summary);
                UserSummaryResponse userSummaryResponse = summary != null ? (UserSummaryResponse) summary.getValue() : null;
                if (userSummaryResponse != null) {
                    bacsAccountNumber = userSummaryResponse.getBacsAccountNumber();
                    paypalEmail = userSummaryResponse.getPaypalEmail();
                }
            }
            if ((dirtyFlags & 53) != 0) {
                LiveData<?> uiState = viewModel != null ? viewModel.getUiState() : null;
                updateLiveDataRegistration(2, uiState);
                // A null LiveData or null value is not an instance of LoadingState, so both count
                // as not loading.
                isLoadingState = (uiState != null ? (Result2) uiState.getValue() : null) instanceof LoadingState;
                if ((dirtyFlags & 53) != 0) {
                    if (isLoadingState) {
                        // Bit 128 is added only to the local copy, asking the isLoading block
                        // further down to run in this same pass.
                        dirtyFlags |= 128;
                    } else {
                        dirtyFlags |= 64;
                    }
                }
            }
            if ((dirtyFlags & 56) != 0) {
                LiveData<?> paymentTypeLiveData = viewModel != null ? viewModel.getDisplaySummary() : null;
                updateLiveDataRegistration(3, paymentTypeLiveData);
                PaymentType paymentType = paymentTypeLiveData != null ? (PaymentType) paymentTypeLiveData.getValue() : null;
                // Enum identity checks; a null payment type makes both false, so both detail texts
                // get 8 (View.GONE) and both radios the unchecked drawable.
                boolean isPaypal = paymentType == PaymentType.PAYPAL;
                boolean isBacs = paymentType == PaymentType.BACS;
                if ((dirtyFlags & 56) != 0) {
                    if (isPaypal) {
                        dirtyFlags |= 40960;
                    } else {
                        dirtyFlags |= 20480;
                    }
                }
                if ((dirtyFlags & 56) != 0) {
                    if (isBacs) {
                        dirtyFlags |= 2560;
                    } else {
                        dirtyFlags |= 1280;
                    }
                }
                if (isPaypal) {
                    paypalEmailVisibility = 0;
                } else {
                    paypalEmailVisibility = 8;
                }
                if (isPaypal) {
                    // The PayPal row icon shows the checked radio only when PayPal is selected;
                    // the drawable is loaded with the image view's context.
                    cashoutMethodPaypalInfoImgDrawable = AppCompatResources.getDrawable(this.cashoutMethodPaypalInfoImg.getContext(), R.drawable.ic_radio_checked_accent_24dp);
                } else {
                    cashoutMethodPaypalInfoImgDrawable = AppCompatResources.getDrawable(this.cashoutMethodPaypalInfoImg.getContext(), R.drawable.ic_radio_not_checked_24dp);
                }
                if (isBacs) {
                    bacsNumberVisibility = 0;
                } else {
                    bacsNumberVisibility = 8;
                }
                if (isBacs) {
                    cashoutMethodArrowImgDrawable = AppCompatResources.getDrawable(this.cashoutMethodArrowImg.getContext(), R.drawable.ic_radio_checked_accent_24dp);
                } else {
                    cashoutMethodArrowImgDrawable = AppCompatResources.getDrawable(this.cashoutMethodArrowImg.getContext(), R.drawable.ic_radio_not_checked_24dp);
                }
            }
        }
        boolean showProgress = false;
        int progressVisibility = 0;
        // Bit 128 is present only when the UI state is a LoadingState. safeUnbox turns a null
        // Boolean into false, so a LoadingState with no isLoading value gives showProgress true
        // and visibility 0.
        if ((dirtyFlags & 128) != 0) {
            LiveData<?> loading = viewModel != null ? viewModel.isLoading() : null;
            updateLiveDataRegistration(0, loading);
            boolean isLoading = ViewDataBinding.safeUnbox(loading != null ? (Boolean) loading.getValue() : null);
            showProgress = !isLoading;
        }
        // When the UI state is not a LoadingState this forces showProgress false; for example a
        // null uiState value gives progressVisibility 8 whatever isLoading holds.
        if ((dirtyFlags & 53) != 0) {
            // The progress view is shown only for a loading state that is not flagged as loading yet
            if (!isLoadingState) {
                showProgress = false;
            }
            if ((dirtyFlags & 53) != 0) {
                if (showProgress) {
                    dirtyFlags |= 131072;
                } else {
                    dirtyFlags |= 65536;
                }
            }
            if (showProgress) {
                progressVisibility = 0;
            } else {
                progressVisibility = 8;
            }
        }
        // Views are written only for the groups whose bits are set, so a change in one LiveData
        // leaves the others' views untouched.
        if ((dirtyFlags & 56) != 0) {
            this.cashoutMethodArrowImg.setImageDrawable(cashoutMethodArrowImgDrawable);
            this.cashoutMethodPaypalInfoImg.setImageDrawable(cashoutMethodPaypalInfoImgDrawable);
            this.textCashoutMethodBacsNumber.setVisibility(bacsNumberVisibility);
            this.textCashoutMethodPayPalEmail.setVisibility(paypalEmailVisibility);
        }
        if ((dirtyFlags & 53) != 0) {
            // Shows or hides the whole included layout through its root view.
            this.progressBarBinding.getRoot().setVisibility(progressVisibility);
        }
        // Null strings are written when the summary LiveData or its value is missing.
        if ((dirtyFlags & 50) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textCashoutMethodBacsNumber, bacsAccountNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textCashoutMethodPayPalEmail, paypalEmail);
        }
        // Runs the included binding's pending work after this binding's own views are set.
        executeBindingsOn(this.progressBarBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.progressBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 32L;
        }
        this.progressBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
