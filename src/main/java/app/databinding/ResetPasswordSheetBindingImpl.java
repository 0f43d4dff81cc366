/*
 * Binds the reset-password sheet to its view model. onFieldChange turns changes in three observed
 * LiveData slots into dirty bits. executeBindings takes and clears those bits under the lock,
 * reads only what the set bits need, re-registers each LiveData it reads and updates only the
 * views tied to those bits. The session-email flag picks the message and hides the email input and
 * title, the reset state drives the loading animation, the cancel button and the reset label, and
 * the reset button is enabled only when the state is not loading and signed-in is true.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.airbnb.lottie.LottieAnimationView;
import com.dallemex.dallemex.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.core.results.LoadingState;
import app.core.results.Result2;
import androidx.databinding.ViewDataBinding;
import viewmodels.ResetPasswordBottomSheetViewModel;
import app.watchers.TextChangedListener;

public final class ResetPasswordSheetBindingImpl extends ResetPasswordSheetBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Attached to the email input as a text watcher, once, on the initial bind.
     */
    public final TextChangedListener emailChangedListener = new TextChangedListener(this, 7);
    // Dirty bits: 1 signedIn, 2 title, 4 resetState, 8 viewModel, 16 initial bind
    public long dirtyFlags = -1L;
    /**
     * Filled from slot 6 and kept here because ResetPasswordSheetBinding declares no field for it.
     */
    public final LottieAnimationView loadingAnimation;

    static {
        // Slots 7 and 8 come from these ids; slots 0 to 6 are the views whose tags the constructor
        // clears.
        sViewsWithIds.put(R.id.textResetPasswordBottomSheetTitle, 7);
        sViewsWithIds.put(R.id.layoutResetPasswordEmail, 8);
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

    public ResetPasswordSheetBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 9, null, sViewsWithIds));
    }

    private ResetPasswordSheetBindingImpl(View view, Object[] bindings) {
        super(null, view, (Button) bindings[4], (Button) bindings[5], (TextInputEditText) bindings[3], (TextInputLayout) bindings[8], (TextView) bindings[1], (TextView) bindings[2]);
        TextView textView = (TextView) bindings[7];
        this.cancelButton.setTag(null);
        this.resetButton.setTag(null);
        this.emailInput.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.loadingAnimation = (LottieAnimationView) bindings[6];
        this.loadingAnimation.setTag(null);
        this.messageText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 16 is the initial-bind bit, and every mask that executeBindings tests includes it,
            // so a full bind writes every view.
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is signed-in (bit 1), slot 1 is the email (bit 2) and slot 2 is the reset state
        // (bit 4); fieldId 0 is a value change and any other id is ignored.
        if (localFieldId != 0) {
            boolean changed = true;
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    return false;
                }
                LiveData liveData = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 4L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            MutableLiveData mutableLiveData = (MutableLiveData) object;
            return onChangeViewModelTitle(fieldId);
        }
        LiveData liveData = (LiveData) object;
        return onChangeViewModelSignedIn(fieldId);
    }

    public final boolean onChangeViewModelSignedIn(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeViewModelTitle(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ResetPasswordBottomSheetViewModel resetPasswordViewModel = this.viewModel;
        boolean resetEnabled = false;
        String message;
        int visibility;
        String title;
        Result2 resetState;
        String resetText;
        boolean notLoading;
        // 0x1f covers the five bits in the legend; when none is set, every value keeps its
        // default.
        if ((0x1fL & flags) != 0L) {
            // The session-email flag is not observed, so it is read only on a new view model or
            // the initial bind (bits 8 and 16).
            long signedFlags = flags & 0x18L;
            if (signedFlags != 0L) {
                boolean signed;
                if (resetPasswordViewModel != null) {
                    signed = resetPasswordViewModel.getUseSessionEmail();
                } else {
                    signed = false;
                }
                if (signedFlags != 0L) {
                    flags |= signed ? 5120L : 2560L;
                }
                message = this.messageText.getResources()
                        .getString(signed ? R.string.reset_password_bottom_sheet_message_signed
                        : R.string.reset_password_bottom_sheet_message);
                // A signed user gets 8 (View.GONE) for the email input and title; otherwise both
                // stay visible (0).
                if (signed) {
                    visibility = 8;
                } else {
                    visibility = 0;
                }
            } else {
                visibility = 0;
                message = null;
            }
            // 0x1a means an email change, a new view model or the initial bind; registering slot 1
            // here follows the current view model's email LiveData, whose value becomes the
            // input's text.
            if ((flags & 0x1aL) != 0L) {
                MutableLiveData titleData;
                if (resetPasswordViewModel != null) {
                    titleData = resetPasswordViewModel.getEmail();
                } else {
                    titleData = null;
                }
                updateLiveDataRegistration(1, titleData);
                if (titleData != null) {
                    title = (String) titleData.getValue();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            // 0x1d includes bit 1 because a signed-in change must recompute the reset button's
            // enabled state, which also depends on loading.
            if ((flags & 0x1dL) != 0L) {
                MutableLiveData resetStateData;
                if (resetPasswordViewModel != null) {
                    resetStateData = resetPasswordViewModel.getMutableState();
                } else {
                    resetStateData = null;
                }
                updateLiveDataRegistration(2, resetStateData);
                if (resetStateData != null) {
                    resetState = (Result2) resetStateData.getValue();
                } else {
                    resetState = null;
                }
                // Any LoadingState counts as loading; null or any other result does not.
                boolean loading = resetState instanceof LoadingState;
                if ((flags & 0x1cL) != 0L) {
                    flags |= loading ? 256L : 128L;
                }
                // The reset label is supplied only when not loading; while loading it is null,
                // which empties the button's text.
                resetText = (flags & 0x1cL) != 0L && !loading
                        ? this.resetButton.getResources().getString(R.string.reset_password_bottom_sheet_button)
                        : null;
                notLoading = !loading;
                // 0x40 is a private bit meaning not loading; it gates the signed-in read below, so
                // while loading that LiveData is neither read nor re-registered.
                if ((flags & 0x1dL) != 0L) {
                    if (notLoading) {
                        flags |= 0x40L;
                    } else {
                        flags |= 0x20L;
                    }
                }
            } else {
                notLoading = false;
                resetState = null;
                resetText = null;
            }
        } else {
            visibility = 0;
            message = null;
            notLoading = false;
            resetState = null;
            title = null;
            resetText = null;
        }
        boolean signedIn;
        if ((0x40L & flags) != 0L) {
            MutableLiveData signedInData;
            if (resetPasswordViewModel != null) {
                signedInData = resetPasswordViewModel.getSignedIn();
            } else {
                signedInData = null;
            }
            updateLiveDataRegistration(0, signedInData);
            // safeUnbox turns a null value into false.
            signedIn = ViewDataBinding.safeUnbox(signedInData != null ? (Boolean) signedInData.getValue() : null);
        } else {
            signedIn = false;
        }
        long enabledFlags = flags & 0x1dL;
        // Example: a non-loading state with signed-in true enables the reset button, while a
        // LoadingState, or signed-in null or false, disables it.
        if (enabledFlags != 0L && notLoading) {
            resetEnabled = signedIn;
        }
        // Cancel is disabled while loading, and the animation receives the raw state, including
        // null.
        if ((0x1cL & flags) != 0L) {
            this.cancelButton.setEnabled(notLoading);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.resetButton, resetText);
            com.bumptech.glide.LoadingBindingAdapters.setLoadingState(this.loadingAnimation, resetState);
        }
        // Only the initial bind sets the cancel label and attaches the text watcher, so later
        // changes do not repeat them.
        if ((0x10L & flags) != 0L) {
            Button cancelButton = this.cancelButton;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(cancelButton,
                    cancelButton.getResources().getString(R.string.reset_password_bottom_sheet_cancel));
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, this.emailChangedListener);
        }
        if (enabledFlags != 0L) {
            this.resetButton.setEnabled(resetEnabled);
        }
        if ((0x1aL & flags) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailInput, title);
        }
        // The visibility derived from the session-email flag applies to both the email input and
        // the title text.
        if ((flags & 0x18L) != 0L) {
            this.emailInput.setVisibility(visibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, message);
            this.titleText.setVisibility(visibility);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id; the view model is assigned through the inherited field.
        return false;
    }
}
