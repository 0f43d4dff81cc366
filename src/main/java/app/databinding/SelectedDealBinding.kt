/*
 * Binds a selected-deal row that reuses an options-dialog layout. The summary's deal and amount
 * fill the texts, and the checked flag sets the root's top and bottom margins and the separator
 * group's visibility. setChecked() and invalidateAll() OR bits into flags and request a rebind.
 * executeBindings() takes and clears those bits under the lock and touches only the group whose
 * mask matches, with mask 5 covering the texts and mask 6 covering the margins and separator.
 */
package app.databinding

import androidx.databinding.ViewDataBinding

import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.dallemex.dallemex.R
import com.dallemex.domain.models.Deal

/**
 * Slots 9, 11, 12, 8, 0, 3, 10, 2, 4 and 1 go to the base constructor in that order. Slot 5 is
 * kept here as separatorGroup.
 */
class SelectedDealBinding private constructor(view: View, bindings: Array<out Any?>) : OptionsDialogBinding(
    null, view, bindings[9] as Button, bindings[11] as Button, bindings[12] as Button, bindings[8] as ImageView,
    bindings[0] as ConstraintLayout, bindings[3] as TextView, bindings[10] as TextView, bindings[2] as TextView,
    bindings[4] as TextView, bindings[1] as TextView
) {
    val separatorGroup: Group
    /**
     * 0x2 marks checked and 0x4 is set by invalidateAll(). In executeBindings(), mask 5 drives the deal text and mask 6
     * drives the margins and separator.
     */
    var flags = -1L

    /**
     * 13 slots: tagged views fill slots 0 to 5 and the id table fills slots 6 to 12.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 13, null, VIEWS_WITH_IDS))

    init {
        // The tags that mapBindings() used to find the bound views are cleared, and then the root
        // is tagged with this binding.
        this.rootLayout.tag = null
        separatorGroup = bindings[5] as Group
        separatorGroup.tag = null
        this.titleText.tag = null
        this.bodyText.tag = null
        this.footerText.tag = null
        this.footerSecondText.tag = null
        setRootTag(view)
        invalidateAll()
    }

    /**
     * Stores the value before marking bit 2, so the requested pass reads it. Only the margins and
     * the separator are refreshed.
     */
    override fun setChecked(checked: Boolean?) {
        this.checked = checked
        synchronized(this) {
            flags = flags or 2L
        }
        notifyPropertyChanged(11)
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
     * Bit 4 is in both masks, so the next pass rebuilds the texts, the margins and the separator.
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
        var separatorVisibility = View.VISIBLE
        var flags: Long
        synchronized(this) {
            flags = this.flags
            this.flags = 0L
        }
        val dealSelectionModel = summary
        val booleanValue2 = checked
        var rewardText: String? = null
        var deal: Deal? = null
        var dealTitle: String? = null
        var dealQuantity: String? = null
        // A null summary gives quantity 0 and a null deal. The reward and title texts then become
        // null, while the quantity string is still formatted with 0.
        if (flags and 5 != 0L) {
            var quantity = 0
            if (dealSelectionModel != null) {
                deal = dealSelectionModel.deal
                quantity = dealSelectionModel.amount
            }
            if (deal != null) {
                rewardText = deal.rewardText
                dealTitle = deal.titleText
            }
            // String.format fills the claim_cashback_deal_quantity resource with the integer
            // amount, using the default locale.
            dealQuantity = String.format(
                this.footerText.resources.getString(R.string.claim_cashback_deal_quantity),
                quantity
            )
        }
        var margin = 0.0F
        // safeUnbox turns null into false. Checked gives margin_small in pixels and a visible
        // separator; unchecked or null gives margin 0 and separator GONE. The values 80 and 40
        // mark the branch only on the local copy.
        if (flags and 6 != 0L) {
            val booleanValue = safeUnbox(booleanValue2)
            if (booleanValue) {
                flags = flags or 80
            } else {
                flags = flags or 40
            }
            if (!booleanValue) {
                separatorVisibility = View.GONE
            }
            margin = if (booleanValue) this.rootLayout.resources.getDimension(R.dimen.margin_small) else 0.0F
        }
        if (flags and 6 != 0L) {
            // The root's parent must supply MarginLayoutParams, or the cast throws. The float is
            // truncated (8.75 becomes 8), and the same value goes to both the bottom and the top
            // margin. Reassigning layoutParams makes the view lay out again.
            val layoutParams = this.rootLayout.layoutParams as ViewGroup.MarginLayoutParams
            val marginPx = margin.toInt()
            layoutParams.bottomMargin = marginPx
            this.rootLayout.layoutParams = layoutParams
            val layoutParams1 = this.rootLayout.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams1.topMargin = marginPx
            this.rootLayout.layoutParams = layoutParams1
            this.separatorGroup.visibility = separatorVisibility
        }
        if (flags and 5 != 0L) {
            // setCashback receives the deal even when it is null.
            com.bumptech.glide.OfferBindingAdapters.setCashback(this.titleText, deal)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bodyText, rewardText)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, dealQuantity)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerSecondText, dealTitle)
        }
    }

    /**
     * Always returns false; checked is set through setChecked().
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false
    companion object {
        val VIEWS_WITH_IDS = SparseIntArray()

        init {
            // Slots 6 and 7 are filled by mapBindings() but are not stored in a field here. Slots
            // 8 to 12 feed the base constructor.
            VIEWS_WITH_IDS.put(R.id.viewSelectedDealSeparator, 6)
            VIEWS_WITH_IDS.put(R.id.imageSelectedDealCheck, 7)
            VIEWS_WITH_IDS.put(R.id.imageSelectedDealPhoto, 8)
            VIEWS_WITH_IDS.put(R.id.buttonSelectedDealMinus, 9)
            VIEWS_WITH_IDS.put(R.id.textSelectedDealAmount, 10)
            VIEWS_WITH_IDS.put(R.id.buttonSelectedDealPlus, 11)
            VIEWS_WITH_IDS.put(R.id.buttonSelectedDealSave, 12)
        }
    }
}
