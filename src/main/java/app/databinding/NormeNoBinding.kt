/*
 * Binds a credentials form to LiveData on an FdnCredentialsViewModel. The form has three text
 * inputs, a terms checkbox, a submit button, a title and description pair and an included progress
 * bar. executeBindings registers six LiveData under local ids 0 to 5, and onFieldChange turns a
 * change from one of them into a dirty bit. The next pass then recomputes only the sections whose
 * masks meet the pending bits. Bit 0x80 is set by invalidateAll and is part of every mask, so a
 * full invalidation refreshes every view and attaches the input listeners. The included progress
 * binding is invalidated, checked and executed together with this one.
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
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dallemex.dallemex.R
import com.dallemex.domain.models.RetailerConfiguration
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import androidx.databinding.ViewDataBinding
import fdn.FdnCredentialsViewModel
import app.ui.binding.TextProgressBinding
import app.core.results.LoadingState
import app.scan.task.TaskRunner

/**
 * Each cast throws if the view that mapBindings put in that slot has a different type.
 */
class NormeNoBinding private constructor(
    view: View,
    os: Array<Any?>,
) : ReviewFormBindingBase(
    null,
    view,
    os[7] as Button?,
    os[10] as FloatingActionButton?,
    os[6] as CheckBox?,
    os[5] as TextInputEditText?,
    os[3] as TextInputEditText?,
    os[4] as TextInputEditText?,
    os[0] as FrameLayout?,
    os[22] as TextInputLayout?,
    os[18] as TextInputLayout?,
    os[11] as LinearLayout?,
    os[20] as TextInputLayout?,
    os[2] as TextView?,
    os[23] as TextView?,
    os[12] as Toolbar?,
    os[9] as WebView?,
) {

    val mCallbackPasswordFocus: SettingsSwitchListener = SettingsSwitchListener(this, 0)
    val mCallbackEmailChanged: TaskRunner = TaskRunner(this, 4)
    val mCallbackPasswordChanged: TextChangeListener = TextChangeListener(this, 1)
    val mCallbackConfirmChanged: SettingsSwitchListener = SettingsSwitchListener(this, 1)
    /**
     * Holds every bit until invalidateAll in the last init block sets it to 0x80. It is declared
     * above that block, so the assignment is not overwritten afterwards.
     */
    var dirtyFlags: Long = -1L

    init {
        // Type checks for views that are not kept as fields
        os[14] as Guideline?
        os[16] as Guideline?
        os[13] as Guideline?
        os[15] as Guideline?
        os[21] as TextView?
        os[17] as TextView?
        os[19] as TextView?
        this.buttonSubmit.tag = null
        this.checkBoxAgree.tag = null
        this.firstInput.tag = null
        this.secondInput.tag = null
        this.thirdInput.tag = null
        this.actionsLayout.tag = null
    }

    /**
     * Slot 8 is the view_progress_bar include declared in sIncludes. Registering it as a contained
     * binding ties its rebinds to this binding.
     */
    val includedProgressBar: TextProgressBinding? = os[8] as TextProgressBinding?

    init {
        setContainedBinding(includedProgressBar)
    }

    val labelDescription: TextView = os[1] as TextView

    init {
        this.labelDescription.tag = null
        this.titleText.tag = null
        setRootTag(view)
        invalidateAll()
    }

    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 24, sIncludes, sViewsWithIds))

    /**
     * Passes the same owner to the included binding so its observers share this lifecycle. The !!
     * throws if the include was not mapped.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        includedProgressBar!!.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Reached from onFieldChange for local id 3, which executeBindings registers for
     * confirmPasswordInput, and bit 8 reruns the 0xc8 section. As in the other onChange helpers,
     * only fieldId 0 counts as a change. A true result makes the framework request a rebind.
     */
    fun onChangeViewModelStatusText(i: Int): Boolean {
        if (i == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 8L
                return true
            }
        }
        return false
    }

    /**
     * Reached for local id 0 (emailInput); bit 1 reruns the 0xc1 section.
     */
    fun onChangeViewModelEmail(i: Int): Boolean {
        if (i == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 1L
                return true
            }
        }
        return false
    }

    /**
     * Reached for local id 4 (saveEnabled); bit 0x10 reruns the 0xd0 section, which sets whether
     * the submit button is enabled.
     */
    fun onChangeViewModelSaveEnabled(i: Int): Boolean {
        if (i == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x10L
                return true
            }
        }
        return false
    }

    /**
     * Reached for local id 1 (passwordInput); bit 2 reruns the 0xc2 section.
     */
    fun onChangeViewModelPassword(i: Int): Boolean {
        if (i == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 2L
                return true
            }
        }
        return false
    }

    /**
     * Reached for local id 2, which executeBindings registers for isLoading. Bit 4 reruns the 0xc4
     * section that sets the progress bar's visibility.
     */
    fun onChangeViewModelConfirmPassword(i: Int): Boolean {
        if (i == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 4L
                return true
            }
        }
        return false
    }

    override fun executeBindings() {
        var flags: Long
        synchronized(this) {
            flags = dirtyFlags
            dirtyFlags = 0L
        }
        // When the model is null, each due section still runs with null LiveData. Passing null to
        // updateLiveDataRegistration drops that id's observer, the texts are cleared and the
        // booleans stay false.
        val model: FdnCredentialsViewModel? = viewModel
        var descriptionText: String? = null
        var retailerName: String? = null
        var emailLabel: String? = null
        var passwordLabel: String? = null
        var confirmLabel: String? = null
        var saveEnabled = false
        var termsAccepted = false
        var progressVisibility = 0
        // 0xff covers bits 0 to 7, and every view write below uses a mask inside that range.
        if ((flags and 0xffL) != 0L) {
            // The retailer name and description come from plain properties, not LiveData. They are
            // refreshed only when bit 0x40 or 0x80 is set, and invalidateAll supplies 0x80.
            if ((flags and 0xc0L) != 0L) {
                var configuration: RetailerConfiguration? = null
                if (model != null) {
                    configuration = model.retailer
                    descriptionText = model.descriptionText
                }
                retailerName = configuration?.retailerName
            }
            if ((flags and 0xc1L) != 0L) {
                val emailLiveData = model?.emailInput
                // Registering under local id 0 routes later emailInput changes to onFieldChange
                // with that id, which sets bit 1.
                updateLiveDataRegistration(0, emailLiveData)
                emailLabel = emailLiveData?.value
            }
            if ((flags and 0xc2L) != 0L) {
                val passwordLiveData = model?.passwordInput
                updateLiveDataRegistration(1, passwordLiveData)
                passwordLabel = passwordLiveData?.value?.toString()
            }
            if ((flags and 0xc4L) != 0L) {
                val resultLiveData = model?.isLoading
                updateLiveDataRegistration(2, resultLiveData)
                // The progress bar is only shown while loading
                val loading: Boolean = resultLiveData?.value is LoadingState<*>
                if (loading) {
                    flags = flags or 0x200L
                } else {
                    flags = flags or 0x100L
                }
                // 0 is View.VISIBLE and 8 is View.GONE. A LoadingState value gives 0, while any
                // other value, null included, gives 8.
                progressVisibility = if (loading) 0 else 8
            }
            if ((flags and 0xc8L) != 0L) {
                val confirmLiveData = model?.confirmPasswordInput
                updateLiveDataRegistration(3, confirmLiveData)
                confirmLabel = confirmLiveData?.value?.toString()
            }
            if ((flags and 0xd0L) != 0L) {
                val saveLiveData = model?.saveEnabled
                updateLiveDataRegistration(4, saveLiveData)
                // safeUnbox turns null into false, so the submit button stays disabled until the
                // LiveData holds true.
                saveEnabled = ViewDataBinding.safeUnbox(saveLiveData?.value)
            }
            if ((flags and 0xe0L) != 0L) {
                val termsLiveData = model?.termsAccepted
                updateLiveDataRegistration(5, termsLiveData)
                termsAccepted = ViewDataBinding.safeUnbox(termsLiveData?.value)
            }
        }
        // Each write below uses the same mask that computed its value. A value left at its default
        // by a skipped section is therefore never written to a view.
        if ((0xd0L and flags) != 0L) {
            this.buttonSubmit.isEnabled = saveEnabled
        }
        if ((0xe0L and flags) != 0L) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBoxAgree, termsAccepted)
        }
        // Only a full invalidation carries bit 0x80. So the checkbox listener, the three text
        // watchers and the progress text are set once per invalidateAll, not on every LiveData
        // change.
        if ((0x80L and flags) != 0L) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBoxAgree, null, mCallbackPasswordFocus)
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstInput, null, null, null, mCallbackEmailChanged)
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.secondInput, null, null, null, mCallbackPasswordChanged)
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.thirdInput, null, null, null, mCallbackConfirmChanged)
            includedProgressBar!!.setText(root.resources.getString(R.string.fdn_credentials_verifying_credentials))
        }
        if ((0xc8L and flags) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstInput, confirmLabel)
        }
        if ((flags and 0xc1L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondInput, emailLabel)
        }
        if ((flags and 0xc2L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdInput, passwordLabel)
        }
        if ((0xc4L and flags) != 0L) {
            includedProgressBar!!.root.visibility = progressVisibility
        }
        if ((flags and 0xc0L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelDescription, retailerName)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, descriptionText)
        }
        // Runs the included binding's pending work in this same pass, after its text and
        // visibility were set above.
        executeBindingsOn(includedProgressBar!!)
    }

    /**
     * Reports pending work if this binding has dirty bits or if the included binding has pending
     * work of its own.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        if (includedProgressBar!!.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * Overwrites the bits instead of OR-ing them. Because 0x80 is in every mask, any bit dropped
     * here is recomputed anyway. The include is invalidated before the rebind is requested.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 128L
        }
        includedProgressBar!!.invalidateAll()
        requestRebind()
    }

    /**
     * Local ids follow the updateLiveDataRegistration calls: 0 email, 1 password, 2 isLoading, 3
     * confirmPassword, 4 saveEnabled and 5 termsAccepted. Any other id returns false. For example,
     * when isLoading changes with fieldId 0, the call goes to onChangeViewModelConfirmPassword,
     * which sets bit 4 and returns true. The next pass then runs only the loading section, because
     * 4 and 0xc0 share no bit.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        if (localFieldId != 0) {
            var changed = true
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        if (localFieldId != 4) {
                            if (localFieldId != 5) {
                                return false
                            }
                            // Local id 5 (termsAccepted) is handled here directly. fieldId 0 sets
                            // bit 0x20, and any other fieldId returns false, so no rebind happens.
                            obj as MutableLiveData<*>?
                            if (fieldId == 0) {
                                synchronized(this) {
                                    dirtyFlags = dirtyFlags or 0x20L
                                }
                            } else {
                                changed = false
                            }
                            return changed
                        }
                        obj as LiveData<*>?
                        return onChangeViewModelSaveEnabled(fieldId)
                    }
                    obj as MutableLiveData<*>?
                    return onChangeViewModelStatusText(fieldId)
                }
                obj as LiveData<*>?
                return onChangeViewModelConfirmPassword(fieldId)
            }
            obj as MutableLiveData<*>?
            return onChangeViewModelPassword(fieldId)
        }
        obj as MutableLiveData<*>?
        return onChangeViewModelEmail(fieldId)
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    companion object {
        /**
         * Has 24 slots. The root (slot 0) includes view_progress_bar, whose binding is stored in
         * slot 8.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts
        /**
         * Maps the ids of untagged views to slots 9 to 23.
         */
        val sViewsWithIds: SparseIntArray

        init {
            val includedLayouts = ViewDataBinding.IncludedLayouts(24)
            sIncludes = includedLayouts
            includedLayouts.setIncludes(
                0, arrayOf("view_progress_bar"), intArrayOf(8), intArrayOf(R.layout.view_progress_bar)
            )
            val sparseIntArray = SparseIntArray()
            sViewsWithIds = sparseIntArray
            sparseIntArray.put(R.id.webViewNormeNo, 9)
            sparseIntArray.put(R.id.buttonNormeNoCancelWebView, 10)
            sparseIntArray.put(R.id.layoutRetailerMain, 11)
            sparseIntArray.put(R.id.toolbarSettingsRetailer, 12)
            sparseIntArray.put(R.id.startGuideline, 13)
            sparseIntArray.put(R.id.endGuideline, 14)
            sparseIntArray.put(R.id.startGuidelineSecondary, 15)
            sparseIntArray.put(R.id.endGuidelineSecondary, 16)
            sparseIntArray.put(R.id.textRetailerEmail, 17)
            sparseIntArray.put(R.id.layoutRetailerEmail, 18)
            sparseIntArray.put(R.id.textRetailerPassword, 19)
            sparseIntArray.put(R.id.layoutRetailerPassword, 20)
            sparseIntArray.put(R.id.textRetailerConfirmPassword, 21)
            sparseIntArray.put(R.id.layoutRetailerConfirmPassword, 22)
            sparseIntArray.put(R.id.textTermsConditions, 23)
        }
    }
}
