package app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.j0
import com.dallemex.domain.models.HelpTopic
import app.receipts.ItemDiffCallback
import app.databinding.HelpTopicBinding

/**
 * The item differ is shared by every instance through the companion object.
 */
class HowItWorksAdapter(private val listener: (HelpTopic) -> Unit) :
    j0<HelpTopic, HowItWorksViewHolder>(
        DIFF_CALLBACK
    ) {
    companion object {
        val DIFF_CALLBACK = ItemDiffCallback(1)
    }

    override fun e(parent: ViewGroup): HowItWorksViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return HowItWorksViewHolder(
            this,
            HelpTopicBinding.inflate(
                inflater,
                parent, false
            )
        )
    }

    override fun d(holder: HowItWorksViewHolder, position: Int) {
        val helpTopic = f(position)
        holder.binding.helpTopic = helpTopic
        // The click lambda captures the topic at bind time. Each new bind replaces the listener,
        // so a recycled row reports the topic it was last bound to.
        val adapter = holder.adapter
        holder.binding.e.setOnClickListener {
            adapter.listener(
                helpTopic
            )
        }
    }
}
