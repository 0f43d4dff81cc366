/*
 * Shows RrpFaq items as rows inflated from item_add_review_modal_faq, and binds each row to its
 * item's name. AddIxroTiaObserver supplies the list through submitList, and ListAdapter diffs each
 * new list against the last one with ItemDiffCallback(11).
 */
package app.ixrotia

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dallemex.dallemex.R
import app.callbacks3.BottomMenuCallback
import app.receipts.ItemDiffCallback
import app.ui.wrappers.ClickListenerWrapper
import app.domain.models.RrpFaq
import app.databinding.FaqItemBinding

/**
 * Lists RrpFaq items. Every row is an AddIxroTiaViewHolder, as created in onCreateViewHolder.
 */
class AddIxroTiaAdapter(bottomMenuCallback: BottomMenuCallback) : ListAdapter<RrpFaq, RecyclerView.ViewHolder>(
    ItemDiffCallback(11) as DiffUtil.ItemCallback<RrpFaq>
) {

    /**
     * Set once from the constructor's callback. Each holder gets this adapter in
     * onCreateViewHolder, and the holder's adapter is what the row's click wrapper receives.
     */
    val itemClickListener: (Any?) -> Any?

    init {
        this.itemClickListener = bottomMenuCallback
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        // The cast holds because onCreateViewHolder only ever creates AddIxroTiaViewHolder.
        val viewHolder = holder as AddIxroTiaViewHolder
        val item = this.getItem(i)
        val binding = viewHolder.binding
        val adapter = viewHolder.adapter
        (binding as FaqItemBinding).setName(item.name)
        val root = binding.root
        // A new wrapper is set on every bind and replaces the listener a recycled row had, so a
        // click always carries the item now shown at that position.
        val listener = ClickListenerWrapper(adapter, 11, item)
        root.setOnClickListener(listener)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = viewGroup.context
        val layoutInflater = LayoutInflater.from(context)
        // attachToParent is false because RecyclerView adds the row view to its parent itself.
        val faqItemBinding = DataBindingUtil.inflate<FaqItemBinding>(
            layoutInflater,
            R.layout.item_add_review_modal_faq,
            viewGroup,
            false
        )
        val addIxroTiaViewHolder = AddIxroTiaViewHolder(this, faqItemBinding)
        return addIxroTiaViewHolder
    }

}
