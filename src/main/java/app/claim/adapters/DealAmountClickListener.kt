/*
 * Steps a deal's amount up (kind 0) or down (any other kind) by changing deal.amount directly on
 * the ClaimSummary. It then writes "new amount of maximum" into amountText and lets
 * SelectDealsViewHolder.applyButtonState refresh the buttons from the updated deal.
 */
package app.claim.adapters

import android.view.View
import app.databinding.DealDetailBindingBase
import com.dallemex.dallemex.R
import deals.ClaimSummary

class DealAmountClickListener(
  val deal: ClaimSummary,
  val binding: DealDetailBindingBase,
  val adapter: DealsAdapter,
  val holder: SelectDealsViewHolder,
  val itemBinding: DealDetailBindingBase,
  val kind: Int
) : View.OnClickListener {

  override fun onClick(v: View?) {
    when (kind) {
      0 -> {
        // The prefix increment means the text shows the value after the change.
        val dealAmount = ++deal.amount
        this@DealAmountClickListener.binding.amountText.text = this.adapter.resources.getString(
            R.string.select_deals_amount, dealAmount, deal.deal.maxClaimsPerReceipt)
        SelectDealsViewHolder.applyButtonState(itemBinding, deal)
      }
      else -> {
        val dealAmount = --deal.amount
        this@DealAmountClickListener.binding.amountText.text = this.adapter.resources.getString(
            R.string.select_deals_amount, dealAmount, deal.deal.maxClaimsPerReceipt)
        SelectDealsViewHolder.applyButtonState(itemBinding, deal)
      }
    }
  }
}
