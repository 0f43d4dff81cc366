/*
 * Holds the views of a scanned-deal card and the ClaimViewModel that ScannedDealBinding reads. The
 * 1 passed to the superclass matches the single observed slot, which is the claim LiveData. The
 * constructor arguments come in a different order from the field declarations and are assigned by
 * name.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dallemex.dallemex.presentation.claim.ClaimViewModel;

public abstract class ScannedDealBindingBase extends ViewDataBinding {
   public final Button buttonAdd;
   public final Button buttonRemove;
   public final Button buttonSave;
   /**
    * This field is not final. It is read at the start of each executeBindings() and each click, so
    * a null value leaves the card empty, disables the buttons and makes clicks do nothing.
    */
   public ClaimViewModel claimViewModel;
   public final ImageView imageDealPhoto;
   public final ConstraintLayout layoutRoot;
   public final TextView textDealCount;
   public final TextView textDealName;
   public final TextView textDealSummary;
   public final TextView textDealTotal;

   public ScannedDealBindingBase(Object bindingComponent, View root, Button buttonSave, Button buttonAdd, Button buttonRemove, ImageView imageDealPhoto, ConstraintLayout layoutRoot, TextView textDealName, TextView textDealSummary, TextView textDealCount, TextView textDealTotal) {
      super(bindingComponent, root, 1);
      this.buttonSave = buttonSave;
      this.buttonAdd = buttonAdd;
      this.buttonRemove = buttonRemove;
      this.imageDealPhoto = imageDealPhoto;
      this.layoutRoot = layoutRoot;
      this.textDealName = textDealName;
      this.textDealSummary = textDealSummary;
      this.textDealCount = textDealCount;
      this.textDealTotal = textDealTotal;
   }
}
