/*
 * Holds one row view built from a FlagItemBinding, keeping both that binding and the
 * ClaimDateAdapter that created the row.
 */
package app.claim.adapters;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.FlagItemBinding;

public final class DealsBindingHolder extends RecyclerView.ViewHolder {

    public final ClaimDateAdapter adapter;
    public final FlagItemBinding binding;

    public DealsBindingHolder(ClaimDateAdapter adapter, FlagItemBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }

}
