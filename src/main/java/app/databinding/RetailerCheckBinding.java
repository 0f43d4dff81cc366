/*
 * Binds one Retailer to a checkbox row and turns checkbox clicks into edits of a pending retailer
 * selection. executeBindings writes the retailer name as the checkbox text and attaches
 * checkListener. That callback calls onViewClick, which reads the offers type from the view
 * model's store and changes the pending id list of either the deals filter or the saved-offers
 * filter. A click has an effect only once both viewModel and retailer are set.
 */
package app.databinding;

import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.ViewDataBinding;
import callback.ClickCallback;
import com.dallemex.dallemex.presentation.main.MainViewModel;
import com.dallemex.data.providers.DefaultOffersStore;
import com.dallemex.domain.models.OffersType;
import com.dallemex.domain.models.Retailer;
import app.deals.DealsStateHolder;
import app.deals.DealsViewModel;
import view.listener.OnViewClickListener;

import java.util.ArrayList;

import kotlin.NoWhenBranchMatchedException;

public final class RetailerCheckBinding extends ViewDataBinding implements OnViewClickListener {
   public static final int bindingVersion;
   public MainViewModel viewModel;
   public Retailer retailer;
   public final AppCompatCheckBox checkBox;
   /**
    * Bit 2 marks a new retailer and bit 4 a full rebind. The -1 assigned in the constructor is
    * replaced by 4 when invalidateAll runs.
    */
   public long dirtyFlags;
   /**
    * Created once in the constructor with this binding as its listener, and attached to the
    * checkbox only on a full rebind.
    */
   public final ClickCallback checkListener;

   static {
      bindingVersion = 0;
   }

   public RetailerCheckBinding(View root) {
      super(null, root, 0);
      // Two tagged views: index 0 is the root ConstraintLayout and index 1 is the checkbox.
      Object[] obj = ViewDataBinding.mapBindings(null, root, 2, null, null);
      this.checkBox = (AppCompatCheckBox)obj[1];
      this.dirtyFlags = -1L;
      this.checkBox.setTag(null);
      ((ConstraintLayout)obj[0]).setTag(null);
      setRootTag(root);
      this.checkListener = new ClickCallback(1, 1, this);
      invalidateAll();
   }

   public final void setRetailer(Retailer retailer) {
      this.retailer = retailer;
      synchronized(this) {
         dirtyFlags |= 2L;
      }

      // 44 is the property id notified for this variable. The rebind that follows picks up bit 2.
      notifyPropertyChanged(44);
      requestRebind();
   }

   @Override
   public final void onViewClick(View viewArg, int sourceId) {
      // Fields are read into locals once, so the whole click works on one view model and one
      // retailer. A null view model makes the click do nothing.
      MainViewModel viewModel = this.viewModel;
      Retailer retailer = this.retailer;
      if(viewModel != null) {
         CompoundButton viewCompoundButton = (CompoundButton)viewArg;
         if(viewCompoundButton != null) {
            viewCompoundButton.isChecked();
            if(retailer != null) {
               boolean checked = viewCompoundButton.isChecked();
               DefaultOffersStore offersStoreLoc = viewModel.offersStore;
               OffersType offersType1 = offersStoreLoc.offersType;
               // The ordinal picks the state to edit: 0 edits offersFilter, 1 edits
               // savedOffersFilter, and any other value throws NoWhenBranchMatchedException.
               int typeIndex = offersType1.ordinal();
               int idLoc = retailer.getRetailerId();
               switch(typeIndex) {
                  case 0: {
                     DealsViewModel offersFilter = offersStoreLoc.offersFilter;
                     MutableLiveData<Boolean> selected = offersFilter.getAllRetailersSelectedLive();
                     ArrayList pendingIds = offersFilter.pendingIds;
                     // Checking adds the id and may turn the all-selected flag on. Unchecking
                     // removes the id and always turns the flag off.
                     if(checked) {
                        pendingIds.add(Integer.valueOf(idLoc));
                        // Every retailer is checked again
                        if(offersFilter.retailerIds.size() == offersFilter.pendingIds.size()) {
                           // For example, with 3 retailer ids and 2 pending ids, checking the
                           // third makes both sizes 3 and sets TRUE. With fewer pending ids the
                           // flag keeps its value.
                           selected.setValue(Boolean.TRUE);
                        }
                     } else {
                        // Integer.valueOf selects the remove(Object) overload, so the matching id
                        // is removed; a bare int would remove by index. A missing id leaves the
                        // list unchanged.
                        pendingIds.remove(Integer.valueOf(idLoc));
                        selected.setValue(Boolean.FALSE);
                     }

                     // Called after every list change, whether the box was checked or unchecked.
                     offersFilter.updateHasPendingDeals();
                     break;
                  }
                  case 1: {
                     // Same steps as case 0, applied to the saved-offers filter state.
                     DealsStateHolder savedOffersFilter = offersStoreLoc.savedOffersFilter;
                     MutableLiveData<Boolean> selected = savedOffersFilter.getAllRetailersSelectedLive();
                     ArrayList pendingIds = savedOffersFilter.pendingIds;
                     if(checked) {
                        pendingIds.add(Integer.valueOf(idLoc));
                        // Every retailer is checked again
                        if(savedOffersFilter.retailerIds.size() == savedOffersFilter.pendingIds.size()) {
                           selected.setValue(Boolean.TRUE);
                        }
                     } else {
                        pendingIds.remove(Integer.valueOf(idLoc));
                        selected.setValue(Boolean.FALSE);
                     }

                     savedOffersFilter.updateHasPendingDeals();
                     break;
                  }
                  default:
                     throw new NoWhenBranchMatchedException();
               }
            }
         }
      }

   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      Retailer retailerLoc = this.retailer;
      // 6 is 2 | 4, so the text is rewritten on a retailer change or a full rebind. The listener
      // below needs bit 4 alone.
      long lessDirty = dirtyFlags & 6L;
      // A null retailer gives null text, which clears the checkbox label.
      String retailerName = lessDirty != 0L && retailerLoc != null ? retailerLoc.getRetailerName() : null;
      if((dirtyFlags & 4L) != 0L) {
         this.checkBox.setOnClickListener(this.checkListener);
      }

      if(lessDirty != 0L) {
         androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkBox, retailerName);
      }

   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if(this.dirtyFlags == 0L) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // Assigns rather than ORs, which drops pending bits. That is harmless because bit 4 is in
         // both masks.
         this.dirtyFlags = 4L;
      }

      requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Returns false for every id, so the retailer is set only through setRetailer and the view
      // model only by direct field assignment.
      return false;
   }
}
