/*
 * Binds one TextView to the title string. The superclass is given zero local fields and
 * onFieldChange() always returns false, so nothing is observed. The title reaches the view only
 * when executeBindings() runs with bit 1 or 2 set.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.TextView;

public final class DealTitleBinding extends ViewDataBinding {
   public static final int sViewIdCount;
   /**
    * Bit 1 is the title and bit 2 a full rebind. The invalidateAll() call in the constructor replaces -1 with
    * 2.
    */
   public long dirtyFlags = -1L;
   public final TextView textTitle;
   /**
    * Read at the start of each executeBindings(). Assigning it directly sets no dirty bit.
    */
   public String title;

   static {
      sViewIdCount = 0;
   }

   public DealTitleBinding(View root) {
      // Uses a single slot and no id map. Slot 0 becomes textTitle.
      this(root, ViewDataBinding.mapBindings(null, root, 1, null, null));
   }

   private DealTitleBinding(View root, Object[] bindings) {
      super(null, root, 0);
      this.textTitle = (TextView) bindings[0];
      this.textTitle.setTag(null);
      super.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      String title = this.title;
      // Example: after invalidateAll(), dirtyFlags is 2 and 2 & 3 = 2, so the title is written.
      // Once the snapshot has cleared the field to 0, a later pass with no new bit writes nothing.
      if ((dirtyFlags & 3L) != 0L) {
         androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTitle, title);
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
      // Overwrites any pending bits with 2, which mask 3 still matches, so the next pass always
      // sets the title.
      synchronized (this) {
         this.dirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      return false;
   }
}
