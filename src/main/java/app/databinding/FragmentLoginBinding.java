/*
 * Binds the login screen layout to a LoginViewModel. The view tree is mapped once into a 14-slot
 * array, whose indexes give the LoginContentBinding base its typed views, and the included
 * progress bar becomes a child binding. Four LiveData sources (login-enabled, email, login state
 * and password) each have a local field id from 0 to 3 and a dirty bit. onFieldChange sets the
 * bit, and executeBindings later uses the bits to re-read and apply only what changed.
 * invalidateAll sets 0x20, which refreshes everything and installs the two text watchers.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LifecycleOwner;

import app.core.results.LoadingState;
import app.core.results.Result2;
import app.scan.task.TaskRunner;
import app.ui.binding.TextProgressBinding;

import com.dallemex.dallemex.R;
import com.dallemex.dallemex.presentation.auth.login.LoginViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentLoginBinding extends LoginContentBinding {

  /**
   * Root slot 0 includes view_progress_bar, whose binding lands at index 4 of the 14-slot array.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Ids of views without expressions map to indexes 5–13; the base receives 6 as the close
   * ImageView, 13 as a TextView, 10 and 12 as input layouts and 7 as the ScrollView.
   */
  public static final SparseIntArray sViewsWithIds;

  public final TaskRunner mEmailWatcher;

  public final TextChangeListener mPasswordWatcher;

  /**
   * Pending-update bits are 1 login-enabled, 2 email, 4 login state, 8 password and 0x20 full
   * rebind; the -1 start value is replaced when the constructor calls invalidateAll.
   */
  public long mDirtyFlags = -1L;

  public final TextProgressBinding mProgressBarBinding;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(14);
    sIncludes.setIncludes(0, new String[] {
        "view_progress_bar"
    }, new int[] {
        4
    }, new int[] {
        R.layout.view_progress_bar
    });
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbarLogin, 5);
    sViewsWithIds.put(R.id.buttonLoginClose, 6);
    sViewsWithIds.put(R.id.svLogin, 7);
    sViewsWithIds.put(R.id.textLoginTitle, 8);
    sViewsWithIds.put(R.id.textLoginEmail, 9);
    sViewsWithIds.put(R.id.layoutLoginEmail, 10);
    sViewsWithIds.put(R.id.textLoginPassword, 11);
    sViewsWithIds.put(R.id.layoutLoginPassword, 12);
    sViewsWithIds.put(R.id.buttonLoginForgottenPassword, 13);
  }

  public FragmentLoginBinding(View root) {
    this(root, ViewDataBinding.mapBindings(null, root, 14, sIncludes, sViewsWithIds));
  }

  private FragmentLoginBinding(View root, Object[] bindings) {
    // Indexes 1–3 are the email field, the password field and the submit button, the views that
    // carry binding expressions.
    super(null, root, (Button)bindings[3], (ImageView)bindings[6], (TextView)bindings[13], (TextInputEditText)bindings[1], (TextInputEditText)bindings[2], (TextInputLayout)bindings[10], (TextInputLayout)bindings[12], (ScrollView)bindings[7]);
    this.mEmailWatcher = new TaskRunner(this, 5);
    this.mPasswordWatcher = new TextChangeListener(this, 2);
    super.submitButton.setTag(null);
    super.emailInput.setTag(null);
    super.passwordInput.setTag(null);
    ((FrameLayout)bindings[0]).setTag(null);
    this.mProgressBarBinding = (TextProgressBinding)bindings[4];
    if (this.mProgressBarBinding != null)
      setContainedBinding(this.mProgressBarBinding);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The progress bar is the only included binding here, so it alone gets the owner passed on.
    this.mProgressBarBinding.setLifecycleOwner(lifecycleOwner);
  }

  /**
   * Each handler sets its bit only for fieldId 0 and returns true so that a rebind is scheduled.
   */
  public final boolean onChangeViewModelEmail(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 2L;
        return true;
      }
    }
    return false;
  }

  public final boolean onChangeViewModelLoginEnabled(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 1L;
        return true;
      }
    }
    return false;
  }

  public final boolean onChangeViewModelLoginState(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 4L;
        return true;
      }
    }
    return false;
  }

  /**
   * Flags are snapshotted and cleared under the lock. Each inner mask pairs one value bit with
   * 0x20, so a full rebind re-reads all four values.
   */
  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    LoginViewModel viewModel = this.viewModel;
    int progressVisibility;
    boolean loginEnabled;
    String password;
    String email;
    if ((dirtyFlags & 0x3fL) != 0L) {
      if ((dirtyFlags & 0x31L) != 0L) {
        androidx.lifecycle.LiveData loginEnabledData = viewModel != null ? viewModel.getCanLogin() : null;
        updateLiveDataRegistration(0, loginEnabledData);
        // A null or missing Boolean unboxes to false, which keeps the submit button disabled.
        loginEnabled = safeUnbox(loginEnabledData != null ? (Boolean) loginEnabledData.getValue() : null);
      } else {
        loginEnabled = false;
      }
      if ((dirtyFlags & 0x32L) != 0L) {
        androidx.lifecycle.MutableLiveData emailData = viewModel != null ? viewModel.getEmail() : null;
        updateLiveDataRegistration(1, emailData);
        email = emailData != null ? (String) emailData.getValue() : null;
      } else {
        email = null;
      }
      // Example: after invalidateAll the flags are 0x20, so this is non-zero; with no view model
      // the state is null, not a LoadingState, and the bar is hidden.
      long loginStateFlags = dirtyFlags & 0x34L;
      if (loginStateFlags != 0L) {
        androidx.lifecycle.MutableLiveData loginStateData = viewModel != null ? viewModel.getState() : null;
        updateLiveDataRegistration(2, loginStateData);
        boolean loading = (loginStateData != null ? (Result2) loginStateData.getValue() : null) instanceof LoadingState;
        if (loginStateFlags != 0L) {
          dirtyFlags |= loading ? 128L : 64L;
        }
        // The progress bar is only shown while the login is loading.
        if (!loading) {
          progressVisibility = View.GONE;
        } else {
          progressVisibility = View.VISIBLE;
        }
      } else {
        // This default is not applied, because the visibility is set only when the 0x34 mask
        // matches, which is exactly when it was computed above.
        progressVisibility = View.VISIBLE;
      }
      if ((dirtyFlags & 0x38L) != 0L) {
        androidx.lifecycle.MutableLiveData passwordData = viewModel != null ? viewModel.getPassword() : null;
        updateLiveDataRegistration(3, passwordData);
        password = passwordData != null ? (String) passwordData.getValue() : null;
      } else {
        password = null;
      }
    } else {
      progressVisibility = View.VISIBLE;
      password = null;
      loginEnabled = false;
      email = null;
    }
    if ((dirtyFlags & 0x31L) != 0L) {
      super.submitButton.setEnabled(loginEnabled);
    }
    if ((dirtyFlags & 0x32L) != 0L) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(super.emailInput, email);
    }
    // Text watchers are only bound on a full rebind.
    if ((dirtyFlags & 0x20L) != 0L) {
      // The watchers are passed as text-attribute-changed listeners, so edits typed into either
      // field are reported back through them.
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(super.emailInput, null, null, null, this.mEmailWatcher);
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(super.passwordInput, null, null, null, this.mPasswordWatcher);
    }
    if ((dirtyFlags & 0x38L) != 0L) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(super.passwordInput, password);
    }
    if ((dirtyFlags & 0x34L) != 0L) {
      this.mProgressBarBinding.getRoot().setVisibility(progressVisibility);
    }
    // The progress bar binding runs its own pending updates after this binding's views are set.
    executeBindingsOn(this.mProgressBarBinding);
  }

  /**
   * True while this binding or the included progress bar has unapplied changes.
   */
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
    } 
    if (this.mProgressBarBinding.hasPendingBindings())
      return true; 
    return false;
  }

  /**
   * Replaces pending bits with 0x20, which every inner mask in executeBindings includes, then
   * invalidates the child and schedules a rebind.
   */
  @Override
  public final void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 32L;
    } 
    this.mProgressBarBinding.invalidateAll();
    requestRebind();
  }

  /**
   * Local ids match the registrations in executeBindings: 0 login-enabled, 1 email, 2 state and 3
   * password, which is handled inline by setting bit 8 only for fieldId 0.
   */
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeViewModelLoginEnabled(fieldId);
      case 1:
        return onChangeViewModelEmail(fieldId);
      case 2:
        return onChangeViewModelLoginState(fieldId);
      case 3:
        boolean changed = true;
        if (fieldId == 0) {
          synchronized (this) {
            this.mDirtyFlags |= 8L;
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
   * No variable is accepted here; executeBindings reads the inherited viewModel field instead.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
