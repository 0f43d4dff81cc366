/*
 * Binds an offers filter screen to the offers store in MainViewModel, with a select-all switch, an
 * apply button and a list. executeBindings() picks the LiveData pair that matches the store's
 * current OffersType, ALL or SAVED. It observes them in slots 0 and 1, checks the switch from the
 * first and enables the button from the second. On a full rebind it attaches the two click
 * callbacks. Clicks return through onViewClick(): the switch changes select-all through the
 * fragment's view model and refreshes the list, and the button rebuilds the selected ids and fires
 * the filter-applied event.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import callback.ClickCallback;
import com.dallemex.dallemex.R;
import com.dallemex.dallemex.presentation.main.MainViewModel;
import com.dallemex.dallemex.presentation.offers.filter.OffersFilterFragment;
import com.dallemex.data.providers.DefaultOffersStore;
import com.dallemex.domain.models.OffersType;
import app.deals.DealsStateHolder;
import app.deals.DealsViewModel;
import view.listener.OnViewClickListener;
import app.core.results.Success;

import java.util.ArrayList;

import kotlin.NoWhenBranchMatchedException;

public final class OffersFilterBinding2 extends OffersFilterBinding implements OnViewClickListener {
   /**
    * Maps the toolbar id to slot 3 and the list id to slot 4 for mapBindings().
    */
   public static final SparseIntArray sViewIds = new SparseIntArray();
   public final ClickCallback clearListener;
   /**
    * Dirty bits: 1 is select-all live data, 2 is apply-enabled live data, 8 is the fragment and 16
    * is a full rebind. Bit 4 also appears in the masks in executeBindings(). The invalidateAll() call in the constructor
    * replaces the initial -1 with 16.
    */
   public long dirtyFlags = -1L;
   public final ClickCallback selectAllListener;

   static {
      sViewIds.put(R.id.toolbarOffersFilter, 3);
      sViewIds.put(R.id.rvOffersFilter, 4);
   }

   public OffersFilterBinding2(View root) {
      // There are five slots: 0 is the root layout, 1 the switch, 2 the apply button, 3 the
      // toolbar and 4 the list.
      this(root, ViewDataBinding.mapBindings(null, root, 5, null, sViewIds));
   }

   private OffersFilterBinding2(View root, Object[] bindings) {
      super(null, root, (Button) bindings[2], (RecyclerView) bindings[4], (SwitchCompat) bindings[1], (Toolbar) bindings[3]);
      this.applyButton.setTag(null);
      ((ConstraintLayout) bindings[0]).setTag(null);
      this.switchView.setTag(null);
      setRootTag(root);
      // Both callbacks are given this binding as their listener. They must exist before
      // invalidateAll(), because the pass it triggers is what attaches them to the views.
      this.selectAllListener = new ClickCallback(1, 1, this);
      this.clearListener = new ClickCallback(2, 1, this);
      this.invalidateAll();
   }

   @Override
   public final void setFragment(OffersFilterFragment fragment) {
      this.fragment = fragment;
      synchronized (this) {
         // No mask in executeBindings() includes bit 8. The fragment is only read when the switch is clicked.
         this.dirtyFlags |= 8L;
      }

      // Notifies listeners of the property change and schedules a pass.
      this.notifyPropertyChanged(39);
      this.requestRebind();
   }

   /**
    * Handles slot 0, the select-all LiveData. Field id 0 means its value changed; that sets bit 1
    * and returns true, so the library schedules a rebind.
    */
   public final boolean onChangeSelection(int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.dirtyFlags |= 1L;
            return true;
         }
      }

      return false;
   }

   // Source 1 is the select-all switch, source 2 applies the current filter selection.
   @Override
   public final void onViewClick(View view, int sourceId) {
      if (sourceId != 1) {
         if (sourceId == 2) {
            // With a null view model, the apply click does nothing, and the event below is not
            // fired.
            MainViewModel viewModel = this.viewModel;
            if (viewModel != null) {
               DefaultOffersStore store = viewModel.offersStore;
               OffersType offersType = store.offersType;
               // ALL and SAVED use separate filter holders but follow the same steps. Any other
               // value throws NoWhenBranchMatchedException.
               switch (offersType) {
                  case ALL: {
                     DealsViewModel filter = store.offersFilter;
                     ArrayList selectedIds = filter.selectedIds;
                     // The selected ids are rebuilt from scratch. They take the pending ids if
                     // there are any, and otherwise every retailer id.
                     selectedIds.clear();
                     ArrayList pendingIds = filter.pendingIds;
                     if (pendingIds.isEmpty()) {
                        selectedIds.addAll(filter.retailerIds);
                     } else {
                        selectedIds.addAll(pendingIds);
                     }

                     // Example: with 5 retailer ids and 2 pending, the selected list holds 2, the
                     // sizes differ and the index becomes 2. With none pending, or with all 5
                     // pending, the selected list holds 5 and the index becomes -1.
                     boolean allSelected = filter.retailerIds.size() == filter.selectedIds.size();
                     filter.getSelectedIndexLive().setValue(allSelected ? Integer.valueOf(-1) : Integer.valueOf(pendingIds.size()));
                     break;
                  }
                  case SAVED: {
                     DealsStateHolder filter = store.savedOffersFilter;
                     ArrayList selectedIds = filter.selectedIds;
                     selectedIds.clear();
                     ArrayList pendingIds = filter.pendingIds;
                     if (pendingIds.isEmpty()) {
                        selectedIds.addAll(filter.retailerIds);
                     } else {
                        selectedIds.addAll(pendingIds);
                     }

                     boolean allSelected = filter.retailerIds.size() == filter.selectedIds.size();
                     filter.getSelectedIndexLive().setValue(allSelected ? Integer.valueOf(-1) : Integer.valueOf(pendingIds.size()));
                     break;
                  }
                  default:
                     throw new NoWhenBranchMatchedException();
               }

               // The event is set only after the selection above has been rebuilt, so observers of
               // the event read the updated ids.
               viewModel.getFilterAppliedEvent().setValue(new Success(kotlin.Unit.INSTANCE));
            }
         }
      } else {
         // Without a fragment, the click changes nothing in the model. The switch has still
         // flipped its own checked state.
         OffersFilterFragment fragment = this.fragment;
         if (fragment != null) {
            // The view is the switch, because executeBindings() attaches selectAllListener only to switchView.
            CompoundButton button = (CompoundButton) view;
            if (button != null) {
               button.isChecked();
               // isChecked() already holds the new state, because CompoundButton toggles itself
               // before it calls the click listener.
               if (button.isChecked()) {
                  fragment.getMainViewModel().selectAll(true);
               } else {
                  fragment.getMainViewModel().selectAll(false);
               }

               // Notifying across the whole item count rebinds every row, so each row reflects the
               // new select-all state.
               androidx.recyclerview.widget.RecyclerView.Adapter adapter = fragment.getOffersAdapter();
               int itemCount = fragment.getOffersAdapter().getItemCount();
               adapter.notifyItemRangeChanged(0, itemCount);
            }
         }
      }
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      MainViewModel viewModel = this.viewModel;
      boolean applyEnabled = false;
      boolean allSelected;
      // Mask 0x17 covers bits 1, 2, 4 and 16. A pass with only bit 8 set skips all view work.
      if ((0x17L & dirtyFlags) != 0L) {
         Boolean noValue = null;
         // Mask 0x15 (bits 1, 4 and 16) guards the select-all value, and mask 0x16 (bits 2, 4 and
         // 16) guards the apply-enabled value. A change in one LiveData therefore rereads only
         // that LiveData.
         if ((dirtyFlags & 0x15L) != 0L) {
            androidx.lifecycle.LiveData allSelectedLive;
            if (viewModel != null) {
               DefaultOffersStore store = viewModel.offersStore;
               OffersType offersType = store.offersType;
               // The store's current type picks which LiveData is observed. Registering a
               // different LiveData in the same slot drops the observer on the previous one.
               switch (offersType) {
                  case ALL:
                     allSelectedLive = store.getOffers();
                     break;
                  case SAVED:
                     allSelectedLive = store.getSavedOffers();
                     break;
                  default:
                     throw new NoWhenBranchMatchedException();
               }
            } else {
               allSelectedLive = null;
            }

            // Index 0 here is the localFieldId that onFieldChange() maps to bit 1.
            updateLiveDataRegistration(0, allSelectedLive);
            // A null LiveData or a null value unboxes to false, which leaves the switch unchecked.
            allSelected = safeUnbox(allSelectedLive != null ? (Boolean) allSelectedLive.getValue() : null);
         } else {
            allSelected = false;
         }

         if ((dirtyFlags & 0x16L) != 0L) {
            androidx.lifecycle.LiveData applyEnabledLive;
            if (viewModel != null) {
               DefaultOffersStore store = viewModel.offersStore;
               OffersType offersType = store.offersType;
               switch (offersType) {
                  case ALL:
                     applyEnabledLive = store.getOffersVisibility();
                     break;
                  case SAVED:
                     applyEnabledLive = store.getSavedOffersVisibility();
                     break;
                  default:
                     throw new NoWhenBranchMatchedException();
               }
            } else {
               applyEnabledLive = null;
            }

            // Index 1 here is the localFieldId that onFieldChange() maps to bit 2.
            updateLiveDataRegistration(1, applyEnabledLive);
            applyEnabled = safeUnbox(applyEnabledLive != null ? (Boolean) applyEnabledLive.getValue() : noValue);
         }
      } else {
         allSelected = false;
      }

      if ((dirtyFlags & 0x16L) != 0L) {
         // The button's enabled state is written only for bits 2, 4 or 16. A null view model or
         // value disables the button.
         this.applyButton.setEnabled(applyEnabled);
      }

      if ((0x10L & dirtyFlags) != 0L) {
         // Listeners are attached only on a full rebind (bit 16), because both callback fields are
         // final and never change afterwards.
         this.applyButton.setOnClickListener(this.clearListener);
         this.switchView.setOnClickListener(this.selectAllListener);
      }

      if ((dirtyFlags & 0x15L) != 0L) {
         // The library adapter skips setChecked when the switch already has that state.
         androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchView, allSelected);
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
         // Overwrites any pending bits with 16, which matches every mask in executeBindings(), so
         // both LiveData values are read again and the listeners are attached again.
         this.dirtyFlags = 16L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      if (localFieldId != 0) {
         boolean changed = false;
         if (localFieldId != 1) {
            return false;
         }

         androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
         if (fieldId == 0) {
            synchronized (this) {
               this.dirtyFlags |= 2L;
               changed = true;
            }
         }

         return changed;
      }

      androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
      return this.onChangeSelection(fieldId);
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Returns false for every id, so no variable can be set through this path.
      return false;
   }
}
