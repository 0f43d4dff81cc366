/*
 * Handles the plus and minus buttons of an open selected-deal row. The two constructors take the
 * same arguments in different orders, and that order alone sets kind. The IntRef counter is shared
 * with the row's other handler and its confirm listener, so all of them see one running amount.
 * Neither branch writes deal.amount. Each change rewrites subtitleText from select_deals_amount,
 * using the new amount and deal.deal.maxClaimsPerReceipt.
 */
package app.claim.adapters

import android.view.View
import app.databinding.OptionsDialogBinding
import com.dallemex.dallemex.R
import deals.ClaimSummary
import kotlin.jvm.internal.Ref

class DealAmountChangeHandler : (View) -> Unit  {

      /**
       * 0 means increment and 1 means decrement, fixed by which constructor ran.
       */
      val kind: Int

      val binding: OptionsDialogBinding
      val dealAmount: Ref.IntRef
      val deal: ClaimSummary
      val adapter: SelectedDealsAdapter
      val itemBinding: OptionsDialogBinding

      constructor(
          dealAmount: Ref.IntRef,
          binding: OptionsDialogBinding,
          adapter: SelectedDealsAdapter,
          deal: ClaimSummary,
          itemBinding: OptionsDialogBinding) {
        kind = 0
        this.dealAmount = dealAmount
        this.binding = binding
        this.adapter = adapter
        this.deal = deal
        this.itemBinding = itemBinding
      }

      /**
       * Passing deal before binding selects this constructor and the decrement behaviour.
       */
      constructor(
          dealAmount: Ref.IntRef,
          deal: ClaimSummary,
          binding: OptionsDialogBinding,
          adapter: SelectedDealsAdapter,
          itemBinding: OptionsDialogBinding) {
        kind = 1
        this.dealAmount = dealAmount
        this.deal = deal
        this.binding = binding
        this.adapter = adapter
        this.itemBinding = itemBinding
      }

      override fun invoke(view: View) {
        when (kind) {
          0 -> {
            var amount = dealAmount.element

            // The increment itself has no upper limit; it depends on secondButton being disabled
            // once the maximum is reached.
            amount += 1
            dealAmount.element = amount
            binding.subtitleText.text = adapter.resources.getString(
                R.string.select_deals_amount,
                amount,
                deal.deal.maxClaimsPerReceipt)
            // Example: with a maximum of 3, going from 2 to 3 disables the plus button.
            if (dealAmount.element == deal.deal.maxClaimsPerReceipt) {
              itemBinding.secondButton.isEnabled = false
            }
          }
          else -> {
            // The plus button is enabled again before any decrement, unless the maximum is 1.
            if (dealAmount.element <= deal.deal.maxClaimsPerReceipt
                && deal.deal.maxClaimsPerReceipt > 1) {
              binding.secondButton.isEnabled = true
            }
            var amount = dealAmount.element
            // When the count is at 1, the deal is reported removed, and the counter stays at 1
            // with its text unchanged.
            if (amount == 1) {
              adapter.onDealRemoved.invoke(deal)
              return
            }
            amount -= 1
            dealAmount.element = amount
            itemBinding.subtitleText.text = adapter.resources.getString(
                R.string.select_deals_amount,
                amount,
                deal.deal.maxClaimsPerReceipt)
          }
        }
      }
    }
