package app.claim.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.offers.LabelAdapter
import app.offers.RetailerLabelsViewHolder
import com.dallemex.domain.models.Deal
import com.dallemex.domain.models.RetailerLabelsWrapper
import deals.ClaimSummary
import kotlin.jvm.internal.Ref

/**
 * item and extra are untyped, and kind decides the casts. Kind 0 expects SelectedDealsAdapter,
 * ClaimSummary and Ref.IntRef; any other kind expects the offers DealsAdapter, Deal and
 * RetailerLabelsViewHolder. A mismatch throws ClassCastException.
 */
class ItemClickListener(
  val owner: RecyclerView.Adapter<*>,
  val item: Any,
  val extra: Any,
  val kind: Int
) : View.OnClickListener {

  override fun onClick(v: View?) {
    when (kind) {
      0 -> {
        val adapter = owner as SelectedDealsAdapter
        val deal = item as ClaimSummary
        val amount = extra as Ref.IntRef
        // The shared IntRef is read at click time, so changes made by the plus and minus buttons
        // are included.
        adapter.onAmountChanged.invoke(deal, amount.element)
      }
      else -> {
        val adapter = owner as app.offers.DealsAdapter
        val deal = item as Deal
        val holder = extra as RetailerLabelsViewHolder
        // Falls back to no labels when the list has no LabelAdapter.
        val labels = (holder.binding.retailerLabels.adapter as? LabelAdapter)?.labels ?: emptyList()
        adapter.onDealClick.invoke(deal, RetailerLabelsWrapper(labels.toMutableList()))
      }
    }
  }
}
