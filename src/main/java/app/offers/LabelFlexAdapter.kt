/*
 * Shows label strings in a RecyclerView through ListAdapter, which uses the DiffUtil callback
 * passed in to work out what changed between submitted lists. Each item is bound by a
 * LabelFlexViewHolder inflated from item_label_retailer_flex.
 */
package app.offers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.receipts.ItemDiffCallback
import com.dallemex.dallemex.R
import androidx.databinding.DataBindingUtil

class LabelFlexAdapter(
    config: DiffUtil.ItemCallback<String>
) : ListAdapter<String, RecyclerView.ViewHolder>(
    config
) {

    companion object {
        /**
         * One shared callback for all instances. The cast only checks that ItemDiffCallback(3) is
         * an ItemCallback, because the String type argument is erased at runtime.
         */
        val diffCallback = ItemDiffCallback(3) as DiffUtil.ItemCallback<String>
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LabelFlexViewHolder) {
            // The !! throws NullPointerException if getItem(position) returns null.
            holder.bindLabel(getItem(position)!!)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return LabelFlexViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context), R.layout.item_label_retailer_flex, parent, false
            )
        )
    }


}
