/*
 * Shows balance transactions in a RecyclerView, one data-bound row each. onCreateViewHolder
 * inflates each row's binding and wraps it in ItemViewHolder. onBindViewHolder gives the row its
 * transaction, applies the bindings at once and marks the row loading while the transaction is
 * pending or processing.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BalanceTransactionItemBinding
import app.domain.models.BalanceTransaction
import com.dallemex.dallemex.R
import com.dallemex.domain.models.BalanceTransactionStatus
import androidx.databinding.DataBindingUtil

/**
 * View adapter for balance history.
 */
class BalanceHistoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Must be assigned before the list is first laid out, because getItemCount reads it and a
     * lateinit read fails when unset.
     */
    lateinit var items: List<BalanceTransaction>

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, number: Int) {
        // The cast holds only because onCreateViewHolder() creates nothing but ItemViewHolder.
        val viewHolder = holder as ItemViewHolder

        val transaction = items[number]
        viewHolder.binding.apply {
            this.viewModel = transaction
            synchronized(this) {
                flags = flags or 1L
            }
            notifyPropertyChanged(29)
            // Applies the new values now rather than on the next frame, so a reused row does not
            // keep the previous transaction's values for a frame.
            executePendingBindings()

            setLoading(
                transaction.status == BalanceTransactionStatus.Pending ||
                        transaction.status == BalanceTransactionStatus.Processing
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<BalanceTransactionItemBinding>(layoutInflater, R.layout.item_balance_history, parent, false)
        return ItemViewHolder(binding)
    }

}
