package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.dallemex.dallemex.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import app.forms.SignUpViewModel;
import listeners.ConfirmPasswordListener;
import app.core.results.LoadingState;
import app.core.results.Result2;
import app.scan.task.TaskRunner;
import app.ui.binding.TextProgressBinding;

/**
 * Binds the sign-up form. Slots 0 to 4 observe submitting, canSubmitView, email, eventsView and
 * password, setting bits 0x1 to 0x10. 0x40 marks a full rebind, and 0x20 sits in every mask, so
 * either one refreshes every group.
 */
public final class SignUpBinding extends SignUpBindingBase {
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIdMap;
    public final ConfirmPasswordListener emailTextWatcher = new ConfirmPasswordListener(this, 11);
    public final TaskRunner passwordTextWatcher = new TaskRunner(this, 8);
    public final TextChangeListener focusListener = new TextChangeListener(this, 5);
    /**
     * The -1 does not last: the constructor calls invalidateAll, which sets this to 0x40.
     */
    public long dirtyFlags = -1;
    public final TextProgressBinding includedProgressBar;

    static {
        // One include, the progress bar, sits at slot 5. Slots 6 to 18 are found by id, giving the
        // 19 slots passed to mapBindings.
        final String[] layoutNames = new String[1];
        layoutNames[0] = "view_progress_bar";
        final int[] includeIndexes = new int[1];
        includeIndexes[0] = 5;
        final int[] layoutIds = new int[1];
        layoutIds[0] = R.layout.view_progress_bar;
        includedLayouts = new ViewDataBinding.IncludedLayouts(19);
        includedLayouts.setIncludes(0, layoutNames, includeIndexes, layoutIds);
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.toolbarSignUp, 6);
        viewIdMap.put(R.id.buttonSignUpClose, 7);
        viewIdMap.put(R.id.svSignUp, 8);
        viewIdMap.put(R.id.textSignUpTitle, 9);
        viewIdMap.put(R.id.textSignUpEmail, 10);
        viewIdMap.put(R.id.layoutSignUpEmail, 11);
        viewIdMap.put(R.id.textSignUpPassword, 12);
        viewIdMap.put(R.id.layoutSignUpPassword, 13);
        viewIdMap.put(R.id.textSignUpAgreementTitle, 14);
        viewIdMap.put(R.id.textSignUpAgreementSubtitle, 15);
        viewIdMap.put(R.id.textSignUpAgreementSubtitleHyperlink, 16);
        viewIdMap.put(R.id.textSignUpAgreementInfo, 17);
        viewIdMap.put(R.id.textSignUpAgreementInfoHyperlink, 18);
    }

    public SignUpBinding(final View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 19, includedLayouts, viewIdMap));
    }

    private SignUpBinding(final View view, final Object[] array) {
        super(null, view, (Button) array[4], (ImageView) array[7], (CheckBox) array[3], (TextInputEditText) array[1], (TextInputEditText) array[2], (TextInputLayout) array[11], (TextInputLayout) array[13], (TextView) array[18], (TextView) array[15], (TextView) array[16], (TextView) array[14]);
        this.submitButton.setTag(null);
        agreementCheckBox.setTag(null);
        emailInput.setTag(null);
        passwordInput.setTag(null);
        ((FrameLayout) array[0]).setTag(null);
        // Slot 5 holds the progress bar include, which is linked to this parent only when present.
        includedProgressBar = (TextProgressBinding) array[5];
        if (includedProgressBar != null) {
            setContainedBinding(includedProgressBar);
        }
        setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same owner, so its LiveData bindings follow the same lifecycle.
        includedProgressBar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Each onChange method accepts only fieldId 0 and returns false otherwise, leaving the flags
     * untouched.
     */
    public final boolean onChangeEmailState(final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
            return true;
        }
    }

    public final boolean onChangeEmailFocusState(final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
            return true;
        }
    }

    public final boolean onChangeViewModelState(final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
            return true;
        }
    }

    public final boolean onChangePasswordState(final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
            return true;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Read and clear under the lock, so a change arriving during the pass sets a fresh bit and
        // schedules another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean canSubmit = false;
        boolean confirmPassword = false;
        String email = null;
        SignUpViewModel viewModel = this.viewModel;
        int progressVisibility = 0;
        String password = null;
        // 0x7F is the union of the per-source masks below. For example, a change on slot 3 sets
        // 0x8, which matches only 0x68 and so refreshes only the progress include.
        if ((dirtyFlags & 0x7F) != 0L) {
            if ((dirtyFlags & 0x61) != 0L) {
                androidx.lifecycle.MutableLiveData data = null;
                if (viewModel != null) {
                    data = viewModel.getSubmitting();
                }
                updateLiveDataRegistration(0, data);
                confirmPassword = safeUnbox(data != null ? (Boolean) data.getValue() : null);
            }
            if ((dirtyFlags & 0x62) != 0L) {
                androidx.lifecycle.LiveData data = null;
                if (viewModel != null) {
                    data = viewModel.getCanSubmitView();
                }
                updateLiveDataRegistration(1, data);
                canSubmit = safeUnbox(data != null ? (Boolean) data.getValue() : null);
            }
            if ((dirtyFlags & 0x64) != 0L) {
                androidx.lifecycle.MutableLiveData data = null;
                if (viewModel != null) {
                    data = viewModel.getEmail();
                }
                updateLiveDataRegistration(2, data);
                if (data != null) {
                    email = (String) data.getValue();
                }
            }
            if ((dirtyFlags & 0x68) != 0L) {
                androidx.lifecycle.MutableLiveData data = null;
                if (viewModel != null) {
                    data = viewModel.getEventsView();
                }
                updateLiveDataRegistration(3, data);
                final Result2 results = (data != null) ? (Result2) data.getValue() : null;
                final boolean isLoading = (results instanceof LoadingState);
                if ((dirtyFlags & 0x68) != 0L) {
                    if (isLoading) {
                        // 256 and 128 go only into this local copy and lie outside every mask
                        // tested below, so they change no later branch.
                        dirtyFlags |= 256L;
                    } else {
                        dirtyFlags |= 128L;
                    }
                }
                // The progress include is visible (0) only while eventsView holds a LoadingState.
                // Any other value, or none, hides it (8).
                progressVisibility = (isLoading ? 0 : 8);
            }
            if ((dirtyFlags & 0x70) != 0L) {
                androidx.lifecycle.MutableLiveData data = null;
                if (viewModel != null) {
                    data = viewModel.getPassword();
                }
                updateLiveDataRegistration(4, data);
                if (data != null) {
                    password = (String) data.getValue();
                }
            }
        }
        // Each view is touched only when its own source bit, 0x20 or 0x40 is set, so an unrelated
        // change leaves it as it is.
        if ((dirtyFlags & 0x62) != 0L) {
            this.submitButton.setEnabled(canSubmit);
        }
        if ((dirtyFlags & 0x61) != 0L) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(agreementCheckBox, confirmPassword);
        }
        // Listeners are attached only on a full rebind
        if ((dirtyFlags & 0x40) != 0L) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(agreementCheckBox, null, this.emailTextWatcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(emailInput, null, null, null, this.passwordTextWatcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(passwordInput, null, null, null, this.focusListener);
        }
        if ((dirtyFlags & 0x64) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(emailInput, email);
        }
        if ((0x70 & dirtyFlags) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(passwordInput, password);
        }
        if ((dirtyFlags & 0x68) != 0L) {
            includedProgressBar.getRoot().setVisibility(progressVisibility);
        }
        // Runs the include after its visibility is set, so its pending work finishes within this
        // pass.
        includedProgressBar.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending if this binding or the progress include has work left.
        if (this.includedProgressBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x40 is in every mask, so the next pass reads all sources
            // and also attaches the listeners.
            this.dirtyFlags = 64;
        }
        this.includedProgressBar.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object o, final int fieldId) {
        switch (localFieldId) {
            default: {
                return false;
            }
            case 4: {
                final androidx.lifecycle.MutableLiveData data = (androidx.lifecycle.MutableLiveData) o;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x10L;
                    return true;
                }
            }
            case 3: {
                final androidx.lifecycle.LiveData data = (androidx.lifecycle.LiveData) o;
                return this.onChangePasswordState(fieldId);
            }
            case 2: {
                final androidx.lifecycle.MutableLiveData data = (androidx.lifecycle.MutableLiveData) o;
                return this.onChangeEmailState(fieldId);
            }
            case 1: {
                final androidx.lifecycle.LiveData data = (androidx.lifecycle.LiveData) o;
                return this.onChangeEmailFocusState(fieldId);
            }
            // Slot 0 falls through to the code after the switch.
            case 0:
        }
        final androidx.lifecycle.MutableLiveData data = (androidx.lifecycle.MutableLiveData) o;
        return this.onChangeViewModelState(fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
