package app.fdn

import androidx.recyclerview.widget.RecyclerView
import app.databinding.RetailerSwitchBinding

/** One retailer row: its binding and the adapter whose click listener it reports to. */
internal class RetailerViewHolder(val viewModel: RetailerAdapter, val binding: RetailerSwitchBinding) :
    RecyclerView.ViewHolder(binding.root)
