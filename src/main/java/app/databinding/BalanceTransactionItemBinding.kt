/*
 * Binds one balance-transaction row: the text views show a BalanceTransaction's status, date,
 * retailer and commission, and the loading flag toggles the icon and the subtitle. setLoading()
 * and invalidateAll() OR bits into flags and request a rebind. executeBindings() takes and clears
 * those bits under the lock and updates only the group whose mask they hit. viewModel is read only
 * during a pass, so writing the field does not by itself request a rebind.
 */
package app.databinding

import androidx.databinding.ViewDataBinding

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dallemex.dallemex.R
import com.dallemex.domain.models.BalanceTransactionStatusColor
import app.domain.models.BalanceTransaction

class BalanceTransactionItemBinding(view: View) : ViewDataBinding(null, view, DEFAULT_FLAGS) {
    @JvmField
    var viewModel: BalanceTransaction? = null
    @JvmField
    var loading: Boolean? = null
    val icon: ImageView
    val subtitleText: TextView
    val detailText: TextView
    val amountText: TextView
    val titleText: TextView
    /**
     * 0x2 marks loading and 0x4 is set by invalidateAll(). In executeBindings(), mask 5 (0x1|0x4) drives the texts and mask
     * 6 (0x2|0x4) drives visibility. Bits 8 to 64 exist only on executeBindings()'s local copy.
     */
    var flags = -1L

    init {
        // Six slots, with no includes and no id-only views. The tags that mapBindings() used to
        // find the views are cleared once the views are stored.
        val bindings = ViewDataBinding.mapBindings(null, view, 6, null, null)
        this.icon = bindings[4] as ImageView
        this.subtitleText = bindings[5] as TextView
        this.detailText = bindings[3] as TextView
        this.amountText = bindings[2] as TextView
        this.titleText = bindings[1] as TextView
        this.icon.setTag(null)
        (bindings[0] as ConstraintLayout).tag = null
        this.subtitleText.tag = null
        this.detailText.tag = null
        this.amountText.tag = null
        this.titleText.tag = null
        setRootTag(view)
        invalidateAll()
    }

    /**
     * Stores the value before requesting the pass so that the pass sees it. Bit 2 refreshes only
     * the visibilities, not the texts.
     */
    fun setLoading(loading: Boolean?) {
        this.loading = loading
        synchronized(this) {
            flags = flags or 2L
        }
        notifyPropertyChanged(22)
        requestRebind()
    }

    /**
     * Pending means any bit is left over since the last pass.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (flags == 0L) return false
        }
        return true
    }

    /**
     * Replaces any pending bits with 4, which matches both masks in executeBindings().
     */
    override fun invalidateAll() {
        synchronized(this) {
            flags = 4
        }
        requestRebind()
    }

    /**
     * Nothing is observed, so a field change never marks this binding dirty.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun executeBindings() {
        var flags: Long
        synchronized(this) {
            flags = this.flags
            this.flags = 0L
        }
        val transaction = viewModel
        val loading = this.loading
        var displayStatus: String? = null
        var commission: String? = null
        var statusText: String? = null
        var details: String? = null
        var statusColor: String? = null
        // With a null transaction, the five strings stay null and the text views below are set to
        // null.
        if (flags and 5 != 0L && transaction != null) {
            displayStatus = transaction.displayStatus
            commission = transaction.commission
            // createDate is shown in the subtitle and retailerName in the detail text.
            statusText = transaction.createDate
            details = transaction.retailerName
            statusColor = transaction.statusColor
        }
        var iconVisibility = View.VISIBLE
        var subtitleVisibility = View.VISIBLE
        if (flags and 6 != 0L) {
            // safeUnbox turns a null loading into false. Loading true gives icon VISIBLE and
            // subtitle GONE; false or null gives icon GONE and subtitle VISIBLE. Bits 8 to 64 only
            // record the branch on the local copy.
            val booleanValue = safeUnbox(loading)
            if (booleanValue) {
                flags = flags or 64
            } else {
                flags = flags or 32
            }
            val notLoading = !booleanValue
            iconVisibility = if (booleanValue) View.VISIBLE else View.GONE
            if (flags and 6 != 0L) {
                flags = flags or if (notLoading) 16L else 8L
            }
            subtitleVisibility = if (!notLoading) View.GONE else View.VISIBLE
        }
        if (flags and 6 != 0L) {
            icon.visibility = iconVisibility
            subtitleText.visibility = subtitleVisibility
        }
        if (flags and 5 != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(subtitleText, statusText)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(detailText, details)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(amountText, commission)
            // The Accent identifier maps to the colorAccent resource. Null or empty leaves the
            // current text color. Any other value goes to Color.parseColor, for example "#FF0000",
            // which throws IllegalArgumentException for a string it cannot parse.
            val textColor: Int? = if (statusColor == BalanceTransactionStatusColor.Accent.identifier) {
                androidx.core.content.ContextCompat.getColor(amountText.context, R.color.colorAccent)
            } else if (statusColor == null || statusColor.length == 0) {
                null
            } else {
                Color.parseColor(statusColor)
            }
            if (textColor != null) {
                amountText.setTextColor(textColor)
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(titleText, displayStatus)
        }
    }

    /**
     * Always returns false; viewModel and loading are set directly instead.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false
    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
