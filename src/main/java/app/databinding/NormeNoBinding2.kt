/*
 * Keeps a retailer credentials form in step with its settings view model. It watches six LiveData
 * values, fills three text inputs and a checkbox, and enables the save button. Each value has a
 * dirty bit in mDirtyFlags, and onFieldChange sets that bit when the value changes.
 * executeBindings snapshots and clears the bits, then redraws only the matching groups. Bit 0x80
 * is the full-rebind bit: invalidateAll sets it, every mask includes it, and only a full pass
 * attaches the four input listeners and the progress text.
 */
package app.databinding

import androidx.databinding.ViewDataBinding

import android.util.SparseIntArray
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dallemex.dallemex.R
import com.dallemex.domain.models.RetailerConfiguration
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.ui.binding.TextProgressBinding
import listeners.ConfirmPasswordListener
import results.Loading

/**
 * The slot numbers in the casts must match the include indexes and the id table in the companion
 * object.
 */
class NormeNoBinding2 private constructor(view: View, bindings: Array<Any?>) : AmazonSettingsBinding(null, view, bindings[7] as Button?, bindings[6] as CheckBox?, bindings[5] as TextInputEditText?, bindings[3] as TextInputEditText?, bindings[4] as TextInputEditText?, bindings[0] as FrameLayout?, bindings[22] as TextInputLayout?, bindings[18] as TextInputLayout?, bindings[20] as TextInputLayout?, bindings[2] as TextView?, bindings[23] as TextView?, bindings[12] as Toolbar?, bindings[9] as WebView?) {
    /**
     * Holds one bit per watched value: 0x1 to 0x20 for slots 0 to 5, plus 0x80 for a full rebind.
     * It starts as -1, so every bit is set until invalidateAll replaces it.
     */
    var mDirtyFlags: Long = -1L
    val progressViewBinding: TextProgressBinding
    val titleText: TextView
    /**
     * These four listeners are attached to the checkbox and the three inputs only during a full
     * rebind, so later partial passes do not stack duplicate watchers.
     */
    val emailListener: AmazonSettingsListener = AmazonSettingsListener(this, 0)
    val passwordListener: TextChangeListener = TextChangeListener(this, 0)
    val confirmPasswordListener: ConfirmPasswordListener = ConfirmPasswordListener(this, 5)
    val termsListener: AmazonSettingsListener = AmazonSettingsListener(this, 1)

    /**
     * mapBindings fills a 24-slot array using the include and id tables below.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 24, sIncludes, sViewsWithIds))

    init {
        val mboundView16 = bindings[10] as FloatingActionButton?
        val mboundView14 = bindings[16] as Guideline?
        val mboundView15 = bindings[14] as Guideline?
        val mboundView11 = bindings[11] as LinearLayout?
        val mboundView7 = bindings[13] as Guideline?
        val mboundView8 = bindings[15] as Guideline?
        val textRetailerConfirmPassword = bindings[21] as TextView?
        val textRetailerEmail = bindings[17] as TextView?
        val textRetailerPassword = bindings[19] as TextView?
        saveButton.setTag(null)
        rememberCheckBox.setTag(null)
        emailInput.setTag(null)
        passwordInput.setTag(null)
        tokenInput.setTag(null)
        progressContainer.setTag(null)
        progressViewBinding = bindings[8] as TextProgressBinding
        setContainedBinding(progressViewBinding)
        titleText = bindings[1] as TextView
        titleText.setTag(null)
        helpText.setTag(null)
        setRootTag(view)
        // Schedules the first bind once every field above is set.
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // The value is assigned rather than ORed. That is harmless, because each mask below
            // includes 0x80.
            mDirtyFlags = 128
        }
        progressViewBinding.invalidateAll()
        requestRebind()
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        progressViewBinding.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Reports work while this binding has dirty bits or the included progress binding does.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (progressViewBinding.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * The slot number from updateLiveDataRegistration picks the bit: slot 0 (password) sets 0x1,
     * slot 1 (confirmPassword) 0x2, slot 2 (saveStatus) 0x4, slot 3 (email) 0x8 and slot 4
     * (submitEnabled) 0x10. Unknown slots return false.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                `object` as MutableLiveData<*>?
                return onChangeDescription(fieldId)
            }
            1 -> {
                `object` as MutableLiveData<*>?
                return onChangeTitle(fieldId)
            }
            2 -> {
                `object` as LiveData<*>?
                return onChangeLoading(fieldId)
            }
            3 -> {
                `object` as MutableLiveData<*>?
                return onChangeVerifyingState(fieldId)
            }
            4 -> {
                `object` as LiveData<*>?
                return onChangeEnabled(fieldId)
            }
            // Slot 5 (termsAccepted) is handled inline and sets 0x20. Only fieldId 0 counts.
            5 -> {
                `object` as MutableLiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x20L
                    }
                    return true
                }
                return false
            }
        }
        return false
    }

    /**
     * Returns true only for fieldId 0. That result is what asks the framework for a rebind.
     */
    fun onChangeVerifyingState(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x8L
                }
                return true
            }
        }
        return false
    }

    fun onChangeDescription(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }

    fun onChangeEnabled(fieldId: Int): Boolean {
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

    fun onChangeTitle(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
                }
                return true
            }
        }
        return false
    }

    fun onChangeLoading(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4L
                }
                return true
            }
        }
        return false
    }

    override fun executeBindings() {
        var dirtyFlagsLocal: Long
        // Snapshotting and clearing the flags under the lock lets changes made during this pass
        // set fresh bits for the next pass.
        synchronized(this) {
            dirtyFlagsLocal = mDirtyFlags
            mDirtyFlags = 0
        }
        val viewModel = settingsViewModel
        var descriptionText: String? = null
        var retailerName: String? = null
        var passwordValue: String? = null
        var termsAccepted = false
        var confirmPasswordValue: String? = null
        var emailValue: String? = null
        var loadingVisibility = 0
        var saveEnabled = false
        if ((dirtyFlagsLocal and 0xffL) != 0L) {
            // The retailer and the description text are plain properties, not LiveData, so they
            // are reread only on a full rebind and never on a field change.
            if ((dirtyFlagsLocal and 0xc0L) != 0L) {
                var configuration: RetailerConfiguration? = null
                if (viewModel != null) {
                    configuration = viewModel.retailer
                    descriptionText = viewModel.descriptionText
                }
                // A null view model or configuration leaves the title text null.
                retailerName = configuration?.retailerName
            }
            if ((dirtyFlagsLocal and 0xc1L) != 0L) {
                val password = viewModel?.password
                updateLiveDataRegistration(0, password)
                passwordValue = password?.value
            }
            if ((dirtyFlagsLocal and 0xc2L) != 0L) {
                val confirmPassword = viewModel?.confirmPassword
                updateLiveDataRegistration(1, confirmPassword)
                confirmPasswordValue = confirmPassword?.value
            }
            val loadingDirty = dirtyFlagsLocal and 0xc4L
            if (loadingDirty != 0L) {
                val loadingState = viewModel?.saveStatus
                updateLiveDataRegistration(2, loadingState)
                // Loading is true only when the current save status is a Loading instance. A null
                // status counts as not loading, so the progress view is hidden.
                val isLoading = loadingState?.value is Loading<*>
                if (loadingDirty != 0L) {
                    dirtyFlagsLocal = dirtyFlagsLocal or (if (isLoading) 512L else 256L)
                }
                loadingVisibility = if (!isLoading) View.GONE else View.VISIBLE
            }
            if ((dirtyFlagsLocal and 0xc8L) != 0L) {
                val email = viewModel?.email
                updateLiveDataRegistration(3, email)
                emailValue = email?.value
            }
            if ((dirtyFlagsLocal and 0xd0L) != 0L) {
                val saveEnabledData = viewModel?.submitEnabled
                updateLiveDataRegistration(4, saveEnabledData)
                // safeUnbox maps a null value to false, so the save button stays disabled until
                // submitEnabled holds true.
                saveEnabled = ViewDataBinding.safeUnbox(saveEnabledData?.value)
            }
            if ((dirtyFlagsLocal and 0xe0L) != 0L) {
                val termsAcceptedData = viewModel?.termsAccepted
                updateLiveDataRegistration(5, termsAcceptedData)
                termsAccepted = ViewDataBinding.safeUnbox(termsAcceptedData?.value)
            }
        }
        if ((dirtyFlagsLocal and 0xd0L) != 0L) {
            this.saveButton.setEnabled(saveEnabled)
        }
        if ((dirtyFlagsLocal and 0xe0L) != 0L) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rememberCheckBox, termsAccepted)
        }
        // The checkbox gets emailListener, emailInput gets passwordListener, passwordInput gets
        // confirmPasswordListener and tokenInput gets termsListener. Each is installed only here.
        if ((dirtyFlagsLocal and 0x80L) != 0L) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(rememberCheckBox, null, emailListener)
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(emailInput, null, null, null, passwordListener)
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(passwordInput, null, null, null, confirmPasswordListener)
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(tokenInput, null, null, null, termsListener)
            this.progressViewBinding.setText(root.resources.getString(R.string.amazon_credentials_verifying_credentials))
        }
        if ((dirtyFlagsLocal and 0xc8L) != 0L) {
            // The text adapter skips the update when the text is unchanged, so echoing typed text
            // back to the field does not move the cursor.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailInput, emailValue)
        }
        if ((dirtyFlagsLocal and 0xc1L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordInput, passwordValue)
        }
        if ((dirtyFlagsLocal and 0xc2L) != 0L) {
            // tokenInput shows the confirmPassword value and is refreshed on bit 0x2 or a full
            // rebind.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tokenInput, confirmPasswordValue)
        }
        if ((dirtyFlagsLocal and 0xc4L) != 0L) {
            this.progressViewBinding.root.setVisibility(loadingVisibility)
        }
        // The title and help text are written only on a full pass, because their sources are not
        // observed.
        if ((dirtyFlagsLocal and 0xc0L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, retailerName)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.helpText, descriptionText)
        }
        // The included progress binding runs after its text and visibility have been set in this
        // pass.
        executeBindingsOn(this.progressViewBinding)
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean = false
    companion object {
        /**
         * The single included progress layout sits inside the view at slot 0 and takes slot 8,
         * which the constructor casts to TextProgressBinding.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(24)
        @JvmField
        val sViewsWithIds: SparseIntArray

        init {
            sIncludes.setIncludes(0, arrayOf("view_progress_bar") /* names */,
                    intArrayOf(8) /* indexes */,
                    intArrayOf(R.layout.view_progress_bar) /* layouts */)
            // Maps view ids to binding slots. Each slot number must match the cast of bindings[n]
            // in the constructor; for example, webViewNormeNo at 9 is read as a WebView.
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.webViewNormeNo, 9)
            sViewsWithIds.put(R.id.buttonNormeNoCancelWebView, 10)
            sViewsWithIds.put(R.id.layoutRetailerMain, 11)
            sViewsWithIds.put(R.id.toolbarSettingsRetailer, 12)
            sViewsWithIds.put(R.id.startGuideline, 13)
            sViewsWithIds.put(R.id.endGuideline, 14)
            sViewsWithIds.put(R.id.startGuidelineSecondary, 15)
            sViewsWithIds.put(R.id.endGuidelineSecondary, 16)
            sViewsWithIds.put(R.id.textRetailerEmail, 17)
            sViewsWithIds.put(R.id.layoutRetailerEmail, 18)
            sViewsWithIds.put(R.id.textRetailerPassword, 19)
            sViewsWithIds.put(R.id.layoutRetailerPassword, 20)
            sViewsWithIds.put(R.id.textRetailerConfirmPassword, 21)
            sViewsWithIds.put(R.id.layoutRetailerConfirmPassword, 22)
            sViewsWithIds.put(R.id.textTermsConditions, 23)
        }
    }
}
