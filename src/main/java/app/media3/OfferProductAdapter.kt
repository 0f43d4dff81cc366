package app.media3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TextBinding
import app.receipts.ItemDiffCallback
import com.dallemex.dallemex.R

/**
 * The names of the products an offer is valid for, one a row.
 */
class OfferProductAdapter(diffCallback: DiffUtil.ItemCallback<String>) :
    ListAdapter<String, OfferProductAdapter.ProductHolder>(diffCallback) {

    class ProductHolder(val binding: TextBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        val DIFF_CALLBACK = ItemDiffCallback(6) as DiffUtil.ItemCallback<String>
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductHolder =
        ProductHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_offer_product, parent, false))

    override fun onBindViewHolder(holder: ProductHolder, position: Int) {
        holder.binding.text = getItem(position)
        holder.binding.invalidateAll()
        holder.binding.executePendingBindings()
    }
}
