/*
 * Binds one TextView to the subtitle string. No local fields are observed and onFieldChange()
 * always returns false, so the text is written only on a pass where mask 3 matches, such as the
 * one that follows invalidateAll().
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.TextView;

public final class DealSubtitleBinding extends ViewDataBinding {
   public static final int sViewIdCount;
   public long dirtyFlags = -1L;
   /**
    * Read at the start of each executeBindings(). Assigning this field marks nothing dirty, so the
    * view keeps its old text until a pass runs with mask 3 matching.
    */
   public String subtitle;
   public final TextView textSubtitle;

   static {
      sViewIdCount = 0;
   }

   public DealSubtitleBinding(View root) {
      // Uses a single slot and no id map. Slot 0 is the subtitle TextView.
      this(root, ViewDataBinding.mapBindings(null, root, 1, null, null));
   }

   private DealSubtitleBinding(View root, Object[] bindings) {
      super(null, root, 0);
      this.textSubtitle = (TextView) bindings[0];
      this.textSubtitle.setTag(null);
      super.setRootTag(root);
      // Sets bit 2, so the first pass writes the subtitle, which is null if the field has not been
      // assigned yet.
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      String subtitle = this.subtitle;
      if ((dirtyFlags & 3L) != 0L) {
         // Mask 3 matches bit 1 or bit 2. After invalidateAll(), 2 & 3 = 2, so the text is set.
         androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textSubtitle, subtitle);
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
