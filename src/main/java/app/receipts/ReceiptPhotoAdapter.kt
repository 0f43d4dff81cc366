/*
 * Binds a list of photo Uris into item_receipt_photo rows, loading each image with Glide and
 * wiring the row's remove button. Diffing uses ItemDiffCallback kind 0, which compares Uris by
 * equality in both checks, so a replaced Uri shows as a removal and an insertion. onItemsChanged
 * is a hook the owner sets from outside.
 */
package app.receipts

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.bumptech.glide.Glide
import com.dallemex.dallemex.R
import app.databinding.ReceiptPhotoBindingBase
import app.ui.wrappers.ClickListenerWrapper

/**
 * Shows the photos taken for a receipt
 */
class ReceiptPhotoAdapter(diffCallback: DiffUtil.ItemCallback<Any>) :
    ListAdapter<Any, ReceiptPhotoViewHolder>(diffCallback) {

    @JvmField
    var onItemsChanged: ((Any?) -> Any?)? = null

    companion object {
        @JvmField
        val DIFF_CALLBACK = ItemDiffCallback(0)
    }

    override fun onBindViewHolder(holder: ReceiptPhotoViewHolder, position: Int) {
        // Items are held as Any; a non-Uri item here throws ClassCastException.
        val uri = getItem(position) as Uri
        val binding =
            holder.binding
        // The listener gets this row's Uri value rather than its position, with kind 3 and the
        // holder's adapter.
        binding.removeImage.setOnClickListener(ClickListenerWrapper(holder.adapter, 3, uri))
        val imageView = binding.photoImage
        Glide.with(imageView.context).load(uri).into(imageView)
        binding.executePendingBindings()
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): ReceiptPhotoViewHolder {
        val layoutInflater = LayoutInflater.from(group.context)
        val binding: ReceiptPhotoBindingBase = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.item_receipt_photo,
            group,
            false,
        )
        return ReceiptPhotoViewHolder(this, binding)
    }
}
