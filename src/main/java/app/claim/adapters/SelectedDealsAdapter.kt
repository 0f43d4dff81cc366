/*
 * Shows the chosen deals in OptionsDialogBinding rows. A row whose position is in
 * selectedPositions opens into an amount stepper. In an open row, one IntRef seeded from
 * deal.amount is shared by the plus handler, the minus handler and the confirm listener, so all
 * three work on the same running count. A closed row sends root taps through ClickListenerWrapper
 * with kind 2. Changing selectedPositions in place does not redraw.
 */
package app.claim.adapters

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.databinding.OptionsDialogBinding
import app.ui.wrappers.ClickListenerWrapper
import com.bumptech.glide.Glide
import com.dallemex.dallemex.R
import deals.ClaimSummary
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import kotlin.jvm.internal.Ref
import units.Dp

class SelectedDealsAdapter(
  val resources: Resources,
  val onDealClicked: (ClaimSummary) -> Unit,
  val onAmountChanged: (ClaimSummary, Int) -> Unit,
  val onDealRemoved: (ClaimSummary) -> Unit
) : RecyclerView.Adapter<ViewHolder>() {

  var deals: List<ClaimSummary> = emptyList()
    // The rows are drawn again when the deals or the opened rows change.
    set(value) { field = value; notifyDataSetChanged() }
  var amounts = ArrayList<ClaimSummary>()
    set(value) { field = value; notifyDataSetChanged() }
  val selectedPositions = ArrayList<Int>()

  override fun getItemCount(): Int {
    return deals.size
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    val binding = OptionsDialogBinding.inflate(inflater,
        parent,
        false)
    return DealsFooterViewHolder(this, binding)
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    holder as DealsFooterViewHolder
    val deal = deals[position]
    val selected = selectedPositions.contains(position)
    holder.binding.apply {
      // Resets the checked state left on a recycled view; only open rows set it back to true.
      setChecked(false)
      summary = deal

      rootLayout.setOnClickListener(ClickListenerWrapper(holder.adapter, 2, deal))
      deal.deal.imageUrls.firstOrNull()?.let {
        Glide.with(iconImage)
            .load(it)
            .signature(ObjectKey(System.currentTimeMillis() / (7 * 24 * 3600 * 1000)))  // update once every week
            .apply(RequestOptions().transform(RoundedCorners(Dp.toPx(8))))
            .into(iconImage)
      }

      if (selected) {
        // A fresh counter is made on each bind, so steps not reported through onAmountChanged are
        // lost when the row is drawn again.
        val dealAmount = Ref.IntRef()
        dealAmount.element = deal.amount

        subtitleText.text = holder.adapter.resources.getString(
            R.string.select_deals_amount, dealAmount.element, deal.deal.maxClaimsPerReceipt)

        setChecked(true)

        // The button is enabled first because a recycled view may still be disabled from another
        // row, then disabled again if the amount is already at the maximum.
        secondButton.isEnabled = true
        if (dealAmount.element == deal.deal.maxClaimsPerReceipt) {
          secondButton.isEnabled = false
        }
        // This argument order picks the increment constructor, bound to the plus button.
        secondButton.setOnClickListener(DealAmountChangeHandler(dealAmount,
            this@apply,
            holder.adapter,
            deal,
            this@apply))
        // Deal before binding picks the decrement constructor, bound to the minus button.
        firstButton.setOnClickListener(DealAmountChangeHandler(dealAmount,
            deal,
            this@apply,
            holder.adapter,
            this@apply))
        thirdButton.setOnClickListener(ItemClickListener(holder.adapter,
            deal,
            dealAmount,
            0))
        // An open row ignores taps on its root, replacing the listener set above.
        rootLayout.setOnClickListener(null)
      }
    }
  }
}
