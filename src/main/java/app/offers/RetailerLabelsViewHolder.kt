package app.offers

import androidx.recyclerview.widget.RecyclerView
import app.databinding.OfferItemBinding

/**
 * One offer row of [DealsAdapter]; its labels list holds the names of the deal's retailers.
 */
class RetailerLabelsViewHolder(val adapter: DealsAdapter, val binding: OfferItemBinding) :
    RecyclerView.ViewHolder(binding.root)
