/*
 * RecyclerView row holder that pairs a RetailerItemBinding with its RetailerConfigurationAdapter.
 */
package fdn;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.RetailerItemBinding;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final RetailerConfigurationAdapter adapter;
    public final RetailerItemBinding binding;

    public ItemViewHolder(RetailerConfigurationAdapter retailerConfigurationAdapter, RetailerItemBinding retailerItemBinding) {
        // The binding's root becomes itemView, so the binding must already be inflated.
        super(retailerItemBinding.getRoot());
        this.adapter = retailerConfigurationAdapter;
        this.binding = retailerItemBinding;
    }
}
