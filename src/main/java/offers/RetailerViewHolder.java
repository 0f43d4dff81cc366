/*
 * Holds one retailer list row: the RecyclerView item view is the binding's root, kept beside the
 * binding and a RetailerViewModel.
 */
package offers;

import androidx.recyclerview.widget.RecyclerView;

import databinding.RetailerItemBinding;

public final class RetailerViewHolder extends RecyclerView.ViewHolder {
    public final RetailerItemBinding binding;
    public final RetailerViewModel viewModel;

    public RetailerViewHolder(RetailerViewModel viewModel, RetailerItemBinding binding) {
        super(binding.root);
        this.viewModel = viewModel;
        this.binding = binding;
    }
}
