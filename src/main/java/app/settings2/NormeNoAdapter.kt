package app.settings2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.j0
import androidx.recyclerview.widget.r1_2
import app.receipts.ItemDiffCallback
import app.ui.wrappers.ClickListenerWrapper
import app.databinding.RetailerItemBinding
import com.dallemex.dallemex.R
import com.dallemex.domain.models.RetailerConfiguration
import app.parcel2.e_2

class NormeNoAdapter(val onRetailerClick: (RetailerConfiguration?) -> Unit) :
    j0<Any?, r1_2>(diffCallback) {
    companion object {
        @JvmField
        val diffCallback: ItemDiffCallback = ItemDiffCallback(12)
    }

    override fun d(holder: r1_2, position: Int) {
        // Holders of any other type are left unbound.
        if (holder is RetailerViewHolder) {
            val entry = f(position)
            // This cast throws ClassCastException if an entry is not a RetailerConfiguration.
            val item = entry as RetailerConfiguration
            holder.binding.setRetailer(item)
            // The listener is set again on every bind so that a reused row reports the item it now
            // shows.
            holder.binding.e.setOnClickListener(ClickListenerWrapper(holder.adapter, 12, item))
        }
    }

    override fun e(parent: ViewGroup): r1_2 {
        val layoutInflater: LayoutInflater = LayoutInflater.from(parent.getContext())
        val binding = e_2.b(layoutInflater, R.layout.item_settings_retailer, parent, false) as RetailerItemBinding
        return RetailerViewHolder(this, binding)
    }
}
