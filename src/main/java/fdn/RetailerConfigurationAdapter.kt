/*
 * Shows retailer configurations in a RecyclerView, with ListAdapter computing changes through
 * DIFF_CALLBACK. Each row inflates item_settings_retailer through data binding into an
 * ItemViewHolder. When a row is bound, it gets its retailer and a click listener built from the
 * holder's adapter and that row's configuration.
 */
package fdn

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import app.ui.wrappers.ClickListenerWrapper
import com.dallemex.dallemex.R
import com.dallemex.domain.models.RetailerConfiguration
import app.databinding.RetailerItemBinding
import app.receipts.ItemDiffCallback

class RetailerConfigurationAdapter(
    val onRetailerClick: (RetailerConfiguration) -> Unit,
) : ListAdapter<RetailerConfiguration, RecyclerView.ViewHolder>(
        DIFF_CALLBACK,
    ) {
    @Override
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // Holders of any other type are left unbound.
        if (holder is ItemViewHolder) {
            val configuration = getItem(position)
            val binding = holder.binding
            binding.setRetailer(configuration)
            // The listener is set anew on each bind, so a recycled view carries the configuration
            // now at this position rather than the one it showed before.
            binding.root.setOnClickListener(
                ClickListenerWrapper(
                    holder.adapter,
                    9,
                    configuration,
                ),
            )
        }
    }

    @Override
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            DataBindingUtil.inflate<RetailerItemBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_settings_retailer,
                parent,
                false,
            ) as RetailerItemBinding
        // The holder keeps this adapter, and onBindViewHolder later hands it to the click
        // listener.
        return ItemViewHolder(this, binding)
    }

    companion object {
        /**
         * A single callback instance, held in the companion object, is shared by every adapter.
         */
        @JvmField
        val DIFF_CALLBACK = ItemDiffCallback(9) as DiffUtil.ItemCallback<RetailerConfiguration>
    }
}
