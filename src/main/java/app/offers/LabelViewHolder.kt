package app.offers

import androidx.recyclerview.widget.RecyclerView
import app.databinding.DealSubtitleBinding
import app.databinding.DealTitleBinding

/**
 * One retailer label of an offer row.
 */
class LabelViewHolder(val binding: DealTitleBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bindLabel(label: String) {
        binding.title = label
        binding.invalidateAll()
        binding.executePendingBindings()
    }
}

/**
 * One retailer label of the offer details' wrapping list.
 */
class LabelFlexViewHolder(val binding: DealSubtitleBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bindLabel(label: String) {
        binding.subtitle = label
        binding.invalidateAll()
        binding.executePendingBindings()
    }
}
