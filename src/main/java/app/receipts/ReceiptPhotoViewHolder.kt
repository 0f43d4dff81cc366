package app.receipts

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ReceiptPhotoBindingBase

/**
 * One receipt photo row: its adapter and binding. The item view is the binding's root.
 */
class ReceiptPhotoViewHolder(
    @JvmField val adapter: ReceiptPhotoAdapter,
    @JvmField val binding: ReceiptPhotoBindingBase,
) : RecyclerView.ViewHolder(binding.root)
