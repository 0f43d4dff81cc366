/*
 * Shows help topics in a RecyclerView list. Changes between submitted lists are computed with a
 * shared ItemDiffCallback, and a click on a bound row hands that row's topic to the listener given
 * to the constructor.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.dallemex.domain.models.HelpTopic
import app.receipts.ItemDiffCallback
import app.databinding.HelpTopicBinding

class HowItWorksAdapter(val listener: (HelpTopic) -> Unit) :
    ListAdapter<HelpTopic, HowItWorksViewHolder>(
        DIFF_CALLBACK as DiffUtil.ItemCallback<HelpTopic>
    ) {
    companion object {
        /**
         * One callback object is shared by every adapter instance and is cast to the HelpTopic
         * item type in the superclass call.
         */
        val DIFF_CALLBACK = ItemDiffCallback(1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HowItWorksViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return HowItWorksViewHolder(
            this,
            HelpTopicBinding.inflate(
                inflater,
                parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: HowItWorksViewHolder, position: Int) {
        val helpTopic = getItem(position)
        holder.binding.helpTopic = helpTopic
        val adapter = holder.adapter
        // The click listener is replaced on each bind, so a recycled row reports the topic it now
        // shows, not the one it showed before.
        holder.binding.root.setOnClickListener {
            adapter.listener(
                helpTopic
            )
        }
    }
}
