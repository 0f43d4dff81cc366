/*
 * Kind 0 stores the deal as the adapter's selectedDeal before calling onDealSelected; any other
 * kind only reports an info tap.
 */
package app.claim.adapters

import android.view.View
import deals.ClaimSummary

class DealClickListener(val adapter: DealsAdapter, val deal: ClaimSummary, val kind: Int) : View.OnClickListener {
  override fun onClick(v: View?) {
    when (kind) {
      0 -> {
        adapter.selectedDeal = deal
        adapter.onDealSelected.invoke(deal)
      }
      else -> {
        adapter.onDealInfoClicked.invoke(deal)
      }
    }
  }
}
