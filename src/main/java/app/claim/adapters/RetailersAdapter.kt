/*
 * Lists retailers by name in FlagItemBinding rows, and every row shows the shared isSelectable
 * flag. A row tap goes to ClickListenerWrapper with kind 1 and that retailer. onRetailerSelected
 * and onRetailerCleared are lateinit, so reading either before it is assigned throws
 * UninitializedPropertyAccessException.
 */
package app.claim.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.databinding.FlagItemBinding
import app.ui.wrappers.ClickListenerWrapper
import com.dallemex.domain.models.Retailer

/**
 * A new list of retailers is shown as it is set.
 */
class RetailersAdapter : RecyclerView.Adapter<ViewHolder>() {

  var retailers: List<Retailer> = emptyList()
    set(value) { field = value; notifyDataSetChanged() }
  /**
   * Changing this alone does not redraw; it shows on the next bind or on assigning retailers.
   */
  var isSelectable = false
  lateinit var onRetailerSelected: (Retailer) -> Unit
  lateinit var onRetailerCleared: () -> Unit

  override fun getItemCount(): Int {
    return retailers.size
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    val binding =
      FlagItemBinding.inflate(inflater, parent, false)
    return DealsSpacerViewHolder(this, binding)
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    holder as DealsSpacerViewHolder
    val retailer = retailers[position]
    holder.binding.setFlag(holder.adapter.isSelectable)
    holder.binding.subtitle.text = retailer.retailerName
    holder.binding.container.setOnClickListener(ClickListenerWrapper(holder.adapter, 1, retailer))
  }
}
