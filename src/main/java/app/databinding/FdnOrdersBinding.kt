/*
 * Keeps an orders screen in step with its view model by watching seven LiveData values and pushing
 * their state into the action button, the bottom bar, a status text and two included layouts. Each
 * watched value has its own bit in mDirtyFlags, and onFieldChange sets that bit when the value
 * changes. executeBindings takes and clears those bits under a lock, then rereads and redraws only
 * the groups whose masks match. Bit 0x100 stands for a full rebind: invalidateAll sets it and
 * every mask includes it, so a full pass refreshes everything. The same pass also hooks up a
 * property callback and three lazily built click handlers.
 */
package app.databinding

import androidx.databinding.ViewDataBinding

import android.util.SparseIntArray
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.dallemex.dallemex.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.ui.binding.SettingsDialogBinding
import app.ui.binding.TextProgressBinding
import binding.observer.WeakListenerBinding

/**
 * The slot numbers in the casts must match the companion's id table and the include indexes,
 * because mapBindings fills the array by those numbers.
 */
class FdnOrdersBinding private constructor(view: View, bindings: Array<Any?>) : OffersFdnBinding(null, view, bindings[7] as FloatingActionButton?, bindings[2] as Button?, bindings[0] as FrameLayout?, bindings[1] as LinearLayout?, bindings[14] as RecyclerView?, bindings[8] as Toolbar?, bindings[6] as WebView?) {
    /**
     * Holds the callback that is currently registered on responseStateBinding, so a later full
     * bind can tell whether it has to swap the callback.
     */
    var mOldPendingObserver: WeakListenerBinding? = null
    /**
     * These three handlers are created on first need in executeBindings, cached here and then
     * reused. Each pass only points them at the current view model.
     */
    var reviewSuccessHandler: OfferViewModelCallback? = null
    var reviewRetryHandler: OfferViewModelCallback? = null
    var secondaryActionHandler: OfferViewModelCallback? = null
    /**
     * This callback is registered on responseStateBinding during a full bind and then recorded in
     * mOldPendingObserver.
     */
    val responseStatusCallback: WeakListenerBinding = WeakListenerBinding(this, 3)
    /**
     * Holds one bit per watched value: 0x1 to 0x40 for slots 0 to 6, plus 0x100 for a full rebind.
     * It starts as -1, so every bit is set until the first invalidateAll replaces it.
     */
    var mDirtyFlags: Long = -1L

    val progressViewBinding: TextProgressBinding
    val responseStateBinding: SettingsDialogBinding
    val statusIndicator: TextView

    /**
     * mapBindings walks the inflated tree into a 15-slot array, using the include layout table and
     * the id table from the companion object.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 15, sIncludes, sViewsWithIds))

    init {
        val mboundView5 = bindings[11] as Guideline?
        val mboundView13 = bindings[12] as Group?
        val mboundView9 = bindings[9] as NestedScrollView?
        val mboundView4 = bindings[10] as Guideline?
        val textReviewRetailersTitle = bindings[13] as TextView?
        actionButton.setTag(null)
        containerLayout.setTag(null)
        bottomBar.setTag(null)
        // Registering the included bindings as contained makes this binding the parent that drives
        // their pending state and execution.
        progressViewBinding = bindings[4] as TextProgressBinding
        setContainedBinding(progressViewBinding)
        responseStateBinding = bindings[5] as SettingsDialogBinding
        setContainedBinding(responseStateBinding)
        statusIndicator = bindings[3] as TextView
        statusIndicator.setTag(null)
        setRootTag(view)
        // Schedules the first bind. Every field above must already be set, because executeBindings
        // reads them.
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // The value is assigned, not ORed, so any pending bits are replaced by the full-rebind
            // bit. Nothing is lost, because every mask tested later includes 0x100.
            mDirtyFlags = 256
        }
        progressViewBinding.invalidateAll()
        responseStateBinding.invalidateAll()
        requestRebind()
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        progressViewBinding.setLifecycleOwner(lifecycleOwner)
        responseStateBinding.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Reports pending work while this binding has dirty bits or either included binding does. The
     * lock covers only this object's own flags.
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
        if (responseStateBinding.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * localFieldId is the slot that executeBindings passed to updateLiveDataRegistration, and slot
     * n maps to dirty bit 1 shl n. For example, slot 3 (scraping) sets 0x8. An unknown slot
     * returns false, so no rebind is asked for.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                `object` as LiveData<*>?
                return onChangeReviewState(fieldId)
            }
            1 -> {
                `object` as MutableLiveData<*>?
                return onChangeButtonText(fieldId)
            }
            2 -> {
                `object` as MutableLiveData<*>?
                return onChangeProgress(fieldId)
            }
            3 -> {
                `object` as LiveData<*>?
                return onChangeScraping(fieldId)
            }
            4 -> {
                `object` as LiveData<*>?
                return onChangeScrapingResult(fieldId)
            }
            5 -> {
                `object` as LiveData<*>?
                return onChangeOrderSummary(fieldId)
            }
            // Slot 6 (isBusy) is handled inline and sets 0x40. Only fieldId 0, a change of the
            // whole value, counts.
            6 -> {
                `object` as LiveData<*>?
                var changed = false
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x40
                        changed = true
                    }
                }
                return changed
            }
        }
        return false
    }

    /**
     * Returns true only for fieldId 0, and that is what tells the framework to schedule a rebind.
     * Any other field id changes nothing.
     */
    fun onChangeReviewState(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1
                }
                return true
            }
        }
        return false
    }

    fun onChangeButtonText(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2
                }
                return true
            }
        }
        return false
    }

    fun onChangeProgress(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4
                }
                return true
            }
        }
        return false
    }

    fun onChangeScraping(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x8
                }
                return true
            }
        }
        return false
    }

    fun onChangeScrapingResult(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x10
                }
                return true
            }
        }
        return false
    }

    fun onChangeOrderSummary(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x20
                }
                return true
            }
        }
        return false
    }

    override fun executeBindings() {
        var dirtyFlagsLocal: Long
        // Reading and clearing the flags under one lock means that a change arriving during this
        // pass sets fresh bits for the next pass instead of being wiped out.
        synchronized(this) {
            dirtyFlagsLocal = mDirtyFlags
            mDirtyFlags = 0
        }
        // When viewModel is null, every read below yields null, and each LiveData slot is
        // registered with null, which drops the old observer.
        val ordersViewModel = viewModel
        var hasMessage = false
        var isBusy: Boolean? = null
        var buttonText: String? = null
        var titleText: String? = null
        var isSuccess = false
        var isFailed = false
        var retailerName: String? = null
        var actionEnabled = false
        var progressVisibility = 0
        var statusText: String? = null
        var resultVisibility = 0
        var retailerInfo: String? = null
        var message: String? = null
        var secondaryAction: OfferViewModelCallback? = null
        var retailerLabel: String? = null
        if ((dirtyFlagsLocal and 0x1ffL) != 0L) {
            // Hidden by default. It is set to visible only when a result group read finds a
            // non-null result.
            resultVisibility = View.GONE
            val scrapingDirty = dirtyFlagsLocal and 0x181L
            if (scrapingDirty != 0L) {
                val isScrapingData = ordersViewModel?.isScraping
                updateLiveDataRegistration(0, isScrapingData)
                // safeUnbox turns a null value into false, so a missing value hides the progress
                // view.
                val isScraping = ViewDataBinding.safeUnbox(isScrapingData?.value)
                if (scrapingDirty != 0L) {
                    dirtyFlagsLocal = dirtyFlagsLocal or (if (isScraping) 16384L else 8192L)
                }
                progressVisibility = if (!isScraping) View.GONE else View.VISIBLE
            }
            if ((dirtyFlagsLocal and 0x182L) != 0L) {
                val retailerNameData = ordersViewModel?.mutableRetailerName
                updateLiveDataRegistration(1, retailerNameData)
                retailerLabel = retailerNameData?.value
            }
            if ((dirtyFlagsLocal and 0x184L) != 0L) {
                val retailerInfoData = ordersViewModel?.mutableRetailerInfo
                updateLiveDataRegistration(2, retailerInfoData)
                retailerInfo = retailerInfoData?.value
            }
            if ((dirtyFlagsLocal and 0x188L) != 0L) {
                val scrapingData = ordersViewModel?.scraping
                updateLiveDataRegistration(3, scrapingData)
                actionEnabled = ViewDataBinding.safeUnbox(scrapingData?.value)
            }
            if ((dirtyFlagsLocal and 0x190L) != 0L) {
                val statusData = ordersViewModel?.scrapingStatus
                updateLiveDataRegistration(4, statusData)
                statusText = statusData?.value
            }
            val resultDirty = dirtyFlagsLocal and 0x1a0L
            // Covers a scrapingResult change (0x20) or a full rebind.
            if (resultDirty != 0L) {
                val scrapingResultData = ordersViewModel?.scrapingResult
                updateLiveDataRegistration(5, scrapingResultData)
                val result = scrapingResultData?.value
                // A null result leaves isSuccess false. It is then shown as a failure, with the
                // failed title and the try-again label.
                if (result != null) {
                    isSuccess = result.isSuccess
                    message = result.message
                    retailerName = result.retailerName
                }
                // These masks also carry the 0x400 (success) or 0x200 (retry) bit that picks the result action below
                if (resultDirty != 0L) {
                    dirtyFlagsLocal = dirtyFlagsLocal or (if (isSuccess) 328704L else 164352L)
                }
                val hasResult = result != null
                if ((dirtyFlagsLocal and 0x1a0L) != 0L) {
                    dirtyFlagsLocal = dirtyFlagsLocal or (if (hasResult) 1048576L else 524288L)
                }
                titleText = if (isSuccess) {
                    root.resources.getString(R.string.fdn_orders_scraping_succeeded_title)
                } else {
                    root.resources.getString(R.string.fdn_orders_scraping_failed_title)
                }
                buttonText = if (isSuccess) {
                    root.resources.getString(R.string.fdn_orders_scraping_button_result_ok)
                } else {
                    root.resources.getString(R.string.fdn_orders_scraping_button_result_try_again)
                }
                isFailed = !isSuccess
                // hasMessage is false both for a null result and for a result whose message is
                // null.
                hasMessage = message != null
                if (hasResult) {
                    resultVisibility = View.VISIBLE
                }
                if ((dirtyFlagsLocal and 0x1a0L) != 0L) {
                    dirtyFlagsLocal = dirtyFlagsLocal or (if (hasMessage) 4096L else 2048L)
                }
            } else {
                // The value is set but never shown, because responseStateBinding is only updated
                // when the result group is dirty.
                resultVisibility = View.VISIBLE
            }
            if ((dirtyFlagsLocal and 0x1c0L) != 0L) {
                val busyData = ordersViewModel?.isBusy
                updateLiveDataRegistration(6, busyData)
                isBusy = busyData?.value
            }
            // The secondary action is built only when the view model exists. Otherwise the
            // negative action is cleared to null.
            if ((dirtyFlagsLocal and 0x180L) != 0L && ordersViewModel != null) {
                var handler = secondaryActionHandler
                if (handler == null) {
                    handler = OfferViewModelCallback(1)
                    secondaryActionHandler = handler
                }
                handler.viewModel = ordersViewModel
                secondaryAction = handler
            }
        }
        val resultChanged = dirtyFlagsLocal and 0x1a0L
        // This falls back to a fixed string whenever the result group is dirty and no message came
        // in. For example, a failed result with a null message shows
        // post_review_failed_description. When the group is not dirty, message stays null, but it
        // is not applied in that case.
        if (resultChanged != 0L) {
            if (!hasMessage) {
                message = root.resources.getString(R.string.post_review_failed_description)
            }
        } else {
            message = null
        }
        var retryAction: OfferViewModelCallback? = null
        // Bit 0x200 is set above only on failure, so the retry handler, created with 2, is built
        // only for a failed result.
        if ((dirtyFlagsLocal and 0x200L) != 0L && ordersViewModel != null) {
            var handler = reviewRetryHandler
            if (handler == null) {
                handler = OfferViewModelCallback(2)
                reviewRetryHandler = handler
            }
            handler.viewModel = ordersViewModel
            retryAction = handler
        }
        var resultAction: OfferViewModelCallback? = null
        if ((dirtyFlagsLocal and 0x400L) != 0L && ordersViewModel != null) {
            var handler = reviewSuccessHandler
            if (handler == null) {
                handler = OfferViewModelCallback(0)
                reviewSuccessHandler = handler
            }
            handler.viewModel = ordersViewModel
            resultAction = handler
        }
        // The action follows the outcome. Success keeps the handler created with 0, failure swaps
        // in the retry handler, and a null view model leaves both null.
        if (resultChanged != 0L) {
            if (!isSuccess) {
                resultAction = retryAction
            }
        } else {
            resultAction = null
        }
        if ((dirtyFlagsLocal and 0x188L) != 0L) {
            this.actionButton.setEnabled(actionEnabled)
        }
        if ((dirtyFlagsLocal and 0x1c0L) != 0L) {
            val bottomBarView: View = this.bottomBar
            // A null isBusy leaves the bottom bar as it was. Otherwise busy shows it and not busy
            // makes it INVISIBLE, which keeps its space.
            if (isBusy != null) {
                bottomBarView.setVisibility(if (isBusy) View.VISIBLE else View.INVISIBLE)
            }
        }
        if ((dirtyFlagsLocal and 0x181L) != 0L) {
            progressViewBinding.root.setVisibility(progressVisibility)
        }
        // This is the full-bind step. It sets fixed text and loading state on the included layouts
        // and swaps the property callback.
        val initialBind = dirtyFlagsLocal and 0x100L
        if (initialBind != 0L) {
            progressViewBinding.setText(root.resources.getString(R.string.fdn_orders_scraping_progress_message))
            responseStateBinding.setLoading(true)
            val oldCallback = mOldPendingObserver
            val newCallback = responseStatusCallback
            // The callback is swapped only when it differs from the one recorded, so repeated full
            // binds do not register it twice.
            if (oldCallback !== newCallback) {
                if (oldCallback != null) {
                    responseStateBinding.removeOnPropertyChangedCallback(oldCallback)
                }
                if (newCallback != null) {
                    responseStateBinding.addOnPropertyChangedCallback(newCallback)
                }
            }
        }
        if (resultChanged != 0L) {
            // The result fields are written together, so a dialog never mixes the title of one
            // result with the action of another.
            responseStateBinding.root.setVisibility(resultVisibility)
            responseStateBinding.setInputHint(buttonText)
            responseStateBinding.setMessage(retailerName)
            responseStateBinding.setCancelable(isFailed)
            responseStateBinding.setShowInput(isSuccess)
            responseStateBinding.setPositiveLabel(message)
            responseStateBinding.setPositiveAction(resultAction)
            responseStateBinding.setTitle(titleText)
        }
        if ((dirtyFlagsLocal and 0x182L) != 0L) {
            responseStateBinding.setNegativeLabel(retailerLabel)
        }
        if ((dirtyFlagsLocal and 0x184L) != 0L) {
            responseStateBinding.setInputText(retailerInfo)
        }
        if ((dirtyFlagsLocal and 0x180L) != 0L) {
            responseStateBinding.setNegativeAction(secondaryAction)
        }
        if ((dirtyFlagsLocal and 0x190L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(statusIndicator, statusText)
        }
        if (initialBind != 0L) {
            // The callback is recorded only after it is registered, so the next full bind sees it
            // as already attached.
            mOldPendingObserver = responseStatusCallback
        }
        // The included layouts are executed last, after this pass has set their variables, so they
        // draw the new values in the same frame.
        executeBindingsOn(progressViewBinding)
        executeBindingsOn(responseStateBinding)
    }

    /**
     * No variables are accepted here. The view model is read from the inherited viewModel property
     * instead.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false
    companion object {
        /**
         * The two included layouts sit inside the view at slot 0 and take slots 4 and 5. Those
         * slots are cast to the included binding types in the constructor.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(15)
        @JvmField
        val sViewsWithIds: SparseIntArray

        init {
            sIncludes.setIncludes(0, arrayOf("view_progress_bar", "view_response_status") /* names */,
                    intArrayOf(4, 5) /* indexes */,
                    intArrayOf(R.layout.view_progress_bar, R.layout.view_response_status) /* layouts */)
            // Maps view ids to binding slots 6 to 14. Each slot must match the type the
            // constructor casts that slot to.
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.webViewFDNOrders, 6)
            sViewsWithIds.put(R.id.buttonFDNOrdersCancelCaptcha, 7)
            sViewsWithIds.put(R.id.toolbarReview, 8)
            sViewsWithIds.put(R.id.nestedScrollFDNOrders, 9)
            sViewsWithIds.put(R.id.startGuideline, 10)
            sViewsWithIds.put(R.id.endGuideline, 11)
            sViewsWithIds.put(R.id.groupReviewRetailers, 12)
            sViewsWithIds.put(R.id.textReviewRetailersTitle, 13)
            sViewsWithIds.put(R.id.rvReviewRetailers, 14)
        }
    }
}
