package policies

import app.ui.wrappers.ClickListenerWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PolicyTypeBinding
import app.receipts.ItemDiffCallback
import com.dallemex.core.models.PolicyType
import com.dallemex.dallemex.R

/**
 * The policies list: one row a policy type, showing its title; a tap hands the type to onPolicyClick.
 */
@Suppress("UNCHECKED_CAST")
class PolicyAdapter(val onPolicyClick: (PolicyType) -> Unit) :
    ListAdapter<PolicyType, PolicyAdapter.PolicyViewHolder>(ItemDiffCallback(4) as DiffUtil.ItemCallback<PolicyType>) {

    class PolicyViewHolder(val binding: PolicyTypeBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PolicyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_policies, parent, false)
        return PolicyViewHolder(PolicyTypeBinding(view))
    }

    override fun onBindViewHolder(holder: PolicyViewHolder, position: Int) {
        val policyType = getItem(position)
        holder.binding.policyType = policyType
        holder.binding.invalidateAll()
        holder.binding.executePendingBindings()
        holder.binding.root.setOnClickListener(ClickListenerWrapper(this, 6, policyType))
    }
}
