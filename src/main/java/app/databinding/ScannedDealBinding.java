/*
 * Binds the claim for one scanned deal to a card. executeBindings() observes the claim LiveData
 * from ClaimViewModel in slot 0. It fills the deal title, the detail text, the cashback and a
 * formatted count against the maximum, and it enables the two buttons according to the count.
 * Button clicks go through onViewClick(), which writes a copy of the claim with a new amount back
 * into the same LiveData. That change sets bit 1 through onFieldChange(), and the next pass
 * redraws the card.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import callback.ClickCallback;
import deals.ClaimSummary;
import com.dallemex.dallemex.R;
import com.dallemex.dallemex.presentation.claim.ClaimViewModel;
import com.dallemex.domain.models.Deal;
import view.listener.OnViewClickListener;

public final class ScannedDealBinding extends ScannedDealBindingBase implements OnViewClickListener {
   /**
    * Maps the check image to slot 7, the photo to slot 8 and the save-button id to slot 9 for
    * mapBindings().
    */
   public static final SparseIntArray sViewIds = new SparseIntArray();
   public final ClickCallback addClickListener;
   /**
    * Bit 1 is the claim live data and bit 4 a full rebind. Bit 2 is also in mask 7. The invalidateAll() call
    * replaces -1 with 4.
    */
   public long dirtyFlags = -1L;
   public final ClickCallback removeClickListener;

   static {
      sViewIds.put(R.id.imageScannedDealCheck, 7);
      sViewIds.put(R.id.imageScannedDealPhoto, 8);
      sViewIds.put(R.id.buttonScannedDealSave, 9);
   }

   public ScannedDealBinding(View root) {
      // Uses ten slots. Slots 7, 8 and 9 come from sViewIds.
      this(root, ViewDataBinding.mapBindings(null, root, 10, null, sViewIds));
   }

   private ScannedDealBinding(View root, Object[] bindings) {
      // Slot 4 becomes buttonSave, slot 6 buttonAdd and slot 9 buttonRemove. Slots 3, 5, 2 and 1
      // become textDealName, textDealSummary, textDealCount and textDealTotal, in that order.
      super(null, root, ((Button) bindings[4]), ((Button) bindings[6]), ((Button) bindings[9]), (ImageView) bindings[8], (ConstraintLayout) bindings[0], (TextView) bindings[3], (TextView) bindings[5], (TextView) bindings[2], (TextView) bindings[1]);
      Button buttonSave = (Button) bindings[4];
      Button buttonAdd = (Button) bindings[6];
      Button buttonRemove = (Button) bindings[9];
      ImageView checkImage = (ImageView) bindings[7];
      this.buttonSave.setTag(null);
      this.buttonAdd.setTag(null);
      this.layoutRoot.setTag(null);
      this.textDealName.setTag(null);
      this.textDealSummary.setTag(null);
      this.textDealCount.setTag(null);
      this.textDealTotal.setTag(null);
      setRootTag(root);
      // Source 1 goes on buttonSave and decrements. Source 2 goes on buttonAdd and increments (see
      // executeBindings()).
      this.addClickListener = new ClickCallback(1, 1, this);
      this.removeClickListener = new ClickCallback(2, 1, this);
      this.invalidateAll();
   }

   // Source 1 lowers the claimed count by one, source 2 raises it by one.
   @Override
   public final void onViewClick(View view, int sourceId) {
      // updated stays null when the LiveData holds no claim, and that null is written back.
      ClaimSummary updated = null;
      int defaultCount = 1;
      if (sourceId != 1) {
         if (sourceId == 2) {
            ClaimViewModel claimViewModel = this.claimViewModel;
            if (claimViewModel != null) {
               androidx.lifecycle.MutableLiveData claimLive = claimViewModel.getClaimLive();
               ClaimSummary current = (ClaimSummary) claimLive.getValue();
               if (current != null) {
                  ClaimSummary latest = (ClaimSummary) claimLive.getValue();
                  // With current non-null, latest holds the same value, so the new amount is its
                  // amount plus one. Example: 3 becomes 4. The current deal and barcodes are
                  // passed to copy() unchanged.
                  updated = current.copy(current.getDeal(), latest != null ? 1 + latest.getAmount() : defaultCount, current.getBarcodes());
               }

               claimLive.setValue(updated);
            }
         }
      } else {
         ClaimViewModel claimViewModel = this.claimViewModel;
         if (claimViewModel != null) {
            androidx.lifecycle.MutableLiveData claimLive = claimViewModel.getClaimLive();
            ClaimSummary current = (ClaimSummary) claimLive.getValue();
            if (current != null) {
               ClaimSummary latest = (ClaimSummary) claimLive.getValue();
               // Example: an amount of 3 becomes 2. The lower limit comes from executeBindings(),
               // which disables buttonSave when the count is 1 or less.
               updated = current.copy(current.getDeal(), latest != null ? latest.getAmount() - 1 : defaultCount, current.getBarcodes());
            }

            claimLive.setValue(updated);
         }
      }
   }

   @Override
   public final void executeBindings() {
      boolean canDecrease = false;
      long dirtyFlags;
      synchronized (this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      ClaimViewModel claimViewModel = this.claimViewModel;
      String dealTitle = null;
      Deal deal = null;
      // Mask 7 covers bits 1, 2 and 4. A claim change or a full rebind therefore refreshes every
      // text and both enabled states.
      long changed = 7L & dirtyFlags;
      String dealSummary;
      boolean canIncrease;
      String countText;
      if (changed != 0L) {
         androidx.lifecycle.MutableLiveData claimLive;
         if (claimViewModel != null) {
            claimLive = claimViewModel.getClaimLive();
         } else {
            claimLive = null;
         }

         updateLiveDataRegistration(0, claimLive);
         ClaimSummary summary;
         if (claimLive != null) {
            summary = (ClaimSummary) claimLive.getValue();
         } else {
            summary = null;
         }

         int count;
         if (summary != null) {
            deal = summary.getDeal();
            count = summary.getAmount();
         } else {
            deal = null;
            // With no claim, both the count and the maximum are 0. Both buttons are then disabled,
            // and the format receives 0 and 0.
            count = 0;
         }

         int maxQuantity;
         if (deal != null) {
            maxQuantity = deal.getMaxClaimsPerReceipt();
            dealTitle = deal.getTitleText();
            dealSummary = deal.getDetailText();
         } else {
            dealSummary = null;
            maxQuantity = 0;
         }

         // Example: a count of 2 with a maximum of 3 enables both buttons. A count of 1 disables
         // buttonSave, and a count of 3 disables buttonAdd.
         canDecrease = count > 1;
         canIncrease = count < maxQuantity;
         // The format receives the count first and the maximum second. The result goes into
         // textDealSummary, while the deal title goes into textDealCount and the detail text into
         // textDealTotal, as shown below.
         countText = String.format(this.textDealSummary.getResources().getString(R.string.select_deals_amount), Integer.valueOf(count), Integer.valueOf(maxQuantity));
      } else {
         countText = null;
         dealTitle = null;
         dealSummary = null;
         canIncrease = false;
      }

      if (changed != 0L) {
         this.buttonSave.setEnabled(canDecrease);
         this.buttonAdd.setEnabled(canIncrease);
         // The deal, which may be null, is passed to the cashback adapter for textDealName.
         com.bumptech.glide.OfferBindingAdapters.setCashback(this.textDealName, deal);
         androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textDealSummary, countText);
         androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textDealCount, dealTitle);
         androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textDealTotal, dealSummary);
      }

      if ((dirtyFlags & 4L) != 0L) {
         // Click listeners are attached only on a full rebind, because both callback fields are
         // final.
         this.buttonSave.setOnClickListener(this.addClickListener);
         this.buttonAdd.setOnClickListener(this.removeClickListener);
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.dirtyFlags == 0L) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // Overwrites any pending bits with 4, which mask 7 matches, so the next pass redraws the
         // whole card.
         this.dirtyFlags = 4L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean changed = false;
      if (localFieldId != 0) {
         return false;
      }

      androidx.lifecycle.MutableLiveData claimLive = (androidx.lifecycle.MutableLiveData) object;
      if (fieldId == 0) {
         synchronized (this) {
            this.dirtyFlags |= 1L;
            changed = true;
         }
      }

      return changed;
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Returns false for every id, so no variable can be set through this path.
      return false;
   }
}
