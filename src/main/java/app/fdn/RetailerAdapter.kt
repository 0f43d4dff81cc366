/*
 * Shows SelectableRetailer rows in a ListAdapter, and ItemDiffCallback(7) decides which rows
 * changed. Each row is inflated from item_review_retailer into a RetailerViewHolder that is given
 * this adapter. Binding sets the retailer configuration and the switch state, then wires name
 * clicks through a ClickListenerWrapper built from the holder's view model, code 8 and the row's
 * item.
 */
package app.fdn

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RetailerSwitchBinding
import app.receipts.ItemDiffCallback
import app.ui.wrappers.ClickListenerWrapper
import com.dallemex.dallemex.R
import com.dallemex.dallemex.presentation.offers.reviews.models.SelectableRetailer
import com.dallemex.domain.models.RetailerConfiguration

class RetailerAdapter(
    val onRetailerClick: (RetailerConfiguration) -> Unit

) : ListAdapter<SelectableRetailer, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        /**
         * A single callback in the companion is shared by every adapter instance; the cast to the
         * SelectableRetailer item type is unchecked.
         */
        val diffCallback = ItemDiffCallback(7) as DiffUtil.ItemCallback<SelectableRetailer>
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are left unbound; onCreateViewHolder only makes
        // RetailerViewHolder.
        if (holder is RetailerViewHolder) {
            val selectableRetailer = getItem(position)

            with(holder.binding) {
                setRetailerConfiguration(selectableRetailer.configuration)
                // The switch is enabled from selectedRetailer and checked from isSubmitted.
                setSwitchEnabled(selectableRetailer.selectedRetailer)
                setSwitchChecked(selectableRetailer.isSubmitted)

                // A fresh listener on each bind replaces the one left by the holder's previous
                // item, so a click always carries the item now shown.
                retailerName.setOnClickListener(
                    ClickListenerWrapper(holder.viewModel, 8, selectableRetailer)
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the item view itself.
        return RetailerViewHolder(
            this,
            DataBindingUtil.inflate<RetailerSwitchBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_review_retailer, parent, false)
        )
    }
}
