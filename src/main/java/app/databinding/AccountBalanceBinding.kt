/*
 * Binds an account-balance screen to a view model's LiveData: the user summary, the displayed
 * payment type, a loading flag, the balance state and the transaction state. Each LiveData is
 * registered under a local id from 0 to 4. A change to one of them reaches onFieldChange(), which
 * ORs a dirty bit into flags and returns true so that the framework requests a rebind.
 * executeBindings() takes and clears flags under the lock, then recomputes only the views whose
 * mask overlaps the dirty bits, and ends by running the included progress-bar binding. The init
 * block calls invalidateAll() once so that the first pass fills every view.
 */
package app.databinding

import androidx.databinding.ViewDataBinding

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dallemex.dallemex.R
import com.dallemex.dallemex.presentation.balance.AccountBalanceIdentifier
import com.dallemex.dallemex.presentation.balance.PaymentType
import com.dallemex.domain.models.api.responses.UserSummaryResponse
import app.domain.models.AccountBalance
import app.domain.models.Badge
import app.ui.binding.TextProgressBinding
import app.core.results.LoadingState

/**
 * The base constructor receives array slots 5, 15, 19, 12, 2, 8, 6 and 7 in that order, so those
 * base fields are already set when the init block runs.
 */
class AccountBalanceBinding private constructor(view: View, bindings: Array<out Any?>) : BalanceBindingBase(
    null, view, bindings[5] as Button, bindings[15] as ConstraintLayout, bindings[19] as ConstraintLayout,
    bindings[12] as SwipeRefreshLayout, bindings[2] as TextView, bindings[8] as TextView,
    bindings[6] as TextView, bindings[7] as TextView
) {
    /**
     * Binding for the included view_progress_bar layout in slot 10. It is registered as a
     * contained binding, gets the same lifecycle owner as this binding and is executed at the end
     * of every pass.
     */
    val progressBarBinding: TextProgressBinding
    val balanceAmountText: TextView
    val paymentButton: TextView
    val infoText: TextView
    /**
     * Dirty bits are 0x01 isLoading, 0x02 userSummary, 0x04 balanceStatus, 0x08 transactionsStatus
     * and 0x10 displaySummary. invalidateAll() sets 0x40, which every mask in executeBindings() includes. Bits from 0x80 up
     * are only ever set on executeBindings()'s local copy.
     */
    var flags = -1L

    /**
     * Maps the layout into 23 slots. Tagged views fill slots 0 to 10, the include lands in slot
     * 10, and views found by id fill slots 11 to 22, as set out in the companion tables.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 23, INCLUDES, VIEWS_WITH_IDS))

    init {
        // mapBindings() finds bound views through their tags, so the tags are cleared only after
        // every slot has been read. setRootTag() then attaches this binding to the root view.
        actionButton.tag = null
        (bindings[0] as LinearLayout).tag = null
        (bindings[1] as FrameLayout).tag = null
        progressBarBinding = bindings[10] as TextProgressBinding
        // Registering the include as contained routes its rebind requests through this binding.
        setContainedBinding(progressBarBinding)
        balanceAmountText = bindings[3] as TextView
        balanceAmountText.tag = null
        paymentButton = bindings[4] as TextView
        paymentButton.tag = null
        infoText = bindings[9] as TextView
        infoText.tag = null
        this.currencyText.tag = null
        this.statusText.tag = null
        this.hintText.tag = null
        this.balanceText.tag = null
        setRootTag(view)
        // Queues the first full pass. Without it, nothing is drawn until one of the LiveData
        // changes.
        invalidateAll()
    }

    /**
     * Reports pending work when any of this binding's own dirty bits is set, or when the included
     * progress bar has pending work of its own.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (flags != 0L) return true
        }
        if (progressBarBinding.hasPendingBindings()) return true
        return false
    }

    /**
     * Replaces any pending bits with 0x40 alone. That bit is in every mask in executeBindings(), so the next
     * pass recomputes every view.
     */
    override fun invalidateAll() {
        synchronized(this) {
            flags = 64L
        }
        // The include gets its own full invalidation so that its views are also recomputed on the
        // next pass.
        progressBarBinding.invalidateAll()
        requestRebind()
    }

    /**
     * localFieldId is the id passed to updateLiveDataRegistration(): 0 is isLoading, 1
     * userSummary, 2 uiState, 3 paymentState and 4 displaySummary. Returning true tells the
     * framework that a rebind is needed. Unknown ids return false.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> {
                `object` as androidx.lifecycle.MutableLiveData<*>?
                onChangeIsLoading(fieldId)
            }
            1 -> {
                `object` as androidx.lifecycle.LiveData<*>?
                onChangeUserSummary(fieldId)
            }
            2 -> {
                `object` as androidx.lifecycle.LiveData<*>?
                onChangeBalanceStatus(fieldId)
            }
            3 -> {
                `object` as androidx.lifecycle.LiveData<*>?
                onChangeTransactionsStatus(fieldId)
            }
            4 -> {
                `object` as androidx.lifecycle.LiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        flags = flags or 0x10L
                    }
                    true
                } else {
                    false
                }
            }
            else -> false
        }
    }

    /**
     * fieldId 0 is the whole-value change a LiveData reports. Any other id leaves flags untouched
     * and returns false, so no rebind is requested.
     */
    fun onChangeIsLoading(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                flags = flags or 1L
                return true
            }
        }
        return false
    }

    /**
     * Same rule as onChangeIsLoading(), with bit 0x02.
     */
    fun onChangeUserSummary(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                flags = flags or 2L
                return true
            }
        }
        return false
    }

    /**
     * Same rule, with bit 0x04.
     */
    fun onChangeBalanceStatus(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                flags = flags or 4L
                return true
            }
        }
        return false
    }

    /**
     * Same rule, with bit 0x08.
     */
    fun onChangeTransactionsStatus(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                flags = flags or 8L
                return true
            }
        }
        return false
    }

    /**
     * Forwarded so that the included binding observes its LiveData under the same owner as this
     * binding.
     */
    override fun setLifecycleOwner(lifecycleOwner: androidx.lifecycle.LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        progressBarBinding.setLifecycleOwner(lifecycleOwner)
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            // Snapshotting and clearing under the lock means a change arriving during the pass
            // sets fresh bits and triggers another rebind instead of being lost.
            dirtyFlags = flags
            flags = 0L
        }
        val viewModel = this.viewModel
        var paymentTextVisibility = View.VISIBLE
        var paymentType: PaymentType? = null
        var bacsAccountNumber: String? = null
        var paypalEmail: String? = null
        var infoBadges: Iterable<Badge>? = null
        var accountBalance: Iterable<AccountBalance>? = null
        var transactionsLoading = false
        var canRequestPayment = false
        var paymentButtonText: String? = null

        // 0x7f covers every bit that a change or invalidateAll() can set. A pass with none of
        // these bits skips all LiveData reads.
        if ((dirtyFlags and 0x7fL) != 0L) {
            // 0x72 matches userSummary (0x02), displaySummary (0x10) and 0x40. Both LiveData are
            // read here because the status text needs the payment type as well as the account
            // number or email.
            if ((dirtyFlags and 0x72L) != 0L) {
                val userSummaryData = viewModel?.userSummary
                val displaySummaryData = viewModel?.displaySummary
                // Re-registering on every pass keeps the current view model's LiveData observed.
                // Passing null drops the observation for that id.
                updateLiveDataRegistration(1, userSummaryData)
                updateLiveDataRegistration(4, displaySummaryData)
                val userSummary = userSummaryData?.getValue() as UserSummaryResponse?
                paymentType = displaySummaryData?.getValue() as PaymentType?
                if (userSummary != null) {
                    bacsAccountNumber = userSummary.bacsAccountNumber
                    paypalEmail = userSummary.paypalEmail
                }
                // The button, balances and badges depend only on userSummary, so mask 0x62 leaves
                // out the displaySummary bit.
                if ((dirtyFlags and 0x62L) != 0L) {
                    if (userSummary != null) {
                        canRequestPayment = userSummary.canRequestPayment
                        paymentButtonText = userSummary.paymentButtonText
                        infoBadges = userSummary.infoBadges
                        accountBalance = userSummary.accountBalance
                    }
                    // When canRequestPayment is true, the button is enabled and the payment text
                    // is hidden with INVISIBLE, which keeps its space. When it is false, or the
                    // summary is null, the text stays VISIBLE and the button is disabled.
                    if (canRequestPayment) {
                        dirtyFlags = dirtyFlags or 0x100L
                    } else {
                        dirtyFlags = dirtyFlags or 0x80L
                    }
                    if (canRequestPayment) {
                        paymentTextVisibility = View.INVISIBLE
                    }
                }
            }
            // 0x6d matches isLoading, balanceStatus, transactionsStatus and 0x40, which all feed
            // the progress bar. transactionsLoading is true only when paymentState holds a
            // LoadingState.
            if ((dirtyFlags and 0x6dL) != 0L) {
                val transactionsStatusData = viewModel?.paymentState
                updateLiveDataRegistration(3, transactionsStatusData)
                transactionsLoading = transactionsStatusData?.getValue() is LoadingState<*>
                // 0x400 and 0x200 record the branch on the local copy; 0x400 gates the isLoading
                // read below.
                dirtyFlags = dirtyFlags or if (transactionsLoading) 0x400L else 0x200L
            }
        }

        // The progress bar shows while the transactions load (unless the screen is already loading) or while the balance loads
        var showProgress = false
        // isLoading is read and observed only while transactions are loading. For example,
        // isLoading false gives showProgress true and isLoading true gives false. A null value
        // unboxes to false.
        if ((dirtyFlags and 0x400L) != 0L) {
            val isLoadingData = viewModel?.isLoading
            updateLiveDataRegistration(0, isLoadingData)
            showProgress = !safeUnbox(isLoadingData?.getValue() as Boolean?)
        }
        // This block repeats the transactionsLoading check, so showProgress stays true only when
        // the transaction state is loading and isLoading is false. Otherwise 0x800 asks for the
        // balance state.
        if ((dirtyFlags and 0x6dL) != 0L) {
            if (!transactionsLoading) {
                showProgress = false
            }
            if (showProgress) {
                dirtyFlags = dirtyFlags or 0x1000L
            } else {
                dirtyFlags = dirtyFlags or 0x800L
            }
        } else {
            showProgress = false
        }

        var balanceLoading = false
        // uiState is read and observed only when showProgress is false. While showProgress is
        // true, its registration is left as it was.
        if ((dirtyFlags and 0x800L) != 0L) {
            val balanceStatusData = viewModel?.uiState
            updateLiveDataRegistration(2, balanceStatusData)
            balanceLoading = balanceStatusData?.getValue() is LoadingState<*>
        }
        var progressVisibility = View.VISIBLE
        // Worked cases: transactions loading with isLoading false shows the bar. Transactions idle
        // with uiState holding a LoadingState also shows it. Transactions idle with any other
        // uiState hides it with GONE.
        if ((dirtyFlags and 0x6dL) != 0L) {
            if (showProgress) {
                balanceLoading = true
            }
            dirtyFlags = dirtyFlags or if (balanceLoading) 0x4000L else 0x2000L
            if (!balanceLoading) {
                progressVisibility = View.GONE
            }
        }

        // Each lookup takes the first entry whose identifier matches. When no entry matches, or
        // the list is null, that view keeps its previous text.
        if ((dirtyFlags and 0x62L) != 0L) {
            actionButton.isEnabled = canRequestPayment
            // The current-balance entry supplies the amount shown here and, further down, the
            // title shown in currencyText.
            accountBalance?.firstOrNull { it.identifier == AccountBalanceIdentifier.CURRENT_BALANCE.identifier }?.apply {
                balanceAmountText.text = this@apply.amount
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(paymentButton, paymentButtonText)
            paymentButton.visibility = paymentTextVisibility
            infoBadges?.firstOrNull { it.badgeType == AccountBalanceIdentifier.BADGE_TYPE_INFO.identifier }?.apply {
                // Every \r\n in the badge text becomes a space followed by two line breaks. For
                // example, "a\r\nb" becomes "a \r\n\r\nb", which puts a blank line between
                // paragraphs.
                infoText.text = this@apply.badgeText.replace("\r\n", " \r\n\r\n")
            }
            accountBalance?.firstOrNull { it.identifier == AccountBalanceIdentifier.CURRENT_BALANCE.identifier }?.apply {
                currencyText.text = this@apply.title
            }
            // The total-rewards entry supplies both the hint, from its title, and the balance
            // figure, from its amount.
            accountBalance?.firstOrNull { it.identifier == AccountBalanceIdentifier.TOTAL_REWARDS.identifier }?.apply {
                hintText.text = this@apply.title
            }
            accountBalance?.firstOrNull { it.identifier == AccountBalanceIdentifier.TOTAL_REWARDS.identifier }?.apply {
                balanceText.text = this@apply.amount
            }
        }
        if ((dirtyFlags and 0x6dL) != 0L) {
            // progressVisibility is computed only under 0x6d, so it is applied under the same
            // mask.
            progressBarBinding.root.visibility = progressVisibility
        }
        if ((dirtyFlags and 0x72L) != 0L) {
            // A null payment type, or any value other than these three, leaves statusText
            // unchanged. BACS and PayPal fill their format argument with the account number or the
            // email, or with an empty string when the summary had none.
            when (paymentType) {
                PaymentType.NONE -> {
                    statusText.text = statusText.resources.getString(R.string.balance_cashout_method_none)
                }
                PaymentType.BACS -> {
                    statusText.text = statusText.resources.getString(
                        R.string.balance_cashout_method_bacs,
                        bacsAccountNumber ?: ""
                    )
                }
                PaymentType.PAYPAL -> {
                    statusText.text = statusText.resources.getString(
                        R.string.balance_cashout_method_paypal,
                        paypalEmail ?: ""
                    )
                }
                else -> {}
            }
        }

        // Runs the included binding's pending work after this binding's own views have been set.
        executeBindingsOn(progressBarBinding)
    }

    /**
     * Always returns false: no layout variable is accepted this way, and the view model is read
     * from viewModel instead.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false
    companion object {
        private val INCLUDES = ViewDataBinding.IncludedLayouts(23)
        val VIEWS_WITH_IDS = SparseIntArray()

        init {
            // Slot 1, the FrameLayout, holds one include, view_progress_bar, whose binding goes to
            // slot 10.
            INCLUDES.setIncludes(1, arrayOf("view_progress_bar"), intArrayOf(10), intArrayOf(R.layout.view_progress_bar))
            // Views without binding tags are found by id and placed in slots 11 to 22. Of these,
            // slots 12, 15 and 19 are handed to the base constructor.
            VIEWS_WITH_IDS.put(R.id.textBalanceTitle, 11)
            VIEWS_WITH_IDS.put(R.id.layoutBalanceSwipeToRefresh, 12)
            VIEWS_WITH_IDS.put(R.id.buttonBalanceTotalMoney, 13)
            VIEWS_WITH_IDS.put(R.id.imageBalanceTotalMoneyIcon, 14)
            VIEWS_WITH_IDS.put(R.id.buttonBalanceCashoutMethod, 15)
            VIEWS_WITH_IDS.put(R.id.imageBalanceCashoutMethodIcon, 16)
            VIEWS_WITH_IDS.put(R.id.textBalanceCashoutMethodTitle, 17)
            VIEWS_WITH_IDS.put(R.id.imageBalanceCashoutMethodNext, 18)
            VIEWS_WITH_IDS.put(R.id.buttonBalanceHistory, 19)
            VIEWS_WITH_IDS.put(R.id.imageBalanceHistoryIcon, 20)
            VIEWS_WITH_IDS.put(R.id.textBalanceHistoryTitle, 21)
            VIEWS_WITH_IDS.put(R.id.imageBalanceHistoryNext, 22)
        }
    }
}
