/*
 * Binds the BACS payment form layout to a BacsViewModel's LiveData. The view tree is mapped once
 * into a 20-slot array, and its indexes give the LoginFormBinding base its typed views; two
 * included layouts become child bindings. Each observed LiveData has a local field id from 0 to 6
 * and a bit in mDirtyFlags. When a value changes, onFieldChange sets that bit, and executeBindings
 * later takes and clears the flags under the lock, re-reads only the flagged values and pushes
 * them into the views. Bit 0x100, set by invalidateAll, refreshes every value and also installs
 * the text watchers and the toolbar title.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LifecycleOwner;

import app.callbacks2.BacsViewModel;
import app.core.results.Result2;
import app.scan.task.TaskRunner;
import app.ui.binding.TextProgressBinding;

import com.dallemex.dallemex.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import listeners.ConfirmPasswordListener;

public final class FragmentBacsPaymentBinding extends LoginFormBinding {

  /**
   * Slot 0, the root, includes toolbar_payment_method and view_progress_bar, whose bindings land
   * at indexes 6 and 7; 20 is the slot count that mapBindings also uses.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Maps ids of views without expressions to indexes 8–19: index 10 becomes the TextView passed
   * first to the base, 12/15/18 the input layouts and 13/16/19 the image views.
   */
  public static final SparseIntArray sViewsWithIds;
  public final ViewModelTextListener mSortCodeWatcher;
  public final ConfirmPasswordListener mAccountNumberWatcher;
  public final TaskRunner mHolderNameWatcher;
  public final ViewModelTextListener mPasswordWatcher;
  /**
   * Pending-update bits are 1 account number, 2 submit-enabled, 4 confirm account number, 8 sort
   * code, 0x10 toolbar, 0x20 loading state, 0x40 holder name and 0x100 full rebind; the -1 start
   * value is replaced by 0x100 when the constructor calls invalidateAll.
   */
  public long mDirtyFlags = -1L;
  public final TextProgressBinding mProgressBarBinding;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(20);
    sIncludes.setIncludes(0, new String[] {
        "toolbar_payment_method", "view_progress_bar"
    }, new int[] {
        6, 7
    }, new int[] {
        R.layout.toolbar_payment_method,
        R.layout.view_progress_bar
    });
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.textBacsSubtitle, 8);
    sViewsWithIds.put(R.id.textBacsPasswordTitle, 9);
    sViewsWithIds.put(R.id.buttonBacsResetPassword, 10);
    sViewsWithIds.put(R.id.textBacsSortCodeTitle, 11);
    sViewsWithIds.put(R.id.layoutBacsSortCode, 12);
    sViewsWithIds.put(R.id.imageBacsSortCodeValid, 13);
    sViewsWithIds.put(R.id.etBacsAccountNumberTitle, 14);
    sViewsWithIds.put(R.id.layoutBacsAccountNumber, 15);
    sViewsWithIds.put(R.id.imageBacsAccountNumberValid, 16);
    sViewsWithIds.put(R.id.etBacsHolderNameTitle, 17);
    sViewsWithIds.put(R.id.layoutBacsHolderName, 18);
    sViewsWithIds.put(R.id.imageBacsHolderNameValid, 19);
  }

  public FragmentBacsPaymentBinding(View root) {
    // mapBindings walks root once and fills the 20-slot array that the private constructor reads
    // by index.
    this(root, ViewDataBinding.mapBindings(null, root, 20, sIncludes, sViewsWithIds));
  }

  private FragmentBacsPaymentBinding(View root, Object[] bindings) {
    // Indexes 1–5 are the views that carry binding expressions, and 6 is the included toolbar
    // binding; each cast must match the layout or construction throws ClassCastException.
    super(null, root, (TextView)bindings[10], (Button)bindings[5], (TextInputEditText)bindings[3], (TextInputEditText)bindings[4], (EditText)bindings[1], (TextInputEditText)bindings[2], (ImageView)bindings[16], (ImageView)bindings[19], (ImageView)bindings[13], (TextInputLayout)bindings[15], (TextInputLayout)bindings[18], (TextInputLayout)bindings[12], (ItemTitleBinding)bindings[6]);
    this.mSortCodeWatcher = new ViewModelTextListener(this, 0);
    this.mAccountNumberWatcher = new ConfirmPasswordListener(this, 6);
    this.mHolderNameWatcher = new TaskRunner(this, 3);
    this.mPasswordWatcher = new ViewModelTextListener(this, 1);
    // These tags held the binding markers that mapBindings used to place the views, so they are
    // cleared only after the array is built.
    super.submitButton.setTag(null);
    super.emailInput.setTag(null);
    super.passwordInput.setTag(null);
    super.confirmInput.setTag(null);
    super.codeInput.setTag(null);
    ((ConstraintLayout)bindings[0]).setTag(null);
    this.mProgressBarBinding = (TextProgressBinding)bindings[7];
    // Registering the included bindings as contained makes this binding their parent for rebind
    // requests.
    if (this.mProgressBarBinding != null)
      setContainedBinding(this.mProgressBarBinding);
    if (super.loginErrors != null)
      setContainedBinding(super.loginErrors);
    setRootTag(root);
    // Leaves only the full-rebind bit set and schedules the first executeBindings.
    invalidateAll();
  }

  @Override
  public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    // Passed on to both included bindings so their LiveData observers follow the same lifecycle as
    // this binding.
    super.setLifecycleOwner(lifecycleOwner);
    super.loginErrors.setLifecycleOwner(lifecycleOwner);
    this.mProgressBarBinding.setLifecycleOwner(lifecycleOwner);
  }

  /**
   * This and the onChange handlers below react only to fieldId 0, the whole-value change a
   * LiveData reports; they OR in their bit under the lock and return true, and any other id
   * returns false.
   */
  public final boolean onChangeToolbar(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x10L;
        return true;
      }
    }
    return false;
  }

  public final boolean onChangeViewModelSortCode(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 8L;
        return true;
      }
    }
    return false;
  }

  public final boolean onChangeViewModelSubmitEnabled(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 2L;
        return true;
      }
    }
    return false;
  }

  public final boolean onChangeViewModelAccountNumber(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 1L;
        return true;
      }
    }
    return false;
  }

  public final boolean onChangeViewModelPaymentState(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x20L;
        return true;
      }
    }
    return false;
  }

  public final boolean onChangeViewModelPassword(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 4L;
        return true;
      }
    }
    return false;
  }

  /**
   * Snapshots and clears mDirtyFlags under the lock, so a change that arrives during the run sets
   * fresh bits for the next pass.
   */
  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    // With a null view model every lookup yields null, which drops the observer registration and
    // leads to null text, a disabled button and a hidden progress bar.
    BacsViewModel viewModel = this.viewModel;
    boolean submitEnabled = false;
    String accountNumber;
    String password;
    String sortCode;
    Result2 paymentState;
    String holderName;
    // 0x1ef covers every value bit and 0x100 but not the toolbar bit 0x10. Example: after
    // invalidateAll the flags are 0x100, which every inner mask contains, so all six values are
    // re-read.
    if ((dirtyFlags & 0x1efL) != 0L) {
      if ((dirtyFlags & 0x181L) != 0L) {
        androidx.lifecycle.MutableLiveData accountNumberData = viewModel != null ? viewModel.getAccountNumber() : null;
        // Registering under local id 0 sends this LiveData's changes to case 0 of onFieldChange;
        // registering null removes the previous source.
        updateLiveDataRegistration(0, accountNumberData);
        accountNumber = accountNumberData != null ? (String) accountNumberData.getValue() : null;
      } else {
        accountNumber = null;
      }
      if ((dirtyFlags & 0x182L) != 0L) {
        androidx.lifecycle.MutableLiveData submitEnabledData = viewModel != null ? viewModel.getFormValid() : null;
        updateLiveDataRegistration(1, submitEnabledData);
        // safeUnbox turns a missing Boolean into false, so the button stays disabled until the
        // value is true.
        submitEnabled = safeUnbox(submitEnabledData != null ? (Boolean) submitEnabledData.getValue() : null);
      }
      if ((dirtyFlags & 0x184L) != 0L) {
        // The confirm-account-number value is kept in the local named password and is written to
        // codeInput.
        androidx.lifecycle.MutableLiveData passwordData = viewModel != null ? viewModel.getConfirmAccountNumber() : null;
        updateLiveDataRegistration(2, passwordData);
        password = passwordData != null ? (String) passwordData.getValue() : null;
      } else {
        password = null;
      }
      if ((dirtyFlags & 0x188L) != 0L) {
        androidx.lifecycle.MutableLiveData sortCodeData = viewModel != null ? viewModel.getSortCode() : null;
        updateLiveDataRegistration(3, sortCodeData);
        sortCode = sortCodeData != null ? (String) sortCodeData.getValue() : null;
      } else {
        sortCode = null;
      }
      if ((dirtyFlags & 0x1a0L) != 0L) {
        androidx.lifecycle.MutableLiveData paymentStateData = viewModel != null ? viewModel.getLoadingState() : null;
        updateLiveDataRegistration(5, paymentStateData);
        paymentState = paymentStateData != null ? (Result2) paymentStateData.getValue() : null;
      } else {
        paymentState = null;
      }
      if ((dirtyFlags & 0x1c0L) != 0L) {
        androidx.lifecycle.MutableLiveData holderNameData = viewModel != null ? viewModel.getHolderName() : null;
        updateLiveDataRegistration(6, holderNameData);
        holderName = holderNameData != null ? (String) holderNameData.getValue() : null;
      } else {
        holderName = null;
      }
    } else {
      holderName = null;
      accountNumber = null;
      password = null;
      sortCode = null;
      paymentState = null;
    }
    if ((dirtyFlags & 0x182L) != 0L) {
      super.submitButton.setEnabled(submitEnabled);
    }
    if ((dirtyFlags & 0x188L) != 0L) {
      // The sort code goes into the base's emailInput. The other fields are reused the same way:
      // account number in passwordInput, holder name in confirmInput and confirm number in
      // codeInput.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(super.emailInput, sortCode);
    }
    // Text watchers and the toolbar title are only bound on a full rebind.
    if ((dirtyFlags & 0x100L) != 0L) {
      // Each watcher is passed as the text-attribute-changed listener, so edits made in the field
      // are reported back through it; the before, on and after callbacks are null.
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(super.emailInput, null, null, null, this.mSortCodeWatcher);
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(super.passwordInput, null, null, null, this.mAccountNumberWatcher);
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(super.confirmInput, null, null, null, this.mHolderNameWatcher);
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(super.codeInput, null, null, null, this.mPasswordWatcher);
      super.loginErrors.setTitle(this.getRoot().getResources().getString(R.string.bacs_title));
    }
    if ((dirtyFlags & 0x181L) != 0L) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(super.passwordInput, accountNumber);
    }
    if ((dirtyFlags & 0x1c0L) != 0L) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(super.confirmInput, holderName);
    }
    if ((dirtyFlags & 0x184L) != 0L) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(super.codeInput, password);
    }
    if ((dirtyFlags & 0x1a0L) != 0L) {
      // Any state other than a LoadingState, null included, hides the progress bar.
      this.mProgressBarBinding.getRoot().setVisibility(paymentState instanceof app.core.results.LoadingState ? View.VISIBLE : View.GONE);
    }
    // The included bindings run their own pending updates after this binding's views are set.
    executeBindingsOn(super.loginErrors);
    executeBindingsOn(this.mProgressBarBinding);
  }

  /**
   * True while this binding or either included binding has unapplied changes; the own flags are
   * read under the same lock the handlers use.
   */
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
    } 
    if (super.loginErrors.hasPendingBindings())
      return true; 
    if (this.mProgressBarBinding.hasPendingBindings())
      return true; 
    return false;
  }

  /**
   * Assigning instead of OR-ing replaces pending bits with 0x100, which every update mask in
   * executeBindings includes, so no change is lost.
   */
  @Override
  public final void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 256L;
    } 
    super.loginErrors.invalidateAll();
    this.mProgressBarBinding.invalidateAll();
    requestRebind();
  }

  /**
   * Routes a change by the local id it was registered with: 0 account number, 1 submit-enabled, 2
   * confirm number, 3 sort code, 4 toolbar, 5 loading state, 6 holder name; any other id reports
   * no change.
   */
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    boolean changed = false;
    switch (localFieldId) {
      case 0:
        return onChangeViewModelAccountNumber(fieldId);
      case 1:
        return onChangeViewModelSubmitEnabled(fieldId);
      case 2:
        return onChangeViewModelPassword(fieldId);
      case 3:
        return onChangeViewModelSortCode(fieldId);
      case 4:
        return onChangeToolbar(fieldId);
      case 5:
        return onChangeViewModelPaymentState(fieldId);
      case 6:
        if (fieldId == 0) {
          synchronized (this) {
            this.mDirtyFlags |= 0x40L;
            changed = true;
          }
        }
        return changed;
      default:
        return false;
    } 
  }

  /**
   * Reports every variable id as unhandled; executeBindings reads the inherited viewModel field
   * instead.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
