/*
 * RecyclerView view holder for one balance transaction row: it passes the binding's root view to
 * the superclass and keeps the binding so the row's views can be filled in.
 */
package adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.BalanceTransactionItemBinding;

public final class ItemViewHolder extends RecyclerView.ViewHolder {

    public final BalanceTransactionItemBinding binding;

    public ItemViewHolder(BalanceTransactionItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
