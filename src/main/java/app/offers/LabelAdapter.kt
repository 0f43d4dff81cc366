/*
 * Shows a list of label strings in a RecyclerView, one item per string. onCreateViewHolder
 * inflates item_label_retailer with data binding into a LabelViewHolder, and onBindViewHolder
 * hands it the string at that position. A holder of any other type is left unbound.
 */
package app.offers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dallemex.dallemex.R
import androidx.databinding.DataBindingUtil

class LabelAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This must be assigned before the adapter is used. Reading it earlier from getItemCount() or onBindViewHolder() throws
     * UninitializedPropertyAccessException.
     */
    lateinit var labels: List<String>

    override fun getItemCount(): Int {
        return labels.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LabelViewHolder) {
            holder.bindLabel(labels[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToParent is false because RecyclerView adds the item view to the parent itself.
        return LabelViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_label_retailer, parent, false
            )
        )
    }
}
