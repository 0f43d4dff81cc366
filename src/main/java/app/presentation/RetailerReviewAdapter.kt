/*
 * Shows selectable retailers in a RecyclerView, diffing each submitted list with ItemDiffCallback.
 * onCreateViewHolder inflates a RetailerSwitchBinding and wraps it, together with this adapter, in
 * ViewHolderBinding. onBindViewHolder fills that binding from the item at the position and
 * attaches a ClickListenerWrapper carrying the item to the retailer name. AddReviewCallbacks kind
 * 1 supplies the lists through submitList.
 */
package app.presentation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.dallemex.domain.models.RetailerConfiguration
import androidx.recyclerview.widget.RecyclerView
import app.receipts.ItemDiffCallback
import app.ui.wrappers.ClickListenerWrapper
import com.dallemex.dallemex.presentation.offers.reviews.models.SelectableRetailer
import app.databinding.RetailerSwitchBinding

class RetailerReviewAdapter(
    val clickListener: (RetailerConfiguration) -> Unit
) : ListAdapter<SelectableRetailer, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        @JvmField
        val DIFF_CALLBACK = ItemDiffCallback(10) as DiffUtil.ItemCallback<SelectableRetailer>
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are left unbound.
        if (holder is ViewHolderBinding) {
            val item = getItem(position)
            val binding = holder.binding
            binding.setRetailerConfiguration(item.configuration)
            // The switch's enabled state comes from selectedRetailer and its checked state from
            // isSubmitted.
            binding.setSwitchEnabled(item.selectedRetailer)
            binding.setSwitchChecked(item.isSubmitted)
            binding.retailerName
                .setOnClickListener(ClickListenerWrapper(holder.adapter, 10, item))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.getContext())
        val binding = RetailerSwitchBinding.inflate(layoutInflater, parent, false)
        return ViewHolderBinding(this, binding)
    }
}
