package app.fdn

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.j0
import androidx.recyclerview.widget.r1_2
import app.databinding.RetailerSwitchBinding
import app.receipts.ItemDiffCallback
import app.ui.wrappers.ClickListenerWrapper
import com.dallemex.dallemex.R
import com.dallemex.dallemex.presentation.offers.reviews.models.SelectableRetailer

internal class RetailerAdapter(
    val onRetailerClick: (Any?) -> Any?

) : j0<SelectableRetailer, r1_2>(diffCallback) {

    companion object {
        /**
         * One diff callback is shared by every adapter instance.
         */
        val diffCallback = ItemDiffCallback(7)
    }

    override fun d(holder: r1_2, position: Int) {
        // Holders of any other type are left unbound.
        if (holder is RetailerViewHolder) {
            val selectableRetailer = f(position)

            with(holder.binding) {
                retailerConfiguration = selectableRetailer.configuration
                switchEnabled = selectableRetailer.enabled
                switchChecked = selectableRetailer.selected

                // A new listener is set on each bind so the click carries the retailer now at this
                // position, not the one from the recycled view.
                retailerName.setOnClickListener(
                    ClickListenerWrapper(holder.viewModel, 8, selectableRetailer)
                )
            }
        }
    }

    /**
     * Every view type gets a RetailerViewHolder. The item is inflated without attaching to parent.
     */
    override fun e(parent: ViewGroup): r1_2 {
        return RetailerViewHolder(
            this,
            DataBindingUtil.inflate<RetailerSwitchBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_review_retailer, parent, false)
        )
    }
}
