/*
 * Holds one row view built from a FlagItemBinding, keeping both that binding and the
 * RetailersAdapter that created the row.
 */
package app.claim.adapters;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.FlagItemBinding;

public final class DealsSpacerViewHolder extends RecyclerView.ViewHolder {

    public final RetailersAdapter adapter;
    public final FlagItemBinding binding;

    public DealsSpacerViewHolder(RetailersAdapter adapter, FlagItemBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
