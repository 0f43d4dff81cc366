/*
 * Holds one row view built from an OptionsDialogBinding, keeping both the binding and the
 * SelectedDealsAdapter that created the row.
 */
package app.claim.adapters;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.OptionsDialogBinding;

public final class DealsFooterViewHolder extends RecyclerView.ViewHolder {

    public final SelectedDealsAdapter adapter;
    public final OptionsDialogBinding binding;

    public DealsFooterViewHolder(SelectedDealsAdapter adapter, OptionsDialogBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
