/*
 * RecyclerView row holder that keeps a RetailerSwitchBinding together with the
 * RetailerReviewAdapter that owns it.
 */
package app.presentation;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.RetailerSwitchBinding;

public final class ViewHolderBinding extends RecyclerView.ViewHolder {
    public final RetailerReviewAdapter adapter;
    public final RetailerSwitchBinding binding;

    public ViewHolderBinding(RetailerReviewAdapter retailerReviewAdapter, RetailerSwitchBinding retailerSwitchBinding) {
        // The row's view is the binding's root, so the binding must already be inflated.
        super(retailerSwitchBinding.getRoot());
        this.adapter = retailerReviewAdapter;
        this.binding = retailerSwitchBinding;
    }
}
