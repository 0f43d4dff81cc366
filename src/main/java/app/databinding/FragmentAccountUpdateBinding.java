/*
 * Pushes values from an AccountUpdateViewModel's LiveData into an account-update screen and sends
 * save-button clicks back to the view model. A long of dirty bits records what must be redrawn.
 * onFieldChange sets one bit for each observed LiveData, and invalidateAll sets the full-refresh
 * bit. executeBindings snapshots and clears the bits, re-reads and re-registers only the LiveData
 * whose masks match, then writes text, hints, enabled state and visibility. The included
 * progress-bar binding is invalidated, given the lifecycle owner, checked and executed together
 * with this one, so both act as one unit.
 */
package app.databinding;

import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import listeners.ConfirmPasswordListener;
import androidx.databinding.ViewDataBinding;
import callbacks.ClickCallback;
import callbacks.ClickHandler;
import app.scan.task.TaskRunner;
import app.ui.binding.TextProgressBinding;

import com.dallemex.dallemex.R;
import com.dallemex.dallemex.presentation.account.update.AccountUpdateViewModel;
import com.dallemex.domain.models.AccountUpdate;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentAccountUpdateBinding extends AccountUpdateBindingBase
        implements ClickHandler {

    /**
     * Describes the included layouts: the root slot holds one included layout, and its binding
     * lands at index 9, as set up in the static block.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps view ids to slots 10 to 15 of the array that mapBindings fills; no binding expressions
     * are bound to these views.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Built with this binding as its handler and attached to the save button as its click listener
     * on every full rebind.
     */
    public final ClickCallback mClickCallback;

    public final TextProgressBinding progressBar;

    public final TextView textAccountUpdateHeader;

    /**
     * This listener and the next two are passed as the last argument of setTextWatcher, the
     * text-attribute-changed listener, for the email, phone and name inputs in that order; each is
     * built with this binding and its own number.
     */
    public final TaskRunner mCallback1 = new TaskRunner(this, 1);

    public final TaskRunner mCallback2 = new TaskRunner(this, 28);

    public final ConfirmPasswordListener mCallback3 = new ConfirmPasswordListener(this, 3);

    /**
     * Bits 1 to 1024 belong to the LiveData registered under local ids 0 to 10, 2048 appears in
     * the mask of every bound value, and 4096 forces a full rebind. The pairs 8192/16384 and
     * 32768/65536 are branch bits added during executeBindings. Starting at -1 sets every bit
     * until the constructor's invalidateAll overwrites it.
     */
    public long mDirtyFlags = -1L;

    public FragmentAccountUpdateBinding(View root) {
        // The 16 is the length of the bindings array: slot 0 is the root FrameLayout, 1 to 8 are
        // the bound views, 9 is the included progress bar and 10 to 15 come from sViewsWithIds.
        this(root, ViewDataBinding.mapBindings(null, root, 16, sIncludes, sViewsWithIds));
    }

    private FragmentAccountUpdateBinding(View root, Object[] bindings) {
        // Each cast relies on the slot layout that mapPoints produced from sIncludes and
        // sViewsWithIds, so the argument order must match the base constructor; a mismatch fails
        // with a ClassCastException at construction.
        super(null, root, (TextView) bindings[13], (Button) bindings[8], (TextView) bindings[6],
                (TextView) bindings[2], (TextView) bindings[4], (TextInputEditText) bindings[7], (TextInputEditText) bindings[3],
                (TextInputEditText) bindings[5],
                (TextInputLayout) bindings[15], (TextInputLayout) bindings[12], (TextInputLayout) bindings[14],
                (Toolbar) bindings[10]);
        // Tags on the bound views are cleared once mapping has read them.
        this.saveButton.setTag((Object) null);
        ((FrameLayout) bindings[0]).setTag((Object) null);
        // Slot 9 holds the included layout's binding object rather than a view.
        this.progressBar = (TextProgressBinding) bindings[9];
        if (this.progressBar != null) {
            // Registering it as contained makes the progress-bar binding a child of this one.
            setContainedBinding(this.progressBar);
        }
        this.textAccountUpdateHeader = (TextView) bindings[1];
        this.textAccountUpdateHeader.setTag((Object) null);
        this.errorText.setTag((Object) null);
        this.labelText.setTag((Object) null);
        this.infoText.setTag((Object) null);
        this.emailInput.setTag((Object) null);
        this.phoneInput.setTag((Object) null);
        this.nameInput.setTag((Object) null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        this.mClickCallback = new ClickCallback(1, 1, this);
        // mClickCallback is assigned before this call, so it already exists when the full rebind
        // attaches it to the save button.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which drops any pending field bits; this is harmless
            // because 4096 is in every value mask, so every value is re-read.
            this.mDirtyFlags = 4096;
        }
        // Invalidating the included binding too makes a full rebind also refresh the progress
        // bar's own values.
        this.progressBar.invalidateAll();
        // Only schedules executeBindings; the views change later, not during this call.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Bindings are pending if this binding's bits are non-zero or the included progress bar
        // still has work.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.progressBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner owner) {
        // Passing the owner to the included binding lets its LiveData observers follow the same
        // lifecycle.
        super.setLifecycleOwner(owner);
        this.progressBar.setLifecycleOwner(owner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id a LiveData was registered under in executeBindings, and each id
        // sets exactly one dirty bit; for example, id 4 (the loading flag) sets 16. Only fieldId
        // 0, a change of the whole value, is accepted. Returning true asks for a rebind, and false
        // ignores the event.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelField0(fieldId);
            case 1:
                return onChangeViewModelField1(fieldId);
            case 2:
                return onChangeViewModelField2(fieldId);
            case 3:
                return onChangeViewModelField3(fieldId);
            case 4:
                return onChangeViewModelField4(fieldId);
            case 5:
                return onChangeViewModelField5(fieldId);
            case 6:
                return onChangeViewModelField6(fieldId);
            case 7:
                return onChangeViewModelField7(fieldId);
            case 8:
                return onChangeViewModelField8(fieldId);
            case 9:
                return onChangeViewModelField9(fieldId);
            case 10:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 1024;
                    }
                    return true;
                } else {
                    return false;
                }
            default:
                return false;
        }
    }

    /**
     * Ids 0 to 9 all follow this pattern: the bit is 1 shifted left by the id (id 9 gives 512),
     * set under the same lock that executeBindings takes.
     */
    public final boolean onChangeViewModelField0(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else {
            return false;
        }
    }

    public final boolean onChangeViewModelField1(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else {
            return false;
        }
    }

    public final boolean onChangeViewModelField2(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else {
            return false;
        }
    }

    public final boolean onChangeViewModelField3(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else {
            return false;
        }
    }

    public final boolean onChangeViewModelField4(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        } else {
            return false;
        }
    }

    public final boolean onChangeViewModelField5(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        } else {
            return false;
        }
    }

    public final boolean onChangeViewModelField6(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        } else {
            return false;
        }
    }

    public final boolean onChangeViewModelField7(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 128;
            }
            return true;
        } else {
            return false;
        }
    }

    public final boolean onChangeViewModelField8(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 256;
            }
            return true;
        } else {
            return false;
        }
    }

    public final boolean onChangeViewModelField9(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 512;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        // Copying and resetting the flags under the lock means a change that arrives while the
        // views are being written sets fresh bits for the next pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AccountUpdateViewModel viewModel = this.viewModel;
        String viewModelCurrentPasswordGet;
        String viewModelNewPasswordGet;
        String viewModelConfirmPasswordGet;
        int viewModelShowLoadingVisibility;
        String viewModelHeaderGet;
        boolean viewModelIsDeleteAccount;
        String viewModelNewDataHintGet;
        String viewModelConfirmHeaderGet;
        boolean viewModelSubmitEnabledGet;
        String viewModelNewDataGet;
        String viewModelCurrentPasswordHintGet;
        // 8191 covers bits 1 through 4096; when none of them is set, every value keeps its default
        // and no LiveData is touched.
        if ((8191 & dirtyFlags) != 0) {
            // Each block below follows one pattern. Its mask is 4096 + 2048 + the field's own bit
            // (here 6146 = 4096 + 2048 + 2). It fetches the LiveData from the view model and
            // re-registers it under its local id, so later changes reach onFieldChange. It then
            // reads the current value, or uses null when the view model or the LiveData is
            // missing.
            if ((dirtyFlags & 6146) != 0) {
                MutableLiveData viewModelCurrentPassword = null;
                if (viewModel != null) {
                    viewModelCurrentPassword = viewModel.getFirstInput();
                }
                // Registering null drops the observer previously held for this id, so a view model
                // that becomes null stops delivering updates from its old LiveData.
                updateLiveDataRegistration(1, viewModelCurrentPassword);
                if (viewModelCurrentPassword != null) {
                    viewModelCurrentPasswordGet = (String) viewModelCurrentPassword.getValue();
                } else {
                    viewModelCurrentPasswordGet = null;
                }
            } else {
                viewModelCurrentPasswordGet = null;
            }
            if ((dirtyFlags & 6148) != 0) {
                MutableLiveData viewModelNewPassword = null;
                if (viewModel != null) {
                    viewModelNewPassword = viewModel.getSecondInput();
                }
                updateLiveDataRegistration(2, viewModelNewPassword);
                if (viewModelNewPassword != null) {
                    viewModelNewPasswordGet = (String) viewModelNewPassword.getValue();
                } else {
                    viewModelNewPasswordGet = null;
                }
            } else {
                viewModelNewPasswordGet = null;
            }
            if ((dirtyFlags & 6152) != 0) {
                MutableLiveData viewModelConfirmPassword = null;
                if (viewModel != null) {
                    viewModelConfirmPassword = viewModel.getThirdInput();
                }
                updateLiveDataRegistration(3, viewModelConfirmPassword);
                if (viewModelConfirmPassword != null) {
                    viewModelConfirmPasswordGet = (String) viewModelConfirmPassword.getValue();
                } else {
                    viewModelConfirmPasswordGet = null;
                }
            } else {
                viewModelConfirmPasswordGet = null;
            }
            if ((dirtyFlags & 6160) != 0) {
                MediatorLiveData viewModelShowLoading = null;
                if (viewModel != null) {
                    viewModelShowLoading = viewModel.getShowLoading();
                }
                updateLiveDataRegistration(4, viewModelShowLoading);
                // safeUnbox turns a null value into false, so a missing view model or an unset
                // loading flag hides the progress bar: true gives 0 (VISIBLE) and false gives 8
                // (GONE).
                boolean isViewModelShowLoadingGet = ViewDataBinding.safeUnbox(viewModelShowLoading != null ? (Boolean) viewModelShowLoading.getValue() : null);
                if ((dirtyFlags & 6160) != 0) {
                    dirtyFlags |= isViewModelShowLoadingGet ? 65536L : 32768L;
                }
                if (!isViewModelShowLoadingGet) {
                    viewModelShowLoadingVisibility = 8;
                } else {
                    viewModelShowLoadingVisibility = 0;
                }
            } else {
                viewModelShowLoadingVisibility = 0;
            }
            if ((dirtyFlags & 6176) != 0) {
                MutableLiveData viewModelHeader = null;
                if (viewModel != null) {
                    viewModelHeader = viewModel.getEmail();
                }
                updateLiveDataRegistration(5, viewModelHeader);
                if (viewModelHeader != null) {
                    viewModelHeaderGet = (String) viewModelHeader.getValue();
                } else {
                    viewModelHeaderGet = null;
                }
            } else {
                viewModelHeaderGet = null;
            }
            if ((dirtyFlags & 6145) != 0) {
                // With no view model the left side is null, which is not DELETE_ACCOUNT, so the
                // flag is false.
                viewModelIsDeleteAccount = (viewModel != null ? viewModel.getUpdateType() : null) == AccountUpdate.DELETE_ACCOUNT;
                if ((dirtyFlags & 6145) != 0) {
                    // This branch bit decides which form of the message is prepared below: 16384
                    // for deletion and 8192 otherwise. Both are in the 24576 mask that gates
                    // reading the message.
                    dirtyFlags |= viewModelIsDeleteAccount ? 16384L : 8192L;
                }
            } else {
                viewModelIsDeleteAccount = false;
            }
            if ((dirtyFlags & 6208) != 0) {
                MutableLiveData viewModelNewDataHint = null;
                if (viewModel != null) {
                    viewModelNewDataHint = viewModel.getConfirmPassword();
                }
                updateLiveDataRegistration(6, viewModelNewDataHint);
                if (viewModelNewDataHint != null) {
                    viewModelNewDataHintGet = (String) viewModelNewDataHint.getValue();
                } else {
                    viewModelNewDataHintGet = null;
                }
            } else {
                viewModelNewDataHintGet = null;
            }
            if ((dirtyFlags & 6272) != 0) {
                MutableLiveData viewModelConfirmHeader = null;
                if (viewModel != null) {
                    viewModelConfirmHeader = viewModel.getNewPassword();
                }
                updateLiveDataRegistration(7, viewModelConfirmHeader);
                if (viewModelConfirmHeader != null) {
                    viewModelConfirmHeaderGet = (String) viewModelConfirmHeader.getValue();
                } else {
                    viewModelConfirmHeaderGet = null;
                }
            } else {
                viewModelConfirmHeaderGet = null;
            }
            if ((dirtyFlags & 6400) != 0) {
                MediatorLiveData viewModelSubmitEnabled = null;
                if (viewModel != null) {
                    viewModelSubmitEnabled = viewModel.isSaveButtonEnabled();
                }
                updateLiveDataRegistration(8, viewModelSubmitEnabled);
                // A null LiveData or null value unboxes to false, which leaves the save button
                // disabled.
                viewModelSubmitEnabledGet = ViewDataBinding.safeUnbox(viewModelSubmitEnabled != null ? (Boolean) viewModelSubmitEnabled.getValue() : null);
            } else {
                viewModelSubmitEnabledGet = false;
            }
            if ((dirtyFlags & 6656) != 0) {
                MutableLiveData viewModelNewData = null;
                if (viewModel != null) {
                    viewModelNewData = viewModel.getPassword();
                }
                updateLiveDataRegistration(9, viewModelNewData);
                if (viewModelNewData != null) {
                    viewModelNewDataGet = (String) viewModelNewData.getValue();
                } else {
                    viewModelNewDataGet = null;
                }
            } else {
                viewModelNewDataGet = null;
            }
            // 7168 is 4096 + 2048 + 1024; bit 1024 is set inline in onFieldChange's case 10 rather
            // than by a helper method.
            if ((dirtyFlags & 7168) != 0) {
                MutableLiveData viewModelCurrentPasswordHint = null;
                if (viewModel != null) {
                    viewModelCurrentPasswordHint = viewModel.getCurrentPassword();
                }
                updateLiveDataRegistration(10, viewModelCurrentPasswordHint);
                if (viewModelCurrentPasswordHint != null) {
                    viewModelCurrentPasswordHintGet = (String) viewModelCurrentPasswordHint.getValue();
                } else {
                    viewModelCurrentPasswordHintGet = null;
                }
            } else {
                viewModelCurrentPasswordHintGet = null;
            }
        } else {
            viewModelCurrentPasswordHintGet = null;
            viewModelCurrentPasswordGet = null;
            viewModelNewPasswordGet = null;
            viewModelConfirmPasswordGet = null;
            viewModelHeaderGet = null;
            viewModelShowLoadingVisibility = 0;
            viewModelNewDataHintGet = null;
            viewModelConfirmHeaderGet = null;
            viewModelSubmitEnabledGet = false;
            viewModelNewDataGet = null;
            viewModelIsDeleteAccount = false;
        }
        CharSequence viewModelMessageText;
        Spanned viewModelMessageHtml;
        // Runs only when a branch bit was added above, that is, when bit 1, 2048 or 4096 was
        // dirty; otherwise the message LiveData is neither read nor re-registered.
        if ((dirtyFlags & 24576) != 0) {
            MutableLiveData viewModelMessage = null;
            if (viewModel != null) {
                viewModelMessage = viewModel.getConfirmEmail();
            }
            updateLiveDataRegistration(0, viewModelMessage);
            String viewModelMessageGet;
            if (viewModelMessage != null) {
                viewModelMessageGet = (String) viewModelMessage.getValue();
                viewModelMessageText = viewModelMessageGet;
            } else {
                viewModelMessageGet = null;
                viewModelMessageText = null;
            }
            // For a DELETE_ACCOUNT update, bit 16384 is set instead of 8192, so no HTML is parsed
            // here and the parsed value stays null.
            if ((dirtyFlags & 8192) != 0) {
                viewModelMessageHtml = Html.fromHtml(viewModelMessageGet);
            } else {
                viewModelMessageHtml = null;
            }
        } else {
            viewModelMessageText = null;
            viewModelMessageHtml = null;
        }
        // The message is shown as plain text when deleting the account, otherwise rendered as HTML.
        if ((dirtyFlags & 6145) != 0) {
            if (!viewModelIsDeleteAccount) {
                viewModelMessageText = viewModelMessageHtml;
            }
        } else {
            // Leaving the text null here has no effect, because labelText is only written under
            // the same 6145 mask.
            viewModelMessageText = null;
        }
        if ((dirtyFlags & 6400) != 0) {
            // A view is written only when its own mask matches, so a single LiveData change
            // touches a single view. For example, a change to the save-enabled LiveData sets bit
            // 256, which matches only 6400 and leads only to setEnabled.
            this.saveButton.setEnabled(viewModelSubmitEnabledGet);
        }
        if ((dirtyFlags & 4096) != 0) {
            // Listeners are attached only on a full rebind (bit 4096); the same listener objects
            // stay in place across later passes.
            this.saveButton.setOnClickListener(this.mClickCallback);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, this.mCallback1);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneInput, null, null, null, this.mCallback2);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, this.mCallback3);
        }
        if ((dirtyFlags & 6160) != 0) {
            // The visibility is applied to the included layout's root view, so the whole progress
            // bar is shown or hidden.
            this.progressBar.getRoot().setVisibility(viewModelShowLoadingVisibility);
        }
        if ((dirtyFlags & 6176) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textAccountUpdateHeader, viewModelHeaderGet);
        }
        if ((dirtyFlags & 6272) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.errorText, viewModelConfirmHeaderGet);
        }
        if ((dirtyFlags & 6145) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, viewModelMessageText);
        }
        if ((dirtyFlags & 6656) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.infoText, viewModelNewDataGet);
        }
        if ((dirtyFlags & 6208) != 0) {
            // emailInput gets a hint from getConfirmPassword and its text from getFirstInput. The
            // two have separate masks (6208 and 6146), so each refreshes on its own.
            this.emailInput.setHint(viewModelNewDataHintGet);
        }
        if ((dirtyFlags & 6146) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailInput, viewModelCurrentPasswordGet);
        }
        if ((dirtyFlags & 6148) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneInput, viewModelNewPasswordGet);
        }
        if ((dirtyFlags & 7168) != 0) {
            // nameInput works the same way: its hint comes from getCurrentPassword (bit 1024) and
            // its text from getThirdInput (bit 8).
            this.nameInput.setHint(viewModelCurrentPasswordHintGet);
        }
        if ((dirtyFlags & 6152) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameInput, viewModelConfirmPasswordGet);
        }
        // Runs the included binding's pending updates after this binding's own, in the same pass.
        executeBindingsOn(this.progressBar);
    }

    @Override
    public final void onClick(View callbackArg_0, int sourceId) {
        // The view and sourceId are ignored, so any click routed here submits; with no view model
        // it does nothing.
        AccountUpdateViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.submit();
        }
    }

    static {
        // The size 16 matches the array length passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // Root slot 0 contains one include, the view_progress_bar layout, and its binding is
        // placed at index 9.
        sIncludes.setIncludes(0, new String[]{"view_progress_bar"}, new int[]{9}, new int[]{R.layout.view_progress_bar});
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must match the indexes that the private constructor reads from the
        // bindings array.
        sViewsWithIds.put(R.id.toolbarAccountUpdate, 10);
        sViewsWithIds.put(R.id.textAccountUpdateCurrentPasswordHeader, 11);
        sViewsWithIds.put(R.id.textInputLayoutAccountUpdateCurrentPassword, 12);
        sViewsWithIds.put(R.id.buttonAccountUpdateForgottenPassword, 13);
        sViewsWithIds.put(R.id.textInputLayoutAccountUpdateNewData, 14);
        sViewsWithIds.put(R.id.textInputLayoutAccountUpdateConfirmNewData, 15);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so no variable can be assigned through this setter.
        return false;
    }
}
