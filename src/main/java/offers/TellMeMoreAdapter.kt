package offers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TellMeMoreBinding
import app.ui.wrappers.ClickListenerWrapper
import com.dallemex.dallemex.R
import com.dallemex.domain.models.TellMeMoreUrl

/**
 * The "tell me more" links of a deal; a click on a row hands its link to [onUrlClick].
 */
class TellMeMoreAdapter(val onUrlClick: (TellMeMoreUrl) -> Unit, private var urls: List<TellMeMoreUrl>) :
    RecyclerView.Adapter<TellMeMoreAdapter.UrlHolder>() {

    class UrlHolder(val binding: TellMeMoreBinding) : RecyclerView.ViewHolder(binding.root)

    fun refresh(urls: List<TellMeMoreUrl>) {
        this.urls = urls
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = urls.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UrlHolder =
        UrlHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_offer_more_info, parent, false))

    override fun onBindViewHolder(holder: UrlHolder, position: Int) {
        val url = urls[position]
        holder.binding.url = url
        holder.binding.invalidateAll()
        holder.binding.executePendingBindings()
        holder.binding.root.setOnClickListener(ClickListenerWrapper(this, 7, url))
    }
}
