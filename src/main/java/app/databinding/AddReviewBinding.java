/*
 * Binds an add-review bottom sheet to AddIxroTiaViewModel. The selected FAQ's name goes into
 * nameText, and the FAQ view type decides whether the list or the arrow group is shown.
 * executeBindings() observes two LiveData values in slots 0 and 1, and onFieldChange() turns a
 * change in either into a dirty bit. On the next pass executeBindings() takes a snapshot of the
 * bits, clears them under the lock and touches only the views whose mask matches. The constructor
 * calls invalidateAll() before the first pass, so the full-rebind bit 8 matches both masks 0xd and
 * 0xe.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.dallemex.dallemex.R;
import com.dallemex.dallemex.presentation.offers.reviews.faq.FaqViewType;
import app.domain.models.RrpFaq;
import ixrotia.AddIxroTiaViewModel;

public final class AddReviewBinding extends AddReviewBindingBase {
   /**
    * Maps view ids that have no binding expression to slots in the array mapBindings() fills: the
    * arrow image to slot 4 and the web view to slot 5.
    */
   public static final SparseIntArray sViewIds = new SparseIntArray();
   /**
    * Bit 1 is the selected FAQ, bit 2 the view type and bit 8 a full rebind. Bit 4 is also in
    * masks 0xd and 0xe. The invalidateAll() call replaces -1 with 8.
    */
   public long dirtyFlags = -1L;
   public final Group groupArrow;

   static {
      sViewIds.put(R.id.imageAddReviewBottomSheetArrow, 4);
      sViewIds.put(R.id.wvAddReviewBottomSheet, 5);
   }

   public AddReviewBinding(View root) {
      // There are six slots: 0 is the root layout, 1 the list, 2 the arrow group and 3 the name
      // text, while 4 and 5 come from sViewIds.
      this(root, ViewDataBinding.mapBindings(null, root, 6, null, sViewIds));
   }

   private AddReviewBinding(View root, Object[] bindings) {
      super(null, root, (ImageView) bindings[4], (ConstraintLayout) bindings[0], (RecyclerView) bindings[1], (TextView) bindings[3], (WebView) bindings[5]);
      // The tags mapBindings() used to find these views are cleared once the views are held in
      // fields, and setRootTag() links the root back to this binding.
      this.rootLayout.setTag(null);
      Group group = (Group) bindings[2];
      this.groupArrow = group;
      group.setTag(null);
      this.recyclerView.setTag(null);
      this.nameText.setTag(null);
      setRootTag(root);
      // The first pass therefore fills every bound view, even before any LiveData has changed.
      this.invalidateAll();
   }

   /**
    * Handles slot 0, the selected-FAQ LiveData. Field id 0 means its value changed; only then is
    * bit 1 set and true returned, so the data binding library schedules a rebind.
    */
   public final boolean onChangeFaqState(int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.dirtyFlags |= 1L;
            return true;
         }
      }

      return false;
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         // Taking the snapshot and clearing it in one locked step means a change flagged while
         // views are being written sets a fresh bit and causes another pass instead of being lost.
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      AddIxroTiaViewModel viewModel = this.viewModel;
      String title = null;
      FaqViewType viewType = null;
      int groupVisibility = 0;
      int listVisibility;
      // Mask 0xf covers bits 1, 2, 4 and 8. When none of them is set, listVisibility stays at 0
      // and the masks below skip every view.
      if ((0xfL & dirtyFlags) != 0L) {
         if ((dirtyFlags & 0xdL) != 0L) {
            androidx.lifecycle.MutableLiveData selectedFaqLive;
            if (viewModel != null) {
               // With a null view model, slot 0 is registered with null, which drops any earlier
               // observer, and the title becomes null.
               selectedFaqLive = viewModel.getSelectedFaq();
            } else {
               selectedFaqLive = null;
            }

            // Index 0 here reaches onChangeFaqState through onFieldChange(), which sets bit 1.
            updateLiveDataRegistration(0, selectedFaqLive);
            RrpFaq faq;
            if (selectedFaqLive != null) {
               faq = (RrpFaq) selectedFaqLive.getValue();
            } else {
               faq = null;
            }

            if (faq != null) {
               title = faq.getName();
            } else {
               title = null;
            }
         } else {
            title = null;
         }

         long viewTypeChanged = dirtyFlags & 0xeL;
         if (viewTypeChanged != 0L) {
            androidx.lifecycle.MutableLiveData viewTypeLive;
            if (viewModel != null) {
               viewTypeLive = viewModel.getViewType();
            } else {
               viewTypeLive = null;
            }

            boolean isDetails = true;
            // Index 1 here maps to bit 2 in onFieldChange().
            updateLiveDataRegistration(1, viewTypeLive);
            if (viewTypeLive != null) {
               viewType = (FaqViewType) viewTypeLive.getValue();
            }

            // Example: ITEM gives listVisibility 0 (VISIBLE) and groupVisibility 8 (GONE). DETAILS
            // gives a list of 8 and a group of 0. A null view type or any other value hides both.
            boolean isItem = viewType == FaqViewType.ITEM;
            if (viewType != FaqViewType.DETAILS) {
               isDetails = false;
            }

            if (viewTypeChanged != 0L) {
               dirtyFlags |= isItem ? 128L : 64L;
            }

            if ((dirtyFlags & 0xeL) != 0L) {
               dirtyFlags |= isDetails ? 32L : 16L;
            }

            listVisibility = isItem ? 0 : 8;
            if (!isDetails) {
               groupVisibility = 8;
            }
         } else {
            listVisibility = 0;
         }
      } else {
         listVisibility = 0;
      }

      // Visibility is written only when bit 2, 4 or 8 is set, so a change to the FAQ alone (bit 1)
      // leaves the list and the group as they were.
      if ((dirtyFlags & 0xeL) != 0L) {
         this.groupArrow.setVisibility(groupVisibility);
         this.recyclerView.setVisibility(listVisibility);
      }

      if ((dirtyFlags & 0xdL) != 0L) {
         // The title is written only for bits 1, 4 or 8. It is null whenever the view model, the
         // LiveData or the FAQ is missing.
         androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, title);
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         // Returns true whenever any bit is set, including a bit flagged after the last snapshot.
         if (this.dirtyFlags == 0L) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // Assigns 8 rather than OR-ing it in. Bit 8 alone matches both masks, so every view is
         // rebound.
         this.dirtyFlags = 8L;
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
      return this.onChangeFaqState(fieldId);
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Returns false for every id, so no variable can be set through this path.
      return false;
   }
}
