/*
 * Shows retailer configurations in a RecyclerView list whose items are compared by a shared
 * ItemDiffCallback. Each created holder wraps an inflated item_settings_retailer binding. Binding
 * sets the retailer on that binding and attaches a click listener to its root.
 */
package app.settings2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.receipts.ItemDiffCallback
import app.ui.wrappers.ClickListenerWrapper
import app.databinding.RetailerItemBinding
import com.dallemex.dallemex.R
import com.dallemex.domain.models.RetailerConfiguration

class NormeNoAdapter(val onRetailerClick: (RetailerConfiguration) -> Unit) :
    ListAdapter<Any, RecyclerView.ViewHolder>(diffCallback) {
    companion object {
        @JvmField
        val diffCallback = ItemDiffCallback(12) as DiffUtil.ItemCallback<Any>
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of other types are left unbound. Every item bound here is cast to
        // RetailerConfiguration, so a list holding anything else throws ClassCastException.
        if (holder is RetailerViewHolder) {
            val entry = getItem(position)
            val item = entry as RetailerConfiguration
            holder.binding.setRetailer(item)
            holder.binding.root.setOnClickListener(ClickListenerWrapper(holder.adapter, 12, item))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater: LayoutInflater = LayoutInflater.from(parent.getContext())
        // attachToRoot is false because RecyclerView adds the item view itself.
        val binding = DataBindingUtil.inflate<RetailerItemBinding>(layoutInflater, R.layout.item_settings_retailer, parent, false) as RetailerItemBinding
        return RetailerViewHolder(this, binding)
    }
}
