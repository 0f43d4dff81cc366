package app.settings2

import androidx.recyclerview.widget.RecyclerView
import app.databinding.RetailerItemBinding

/** One review retailer row: its binding and the adapter whose click listener it reports to. */
class RetailerViewHolder(val adapter: NormeNoAdapter, val binding: RetailerItemBinding) :
    RecyclerView.ViewHolder(binding.root)
