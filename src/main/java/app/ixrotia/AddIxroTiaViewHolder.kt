package app.ixrotia

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/** One FAQ row: its binding and the adapter whose click listener it reports to. */
class AddIxroTiaViewHolder(val adapter: AddIxroTiaAdapter, val binding: ViewDataBinding) :
    RecyclerView.ViewHolder(binding.root)
