/*
 * Binds a retailer settings screen to NormeNoViewModel's LiveData, and carries the user's edits
 * back through listeners. Each observed LiveData owns one bit of mDirtyFlags. onFieldChange sets
 * that bit, and executeBindings snapshots and clears the bits under the lock, reads only the
 * values whose bits are set and writes them into the inputs, checkbox, save button and view
 * visibility. The included progress layout is a nested binding, and invalidation, lifecycle,
 * pending checks and execution are each forwarded to it. The constructor maps the view slots
 * first, then init clears the tags and calls invalidateAll, so the first pass binds everything,
 * listeners included.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LifecycleOwner
import app.core.results.LoadingState
import listeners.ConfirmPasswordListener
import androidx.databinding.ViewDataBinding
import app.ui.binding.TextProgressBinding
import com.dallemex.dallemex.R
import com.dallemex.dallemex.presentation.account.settings.retailer.NormeNoViewModel
import com.dallemex.domain.models.RetailerConfiguration
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * Hands the superclass views cast from the slot array; slot numbers come from layout tags and
 * VIEWS_WITH_IDS, and slot 11 holds the included progress binding.
 */
class NormeNoFragmentBinding private constructor(root: View, bindings: Array<Any?>) :
  NormeNoBinding3(null, root, bindings[10] as Button, bindings[13] as FloatingActionButton, bindings[9] as CheckBox, bindings[5] as TextInputEditText, bindings[3] as TextInputEditText, bindings[8] as TextInputEditText, bindings[4] as TextInputEditText, bindings[0] as FrameLayout, bindings[25] as TextInputLayout, bindings[21] as TextInputLayout, bindings[14] as LinearLayout, bindings[7] as TextInputLayout, bindings[23] as TextInputLayout, bindings[2] as TextView, bindings[6] as TextView, bindings[26] as TextView, bindings[15] as Toolbar, bindings[12] as WebView) {
  val progressBarBinding: TextProgressBinding
  val retailerNameText: TextView
  /**
   * Listener instances are created once per binding, but they are attached only in a pass where
   * bit 0x200 is set.
   */
  val emailTextListener: RetailerCheckListener = RetailerCheckListener(this, 0)
  val passwordTextListener: RetailerTextListener = RetailerTextListener(this, 0)
  val clickListener: ConfirmPasswordListener = ConfirmPasswordListener(this, 10)
  val confirmPasswordTextListener: RetailerCheckListener = RetailerCheckListener(this, 1)
  val retailerTextListener: RetailerTextListener = RetailerTextListener(this, 1)
  /**
   * Guarded by synchronized(this): bits 0x1 to 0x80 match LiveData registrations 0 to 7, and 0x200
   * means a full rebind; the initial -1 is replaced when init calls invalidateAll.
   */
  var mDirtyFlags: Long = -1L

  /**
   * mapBindings walks the views under root into 27 slots using INCLUDES and VIEWS_WITH_IDS; the
   * private constructor then casts those slots.
   */
  constructor(root: View) : this(root, ViewDataBinding.mapBindings(null, root, 27, INCLUDES, VIEWS_WITH_IDS))

  /**
   * Clearing each tag removes the markers mapBindings used; setContainedBinding links the progress
   * binding to this one, and invalidateAll must come last so every field above exists before the
   * first rebind is requested.
   */
  init {
    this.saveButton.setTag(null)
    this.checkBox.setTag(null)
    this.nameInput.setTag(null)
    this.emailInput.setTag(null)
    this.accountInput.setTag(null)
    this.phoneInput.setTag(null)
    this.progressContainer.setTag(null)
    this.layoutFourth.setTag(null)
    this.progressBarBinding = bindings[11] as TextProgressBinding
    setContainedBinding(this.progressBarBinding)
    this.retailerNameText = bindings[1] as TextView
    this.retailerNameText.setTag(null)
    this.titleView.setTag(null)
    this.messageView.setTag(null)
    this.setRootTag(root)
    this.invalidateAll()
  }

  /**
   * Replaces the flags with 0x200 rather than ORing, and every mask in executeBindings includes
   * 0x200, so the next pass reads every value and attaches the listeners; the nested binding is
   * invalidated too before requestRebind schedules the pass.
   */
  override fun invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 512L
    }
    progressBarBinding.invalidateAll()
    requestRebind()
  }

  /**
   * Forwarding keeps the included layout's LiveData observing under the same owner as this
   * binding.
   */
  override fun setLifecycleOwner(owner: LifecycleOwner?) {
    super.setLifecycleOwner(owner)
    progressBarBinding.setLifecycleOwner(owner)
  }

  /**
   * Reports pending work if any own bit is set or the nested progress binding has some; the lock
   * covers only the read of mDirtyFlags.
   */
  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if (mDirtyFlags != 0L) {
        return true
      }
    }
    if (progressBarBinding.hasPendingBindings()) {
      return true
    }
    return false
  }

  /**
   * Maps registration n to bit 1 shl n and returns whether a rebind is needed; only fieldId 0
   * counts, and any other fieldId, or an id above 7, marks nothing and returns false. Example: id
   * 7 with fieldId 0 ORs in 0x80, so the next pass re-reads only nickname.
   */
  override fun onFieldChange(
    localFieldId: Int, `object`: Any?, fieldId: Int,
  ): Boolean = when (localFieldId) {
    0 -> onChangeViewModelRetailerName(fieldId)
    1 -> onChangeViewModelEmail(fieldId)
    2 -> onChangeViewModelPassword(fieldId)
    3 -> onChangeViewModelDescription(fieldId)
    4 -> onChangeViewModelTermsAccepted(fieldId)
    5 -> onChangeViewModelPasswordConfirm(fieldId)
    6 -> onChangeViewModelLoading(fieldId)
    7 -> {
      var changed = false
      if (fieldId == 0) {
        synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x80L
          changed = true
        }
      }
      changed
    }
    else -> false
  }

  /**
   * ORing under the lock keeps a bit set here from being lost against executeBindings, which takes
   * and clears the flags under the same lock.
   */
  fun onChangeViewModelTermsAccepted(fieldId: Int): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x10L
        }
        return true
      }
    }
    return false
  }

  /**
   * Bit 0x2 gates the email read and emailInput's text.
   */
  fun onChangeViewModelEmail(fieldId: Int): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
          mDirtyFlags = mDirtyFlags or 2L
        }
        return true
      }
    }
    return false
  }

  /**
   * Bit 0x1 gates the skipValidation read under registration 0 and the visibility of three views.
   */
  fun onChangeViewModelRetailerName(fieldId: Int): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
          mDirtyFlags = mDirtyFlags or 1L
        }
        return true
      }
    }
    return false
  }

  /**
   * Bit 0x20 gates the saveEnabled read and the save button's enabled state.
   */
  fun onChangeViewModelPasswordConfirm(fieldId: Int): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x20L
        }
        return true
      }
    }
    return false
  }

  /**
   * Bit 0x40 gates the second skipValidation registration and the checkbox state.
   */
  fun onChangeViewModelLoading(fieldId: Int): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x40L
        }
        return true
      }
    }
    return false
  }

  /**
   * Bit 0x4 gates the password read and phoneInput's text.
   */
  fun onChangeViewModelPassword(fieldId: Int): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
          mDirtyFlags = mDirtyFlags or 4L
        }
        return true
      }
    }
    return false
  }

  /**
   * Bit 0x8 gates the saveResult read and the progress layout's visibility.
   */
  fun onChangeViewModelDescription(fieldId: Int): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
          mDirtyFlags = mDirtyFlags or 8L
        }
        return true
      }
    }
    return false
  }

  /**
   * Takes and clears the flags in one locked step, so bits set during the pass schedule another
   * pass instead of vanishing. Each value is read and applied under the same mask, so a local left
   * at its default is never written to a view. Example: with only 0x2 dirty, just the 0x302 blocks
   * run and only emailInput's text changes.
   */
  override fun executeBindings() {
    var dirtyFlags: Long
    synchronized(this) {
      dirtyFlags = mDirtyFlags
      mDirtyFlags = 0L
    }
    // With a null viewModel every read yields null or false, and updateLiveDataRegistration with
    // null drops the observer held in that slot.
    val viewModel: NormeNoViewModel? = this.viewModel
    var viewModelDescriptionGetValue: String? = null
    var viewModelRetailerName: String? = null
    var viewModelLoadingGetValue = false
    var viewModelTermsAcceptedGetValue = false
    var viewModelResultValueViewVISIBLEViewGONE = 0
    var viewModelAccountGetValue: String? = null
    var viewModelEmailGetValue: String? = null
    var viewModelNameGetValue: String? = null
    var viewModelPasswordGetValue: String? = null
    var viewModelShowFormViewVISIBLEViewGONE = 0
    // Bit 0x200 alone matches every mask below, so a full rebind re-reads all values.
    if (dirtyFlags and 0x3ffL != 0L) {
      if (dirtyFlags and 0x301L != 0L) {
        val viewModelShowForm = viewModel?.skipValidation
        this.updateLiveDataRegistration(0, viewModelShowForm)
        // safeUnbox turns a null Boolean into false, so a missing value leaves the three views
        // VISIBLE.
        val viewModelShowFormGetValue = ViewDataBinding.safeUnbox(viewModelShowForm?.value)
        if (dirtyFlags and 0x301L != 0L) {
          // These bits are outside the 0x3ff range and are not read again
          dirtyFlags = dirtyFlags or (if (viewModelShowFormGetValue) 2048L else 1024L)
        }
        viewModelShowFormViewVISIBLEViewGONE = if (viewModelShowFormGetValue) {
          View.GONE
        } else {
          View.VISIBLE
        }
      }
      // retailer and descriptionText are plain properties with no observer, so they refresh only
      // when 0x100 or 0x200 is set.
      if (dirtyFlags and 0x300L != 0L) {
        var configuration: RetailerConfiguration? = null
        if (viewModel != null) {
          configuration = viewModel.retailer
          viewModelDescriptionGetValue = viewModel.descriptionText
        }
        viewModelRetailerName = configuration?.retailerName
      }
      if (dirtyFlags and 0x302L != 0L) {
        val viewModelEmail = viewModel?.email
        this.updateLiveDataRegistration(1, viewModelEmail)
        viewModelEmailGetValue = viewModelEmail?.value
      }
      if (dirtyFlags and 0x304L != 0L) {
        val viewModelPassword = viewModel?.password
        this.updateLiveDataRegistration(2, viewModelPassword)
        viewModelPasswordGetValue = viewModelPassword?.value
      }
      if (dirtyFlags and 0x308L != 0L) {
        val viewModelResult = viewModel?.saveResult
        this.updateLiveDataRegistration(3, viewModelResult)
        // The type decides: only a LoadingState value makes the progress layout VISIBLE, while
        // null or any other result hides it.
        val viewModelResultIsLoading = viewModelResult?.value is LoadingState<*>
        if (dirtyFlags and 0x308L != 0L) {
          dirtyFlags = dirtyFlags or (if (viewModelResultIsLoading) 8192L else 4096L)
        }
        viewModelResultValueViewVISIBLEViewGONE = if (viewModelResultIsLoading) {
          View.VISIBLE
        } else {
          View.GONE
        }
      }
      if (dirtyFlags and 0x310L != 0L) {
        val viewModelName = viewModel?.confirmPassword
        this.updateLiveDataRegistration(4, viewModelName)
        viewModelNameGetValue = viewModelName?.value
      }
      if (dirtyFlags and 0x320L != 0L) {
        val viewModelLoading = viewModel?.saveEnabled
        this.updateLiveDataRegistration(5, viewModelLoading)
        viewModelLoadingGetValue = ViewDataBinding.safeUnbox(viewModelLoading?.value)
      }
      if (dirtyFlags and 0x340L != 0L) {
        // skipValidation is observed again under registration 6, so one change to it sets both 0x1
        // and 0x40.
        val viewModelTermsAccepted = viewModel?.skipValidation
        this.updateLiveDataRegistration(6, viewModelTermsAccepted)
        viewModelTermsAcceptedGetValue = ViewDataBinding.safeUnbox(viewModelTermsAccepted?.value)
      }
      if (dirtyFlags and 0x380L != 0L) {
        val viewModelAccount = viewModel?.nickname
        this.updateLiveDataRegistration(7, viewModelAccount)
        viewModelAccountGetValue = viewModelAccount?.value
      }
    }
    // Applying starts here; each block reuses the mask of the read block that produced its value.
    if (dirtyFlags and 0x320L != 0L) {
      this.saveButton.setEnabled(viewModelLoadingGetValue)
    }
    if (dirtyFlags and 0x340L != 0L) {
      androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, viewModelTermsAcceptedGetValue)
    }
    // Listeners and static text are only bound on a full rebind
    if (dirtyFlags and 512L != 0L) {
      // Each listener goes in as the attribute-change callback that the adapter calls when the
      // user edits the view, which carries edits back out of the binding.
      androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, null, this.emailTextListener)
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(nameInput, null, null, null, this.passwordTextListener)
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(emailInput, null, null, null, this.clickListener)
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(accountInput, null, null, null, this.confirmPasswordTextListener)
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(phoneInput, null, null, null, this.retailerTextListener)
      // The progress message is resolved from resources only on a full rebind, since it never
      // depends on the view model.
      this.progressBarBinding.setText(this.root.resources.getString(R.string.review_retailer_details_message_verifying_credentials))
    }
    if (dirtyFlags and 0x310L != 0L) {
      // The adapter skips the set when the text is unchanged, so echoing the user's own edit back
      // does not reset the field.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(nameInput, viewModelNameGetValue)
    }
    if (dirtyFlags and 0x302L != 0L) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(emailInput, viewModelEmailGetValue)
    }
    if (dirtyFlags and 0x301L != 0L) {
      // GONE when skipValidation is true, VISIBLE otherwise, applied to all three views together.
      this.accountInput.setVisibility(viewModelShowFormViewVISIBLEViewGONE)
      this.layoutFourth.setVisibility(viewModelShowFormViewVISIBLEViewGONE)
      this.messageView.setVisibility(viewModelShowFormViewVISIBLEViewGONE)
    }
    if (dirtyFlags and 0x380L != 0L) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(accountInput, viewModelAccountGetValue)
    }
    if (dirtyFlags and 0x304L != 0L) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(phoneInput, viewModelPasswordGetValue)
    }
    if (dirtyFlags and 0x308L != 0L) {
      this.progressBarBinding.root.setVisibility(viewModelResultValueViewVISIBLEViewGONE)
    }
    if (dirtyFlags and 0x300L != 0L) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(retailerNameText, viewModelRetailerName)
      androidx.databinding.adapters.TextViewBindingAdapter.setText(titleView, viewModelDescriptionGetValue)
    }
    // Runs the included layout's pending work after this pass, so the text and visibility set
    // above on progressBarBinding are applied now.
    executeBindingsOn(this.progressBarBinding)
  }

  /**
   * Accepts no binding variable; every id returns false.
   */
  override fun setVariable(variableId: Int, variable: Any?): Boolean = false
  companion object {
    private val INCLUDES: ViewDataBinding.IncludedLayouts
    @JvmField
    val VIEWS_WITH_IDS: SparseIntArray
    init {
      // The root, slot 0, includes view_progress_bar at slot 11, which mapBindings turns into the
      // nested binding.
      INCLUDES = ViewDataBinding.IncludedLayouts(27).also {
        it.setIncludes(0, arrayOf("view_progress_bar"), intArrayOf(11), intArrayOf(R.layout.view_progress_bar))
      }
      // Views with ids but no expressions take slots 12 to 26; some are cast for the superclass,
      // while the guidelines and several labels are only mapped.
      VIEWS_WITH_IDS = SparseIntArray().also {
        it.put(R.id.webViewNormeNo, 12)
        it.put(R.id.buttonNormeNoCancelWebView, 13)
        it.put(R.id.layoutRetailerMain, 14)
        it.put(R.id.toolbarSettingsRetailer, 15)
        it.put(R.id.startGuideline, 16)
        it.put(R.id.endGuideline, 17)
        it.put(R.id.startGuidelineSecondary, 18)
        it.put(R.id.endGuidelineSecondary, 19)
        it.put(R.id.textRetailerEmail, 20)
        it.put(R.id.layoutRetailerEmail, 21)
        it.put(R.id.textRetailerPassword, 22)
        it.put(R.id.layoutRetailerPassword, 23)
        it.put(R.id.textRetailerConfirmPassword, 24)
        it.put(R.id.layoutRetailerConfirmPassword, 25)
        it.put(R.id.textTermsConditions, 26)
      }
    }
  }
}
