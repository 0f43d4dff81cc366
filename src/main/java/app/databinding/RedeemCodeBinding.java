/*
 * Binds the redeem-code screen to a RedeemCodeViewModel and forwards the submit click to
 * redeemCode(). The redeem result, the code input and the formatted code input are observed
 * through LiveData registrations made in executeBindings(). Each change reaches onFieldChange(),
 * sets a bit and leads to a rebind. executeBindings() then enables the submit button, shows the
 * progress bar while a LoadingState result is held, writes the code text and the response message,
 * and passes the navigator to the included status view. The two included bindings, loadingView and
 * progressBar, are invalidated, checked for pending work and executed along with this one.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import app.ui.binding.SettingsDialogBinding;
import app.ui.binding.TextProgressBinding;
import callbacks.ClickCallback;
import callbacks.ClickHandler;
import listeners.ConfirmPasswordListener;
import app.core.results.Result2;

import com.dallemex.dallemex.R;
import com.dallemex.dallemex.presentation.account.redeem.RedeemCodeViewModel;
import com.dallemex.domain.models.api.responses.RedeemCodeResponse;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binds the redeem-code screen and handles its submit click. The bits are 1 for
 * viewModel.redeemResult, 2 for viewModel.codeInput, 4 for the included loadingView, 8 for
 * viewModel.formattedCodeInput, 16 for the navigator from setRedeemOption and 64 for a full rebind
 * from invalidateAll(). Bit 32 is part of every mask that reads the view model.
 */
public final class RedeemCodeBinding extends RedeemBindingBase implements ClickHandler {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray SPARSE_VIEW_IDS;
    public final ConfirmPasswordListener codeInputListener;
    public long dirtyFlags;
    public final TextProgressBinding progressBar;
    public final ClickCallback submitCallback;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(9);
        // The root at slot 0 includes the response-status layout, bound as loadingView in slot 3,
        // and the progress-bar layout, bound as progressBar in slot 4.
        INCLUDES.setIncludes(0, new String[]{"view_response_status", "view_progress_bar"}, new int[]{3, 4}, new int[]{R.layout.view_response_status, R.layout.view_progress_bar});
        SPARSE_VIEW_IDS = new SparseIntArray();
        // Id-only views take slots 5 to 8, so the toolbar and the text input layout can go to the
        // base constructor.
        SPARSE_VIEW_IDS.put(R.id.toolbarRedeemCode, 5);
        SPARSE_VIEW_IDS.put(R.id.textRedeemCodeMessage, 6);
        SPARSE_VIEW_IDS.put(R.id.textRedeemCodeInputHeader, 7);
        SPARSE_VIEW_IDS.put(R.id.textInputLayoutRedeemCode, 8);
    }

    public RedeemCodeBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 9, INCLUDES, SPARSE_VIEW_IDS));
    }

    private RedeemCodeBinding(View view, Object[] bindings) {
        super(null, view, (Button) bindings[2], (TextInputLayout) bindings[8], (TextInputEditText) bindings[1], (Toolbar) bindings[5], (SettingsDialogBinding) bindings[3]);
        // The text watcher is built before invalidateAll(), so the first full rebind can attach it
        // to codeInput.
        this.codeInputListener = new ConfirmPasswordListener(this, 8);
        this.dirtyFlags = -1L;
        this.submitButton.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        this.progressBar = (TextProgressBinding) bindings[4];
        // Each included binding is registered as contained, so its rebind requests go through this
        // binding.
        if (this.progressBar != null) {
            setContainedBinding(this.progressBar);
        }
        this.codeInput.setTag(null);
        if (this.loadingView != null) {
            setContainedBinding(this.loadingView);
        }
        setRootTag(view);
        // The callback is created after setRootTag(view) and before invalidateAll(). executeBindings() attaches it to the button only
        // when the full-rebind bit is set.
        this.submitCallback = new ClickCallback(1, 1, this);
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.loadingView.setLifecycleOwner(lifecycleOwner);
        // Both included bindings get the same lifecycle owner for their own LiveData observers.
        this.progressBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // When this binding has no bits of its own, pending work in either included binding still
        // counts.
        return this.loadingView.hasPendingBindings() ? true : this.progressBar.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 64;
        }
        // Both included bindings are invalidated, so a full rebind also reapplies their own
        // expressions.
        this.loadingView.invalidateAll();
        this.progressBar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot passed to updateLiveDataRegistration(): 0 for
        // getRedeemResult(), 1 for getCodeInput() and 3 for getFormattedCodeInput(), while slot 2
        // is the included loadingView. These set bits 1, 2, 8 and 4.
        switch (localFieldId) {
            case 0: {
                androidx.lifecycle.LiveData viewModelResponse = (androidx.lifecycle.LiveData) object;
                return this.onChangeViewModelResponse(fieldId);
            }
            case 1: {
                androidx.lifecycle.MutableLiveData viewModelStatus = (androidx.lifecycle.MutableLiveData) object;
                return this.onChangeViewModelStatus(fieldId);
            }
            case 2: {
                SettingsDialogBinding changedLoadingView = (SettingsDialogBinding) object;
                // Bit 4 is in no mask of executeBindings(). A change here only makes the binding
                // pending, and the pass that follows runs loadingView through executeBindingsOn().
                return this.onChangeLoadingView(fieldId);
            }
            case 3: {
                androidx.lifecycle.LiveData viewModelFormattedCodeInput = (androidx.lifecycle.LiveData) object;
                // Only fieldId 0 marks bit 8, and other ids return false.
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 8;
                    }
                    return true;
                }
                return false;
            }
            default:
                return false;
        }
    }

    @Override
    public final void setRedeemOption(kotlin.jvm.functions.Function0 redeemOption) {
        // Bit 16 belongs to the navigator alone. executeBindings() passes it to setPositiveAction whenever this
        // bit or the full-rebind bit is set.
        this.navigator = redeemOption;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(37);
        requestRebind();
    }

    /**
     * Each onChange helper marks its bit only for fieldId 0 and returns true, so a rebind is
     * requested. Other ids return false.
     */
    public final boolean onChangeViewModelStatus(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    public final boolean onChangeViewModelResponse(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    public final boolean onChangeLoadingView(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 4;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void onClick(View sourceView, int callbackId) {
        RedeemCodeViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.redeemCode();
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        kotlin.jvm.functions.Function0 navigator = this.navigator;
        RedeemCodeViewModel viewModel = this.viewModel;
        // Mask 80 joins the navigator bit 16 with the full-rebind bit 64. It leaves out 32,
        // because the navigator is not read from the view model.
        long navigatorDirty = 80 & dirtyFlags;
        String responseMessages;
        Result2 result2;
        boolean isNotLoading;
        String code;
        // Mask 107 covers the three view-model groups. When none of them is dirty, every value
        // keeps its default and the view-model setters below are skipped.
        if ((107 & dirtyFlags) != 0) {
            if ((97 & dirtyFlags) != 0) {
                androidx.lifecycle.LiveData viewModelResponse;
                if (viewModel != null) {
                    viewModelResponse = viewModel.getRedeemResult();
                } else {
                    viewModelResponse = null;
                }
                // Re-registering slot 0 moves the observer to whatever LiveData the view model now
                // returns, or drops it when the view model is null.
                updateLiveDataRegistration(0, viewModelResponse);
                if (viewModelResponse != null) {
                    result2 = (Result2) viewModelResponse.getValue();
                } else {
                    result2 = null;
                }
                RedeemCodeResponse response;
                if (result2 != null) {
                    // The result's data is cast to RedeemCodeResponse, and its message later
                    // becomes loadingView's positive label. A null result, null data or null
                    // response leaves the message null.
                    response = (RedeemCodeResponse) result2.getData();
                } else {
                    response = null;
                }
                if (response != null) {
                    responseMessages = response.getMessage();
                } else {
                    responseMessages = null;
                }
            } else {
                result2 = null;
                responseMessages = null;
            }
            if ((98 & dirtyFlags) != 0) {
                androidx.lifecycle.MutableLiveData viewModelCodeInput;
                if (viewModel != null) {
                    viewModelCodeInput = viewModel.getCodeInput();
                } else {
                    viewModelCodeInput = null;
                }
                updateLiveDataRegistration(1, viewModelCodeInput);
                if (viewModelCodeInput != null) {
                    code = (String) viewModelCodeInput.getValue();
                } else {
                    code = null;
                }
            } else {
                code = null;
            }
            if ((104 & dirtyFlags) != 0) {
                androidx.lifecycle.LiveData viewModelFormattedCodeInput;
                if (viewModel != null) {
                    viewModelFormattedCodeInput = viewModel.getFormattedCodeInput();
                } else {
                    viewModelFormattedCodeInput = null;
                }
                updateLiveDataRegistration(3, viewModelFormattedCodeInput);
                // isNotLoading is true only for non-empty formatted input. Null or "" disables the
                // submit button, while any text such as "X" enables it.
                isNotLoading = viewModelFormattedCodeInput != null && !android.text.TextUtils.isEmpty((String) viewModelFormattedCodeInput.getValue());
            } else {
                isNotLoading = false;
            }
        } else {
            code = null;
            responseMessages = null;
            isNotLoading = false;
            result2 = null;
        }
        if ((104 & dirtyFlags) != 0) {
            this.submitButton.setEnabled(isNotLoading);
        }
        // Only invalidateAll() sets bit 64 alone. The click listener, input listener and fixed loadingView
        // texts are therefore applied once per full rebind, not on every change.
        if ((64 & dirtyFlags) != 0) {
            this.submitButton.setOnClickListener(this.submitCallback);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.codeInput, null, null, null, this.codeInputListener);
            Boolean isLoading = Boolean.TRUE;
            this.loadingView.setLoading(isLoading);
            this.loadingView.setInputHint(getRoot().getResources().getString(R.string.enter_code_success_button));
            this.loadingView.setShowInput(isLoading);
            this.loadingView.setTitle(getRoot().getResources().getString(R.string.enter_code_success_title));
        }
        if ((dirtyFlags & 97) != 0) {
            // The progress bar is VISIBLE only while the result is a LoadingState. A null result
            // or any other state hides it with GONE.
            this.progressBar.getRoot().setVisibility(result2 instanceof app.core.results.LoadingState ? View.VISIBLE : View.GONE);
            this.loadingView.setPositiveLabel(responseMessages);
        }
        if ((dirtyFlags & 98) != 0) {
            // The code text is written whenever the code input changes or a full rebind runs.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.codeInput, code);
        }
        if (navigatorDirty != 0) {
            // Runs on bit 16 from setRedeemOption() or on a full rebind, and passes the navigator
            // even when it is null.
            this.loadingView.setPositiveAction(navigator);
        }
        // The included bindings execute last, so they bind the values just passed to them.
        executeBindingsOn(this.loadingView);
        executeBindingsOn(this.progressBar);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id returns false, so no variable can be set through this method.
        return false;
    }
}
