package app.ui.adapters

import androidx.recyclerview.widget.RecyclerView
import app.databinding.HelpTopicBinding

/** A help topic's row; it keeps its adapter for the row's click. */
class HowItWorksViewHolder(val adapter: HowItWorksAdapter, val binding: HelpTopicBinding) :
    RecyclerView.ViewHolder(binding.root)
