/*
 * Holds and fills one expanded deal card in which the user picks how many claims of a deal to make
 * on a receipt. bind writes the "amount of max" text, expands the card and flags the deal when any
 * scanned barcode belongs to it. It then sets the plus and minus buttons from the current amount
 * and attaches one DealAmountClickListener to each button.
 */
package app.claim.adapters;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import com.dallemex.dallemex.R;

import deals.ClaimSummary;
import app.databinding.DealDetailBindingBase;

public final class SelectDealsViewHolder extends RecyclerView.ViewHolder {
    public final DealsAdapter adapter;
    public final DealDetailBindingBase binding;

    public SelectDealsViewHolder(DealsAdapter adapter, DealDetailBindingBase binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }

    /**
     * The static method is called from bind after both buttons are enabled. It disables increase
     * when the amount equals the deal's per-receipt maximum and disables decrease at amount 1.
     * With a maximum of 3, amount 3 leaves only decrease on. With a maximum of 1, amount 1 turns
     * both buttons off.
     */
    public static void applyButtonState(DealDetailBindingBase binding, ClaimSummary summary) {
        binding.increaseButton.setEnabled(true);
        binding.decreaseButton.setEnabled(true);
        if (summary.getAmount() == summary.getDeal().getMaxClaimsPerReceipt()) {
            binding.increaseButton.setEnabled(false);
        }
        if (summary.getAmount() == 1) {
            binding.decreaseButton.setEnabled(false);
        }
    }

    public final void bind(DealDetailBindingBase dealDetailBinding, ClaimSummary summary) {
        dealDetailBinding.amountText.setText(adapter.getResources().getString(R.string.select_deals_amount, summary.getAmount(), summary.getDeal().getMaxClaimsPerReceipt()));
        dealDetailBinding.cardLayout.setBackgroundResource(R.drawable.background_white_radius_8dp);
        dealDetailBinding.collapsedView.setVisibility(View.GONE);
        dealDetailBinding.setExpanded(true);

        // The deal flag is set once any scanned barcode is in the deal's barcode list, and the
        // loop goes on after a match.
        for (String barcode : adapter.getScannedBarcodes()) {
            if (summary.getDeal().getBarcodes().contains(barcode)) {
                dealDetailBinding.setDeal(true);
            }
        }

        applyButtonState(dealDetailBinding, summary);

        // Both listeners share the same summary and binding. The final argument tells them apart:
        // 0 on increase, 1 on decrease.
        dealDetailBinding.increaseButton.setOnClickListener(new DealAmountClickListener(summary, dealDetailBinding, adapter, this, dealDetailBinding, 0));
        dealDetailBinding.decreaseButton.setOnClickListener(new DealAmountClickListener(summary, dealDetailBinding, adapter, this, dealDetailBinding, 1));

    }


}
