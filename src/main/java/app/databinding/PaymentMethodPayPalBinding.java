package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.callbacks.BindingCallback;
import app.handlers.BindingHandler;
import app.paypal.ui.PayPalViewModel;
import app.core.results.LoadingState;
import app.core.results.Result2;
import app.ui.binding.TextProgressBinding;

import com.dallemex.dallemex.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binds the PayPal credentials form to PayPalViewModel in two directions. Five LiveData values are
 * watched through updateLiveDataRegistration, in slots 0 to 3 and slot 5. Each change reaches
 * onFieldChange, which sets one dirty bit and schedules a rebind. executeBindings then rereads
 * only the LiveData whose bit is set and writes the matching view: valid-input state on
 * clearButton, three text fields, and the progress bar while the result is LoadingState. Text
 * watchers attached in the first pass send typing back into the view model. The included toolbar
 * and progress bar are child bindings: invalidation, lifecycle owner and execution are passed on
 * to them.
 */
public final class PaymentMethodPayPalBinding extends SearchBarBinding {
    /**
     * 14 slots. Root slot 0 includes the payment toolbar at slot 5 and the progress bar layout at
     * slot 6.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(14);
    public static final SparseIntArray viewsWithIds;

    /**
     * Attached to queryEdit in the 0x80 pass, as the listener that runs when its text changes.
     */
    public final BindingCallback titleCallback = new BindingCallback(this, 7);

    /**
     * Attached to searchInput in the 0x80 pass, as the listener that runs when its text changes.
     */
    public final BindingHandler subtitleCallback = new BindingHandler(this, 6);

    /**
     * The number given to TextChangeListener selects its branch. Branch 3 copies filterInput's
     * text back into firstInput, the same field executeBindings writes onto filterInput.
     */
    public final TextChangeListener emailCallback = new TextChangeListener(this, 3);

    /**
     * Replaced by 0x80 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;

    @androidx.annotation.NonNull
    public final TextProgressBinding progressBarBinding;

    static {
        includedLayouts.setIncludes(0, new String[] {"toolbar_payment_method", "view_progress_bar"}, new int[] {5, 6},
                new int[] {R.layout.toolbar_payment_method, R.layout.view_progress_bar});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.textPayPalSubtitle, 7);
        viewsWithIds.put(R.id.textPayPalPasswordTitle, 8);
        viewsWithIds.put(R.id.buttonPayPalResetPassword, 9);
        viewsWithIds.put(R.id.textPayPalEmailTitle, 10);
        viewsWithIds.put(R.id.layoutPayPalEmail, 11);
        viewsWithIds.put(R.id.etPayPalConfirmEmailTitle, 12);
        viewsWithIds.put(R.id.layoutPayPalConfirmEmail, 13);
    }

    public PaymentMethodPayPalBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 14, includedLayouts, viewsWithIds));
    }

    private PaymentMethodPayPalBinding(View view, Object[] bindings) {
        // bindings[5] is the included toolbar binding. bindings[6], the progress bar, is read
        // separately below because the superclass does not take it.
        super(null, view, (TextView) bindings[9], (Button) bindings[4], (TextInputEditText) bindings[3],
                (TextInputEditText) bindings[2], (EditText) bindings[1], (TextInputLayout) bindings[13],
                (TextInputLayout) bindings[11], (ItemTitleBinding) bindings[5]);
        // Clears the tags used by mapBindings to find the bound views.
        this.clearButton.setTag(null);
        this.queryEdit.setTag(null);
        this.searchInput.setTag(null);
        this.filterInput.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // setContainedBinding links a child to this binding so the child follows this binding's
        // pending and lifecycle state. Each child is linked only if its include was found.
        this.progressBarBinding = (TextProgressBinding) bindings[6];
        if (this.progressBarBinding != null) {
            setContainedBinding(this.progressBarBinding);
        }
        if (this.itemBinding != null) {
            setContainedBinding(this.itemBinding);
        }
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passes the owner on to both children, so their LiveData observers follow the same
        // lifecycle as this form's.
        super.setLifecycleOwner(lifecycleOwner);
        this.itemBinding.setLifecycleOwner(lifecycleOwner);
        this.progressBarBinding.setLifecycleOwner(lifecycleOwner);
    }

    public final boolean onChangeToolbar(int fieldId) {
        // Each onChange method accepts only field id 0, which the library uses for a LiveData
        // value change, and then sets that LiveData's bit. Any other id is ignored and reported as
        // unhandled.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeViewModelSecondInput(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeViewModelPassword(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeViewModelIsValidInput(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeViewModelResult(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        PayPalViewModel viewModel = this.viewModel;
        boolean validInput = false;
        Result2 resultValue;
        String firstInputValue;
        String passwordValue;
        String secondInputValue;
        // 0xef covers every bit except 0x10. A change reported only by the toolbar therefore skips
        // all LiveData reads, and only the child bindings run at the end.
        if ((0xefL & dirtyFlags) != 0L) {
            // Each mask joins one LiveData's own bit with 0x40 and 0x80, so invalidateAll rereads
            // every value. Example: isValidInput changing sets 0x1, and 0x1 & 0xc1 is not 0, so
            // only this read runs.
            if ((dirtyFlags & 0xc1L) != 0L) {
                MutableLiveData isValidInput;
                if (viewModel != null) {
                    // read viewModel.isValidInput
                    isValidInput = viewModel.isValidInput();
                } else {
                    isValidInput = null;
                }
                // Registers slot 0 on the current LiveData, or drops the old observer when it is
                // null. Later changes to this LiveData come back as onFieldChange(0, ...).
                updateLiveDataRegistration(0, isValidInput);
                // safeUnbox turns a null value into false, so the button stays disabled until the
                // view model posts true.
                validInput = safeUnbox(isValidInput != null ? (Boolean) isValidInput.getValue() : null);
            }
            if ((dirtyFlags & 0xc2L) != 0L) {
                MutableLiveData secondInput;
                if (viewModel != null) {
                    // read viewModel.firstInput, the password shown in queryEdit
                    secondInput = viewModel.getFirstInput();
                } else {
                    secondInput = null;
                }
                // Slot 1 pairs with case 1 in onFieldChange, which sets 0x2, the same bit that
                // guards the queryEdit write.
                updateLiveDataRegistration(1, secondInput);
                if (secondInput != null) {
                    secondInputValue = (String) secondInput.getValue();
                } else {
                    secondInputValue = null;
                }
            } else {
                secondInputValue = null;
            }
            if ((dirtyFlags & 0xc4L) != 0L) {
                MutableLiveData resultLiveData;
                if (viewModel != null) {
                    // read viewModel.resultLiveData
                    resultLiveData = viewModel.getResultLiveData();
                } else {
                    resultLiveData = null;
                }
                // Slot 2 pairs with case 2 in onFieldChange, which sets 0x4. That bit drives the
                // progress bar below.
                updateLiveDataRegistration(2, resultLiveData);
                if (resultLiveData != null) {
                    resultValue = (Result2) resultLiveData.getValue();
                } else {
                    resultValue = null;
                }
            } else {
                resultValue = null;
            }
            if ((dirtyFlags & 0xc8L) != 0L) {
                MutableLiveData password;
                if (viewModel != null) {
                    // read viewModel.expectedInput, the repeated e-mail shown in searchInput
                    password = viewModel.getExpectedInput();
                } else {
                    password = null;
                }
                // Slot 3 pairs with case 3 in onFieldChange, which sets 0x8. That bit guards the
                // searchInput write.
                updateLiveDataRegistration(3, password);
                if (password != null) {
                    passwordValue = (String) password.getValue();
                } else {
                    passwordValue = null;
                }
            } else {
                passwordValue = null;
            }
            if ((dirtyFlags & 0xe0L) != 0L) {
                MutableLiveData firstInput;
                if (viewModel != null) {
                    // read viewModel.secondInput, the e-mail shown in filterInput
                    firstInput = viewModel.getSecondInput();
                } else {
                    firstInput = null;
                }
                // Slot 5 pairs with case 5 in onFieldChange, which sets 0x20. That bit guards the
                // filterInput write, and emailCallback writes the same LiveData back.
                updateLiveDataRegistration(5, firstInput);
                if (firstInput != null) {
                    firstInputValue = (String) firstInput.getValue();
                } else {
                    firstInputValue = null;
                }
            } else {
                firstInputValue = null;
            }
        } else {
            passwordValue = null;
            firstInputValue = null;
            resultValue = null;
            secondInputValue = null;
        }
        // View writes use the same masks as the reads. A value is pushed only in the pass that
        // read it, so a null from the else branches never reaches a view.
        if ((dirtyFlags & 0xc1L) != 0L) {
            this.clearButton.setEnabled(validInput);
        }
        if ((dirtyFlags & 0xc2L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.queryEdit, secondInputValue);
        }
        // 0x80 is only set by invalidateAll(): one-time setup of listeners and the toolbar title
        if ((0x80L & dirtyFlags) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.queryEdit, null, null, null, titleCallback);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchInput, null, null, null, subtitleCallback);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.filterInput, null, null, null, emailCallback);
            // The title is read from resources here and handed to the toolbar child. The toolbar
            // shows it when executeBindingsOn runs it below.
            this.itemBinding.setTitle(this.getRoot().getResources().getString(R.string.paypal_title));
        }
        if ((dirtyFlags & 0xc8L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchInput, passwordValue);
        }
        if ((0xe0L & dirtyFlags) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.filterInput, firstInputValue);
        }
        if ((dirtyFlags & 0xc4L) != 0L) {
            // Only a LoadingState result shows the bar. Null, or any other result, hides it.
            this.progressBarBinding.getRoot().setVisibility(resultValue instanceof LoadingState ? View.VISIBLE : View.GONE);
        }
        // Children run after this binding has written its own views, in the same pass.
        executeBindingsOn(this.itemBinding);
        executeBindingsOn(this.progressBarBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        // Pending work in either child also counts, so a caller that waits for bindings covers the
        // included layouts too.
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.itemBinding.hasPendingBindings()) {
            return true;
        }
        if (this.progressBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with bit 0x80, which falls inside every mask. The next pass
            // rereads everything and attaches the text watchers.
            mDirtyFlags = 0x80L;
        }
        // Both children are invalidated as well, so they redraw in the same pass.
        this.itemBinding.invalidateAll();
        this.progressBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration, or 4 for the
        // toolbar. Each case passes the change to that slot's handler.
        switch (localFieldId) {
            case 0:
                MutableLiveData isValidInput = (MutableLiveData) object;
                return onChangeViewModelIsValidInput(fieldId);
            case 1:
                MutableLiveData secondInput = (MutableLiveData) object;
                return onChangeViewModelSecondInput(fieldId);
            case 2:
                LiveData resultLiveData = (LiveData) object;
                return onChangeViewModelResult(fieldId);
            case 3:
                MutableLiveData password = (MutableLiveData) object;
                return onChangeViewModelPassword(fieldId);
            case 4:
                ItemTitleBinding toolbar = (ItemTitleBinding) object;
                return onChangeToolbar(fieldId);
            case 5:
                MutableLiveData firstInput = (MutableLiveData) object;
                boolean changed = true;
                if (fieldId == 0) {
                    synchronized (this) {
                        // Bit 0x20 falls inside only the 0xe0 mask, so a change here rewrites
                        // filterInput alone.
                        mDirtyFlags |= 0x20L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false: the view model is not set through this generic path.
        return false;
    }
}
