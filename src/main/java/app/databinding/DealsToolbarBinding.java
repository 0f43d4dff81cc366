/*
 * Colours a toolbar title from a Boolean flag. setFlag() stores the value, marks bit 1 and
 * schedules a pass. executeBindings() turns true into light_gray2, and false or null into
 * colorAccent. The close button and the title view are passed in through the constructor. The
 * static mapBindings() fills a four-slot array with the close button at slot 2 and the title at
 * slot 3.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallemex.dallemex.R;

public final class DealsToolbarBinding extends IconTextBinding {
   /**
    * Maps the close-button id to slot 2 and the title id to slot 3 for mapBindings(View).
    */
   public static final SparseIntArray sViewIds = new SparseIntArray();
   /**
    * Starts at 0, unlike the other bindings, so nothing is pending until setFlag or invalidateAll() runs.
    */
   public long dirtyFlags;

   static {
      sViewIds.put(R.id.buttonToolbarDealsClose, 2);
      sViewIds.put(R.id.textToolbarDealsTitle, 3);
   }

   public DealsToolbarBinding(Object bindingComponent, View root, ImageView closeButton, TextView titleText) {
      super(bindingComponent, root, closeButton, titleText);
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      Boolean flag = this.flag;
      long changed = dirtyFlags & 3L;
      int textColor;
      if (changed != 0L) {
         // safeUnbox turns null into false, so a flag that was never set gives the accent colour.
         boolean isFlagSet = safeUnbox(flag);
         if (changed != 0L) {
            dirtyFlags |= isFlagSet ? 8L : 4L;
         }

         TextView titleView;
         int colorRes;
         if (isFlagSet) {
            titleView = this.labelText;
            colorRes = R.color.light_gray2;
         } else {
            titleView = this.labelText;
            colorRes = R.color.colorAccent;
         }

         // getColorFromResource resolves the colour resource through the title view's context.
         textColor = getColorFromResource(titleView, colorRes);
      } else {
         textColor = 0;
      }

      if ((dirtyFlags & 3L) != 0L) {
         // The colour is applied only when bit 1 or 2 is set. The 0 from the else branch never
         // reaches the view, because that branch runs only when mask 3 fails.
         this.labelText.setTextColor(textColor);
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
         // Bit 2 makes the next pass recompute the colour even if setFlag() was never called. In
         // that case the colour is colorAccent, for the null flag.
         this.dirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public final void setFlag(Boolean flag) {
      this.flag = flag;
      synchronized (this) {
         // Bit 1 alone is enough for executeBindings() to recompute the colour.
         this.dirtyFlags |= 1L;
      }

      // Notifies property listeners first, then schedules the pass that reads the new flag.
      this.notifyPropertyChanged(8);
      this.requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      return false;
   }

   public static Object[] mapBindings(View view) {
      // Returns a four-slot array with views placed from sViewIds. A caller can use it to obtain
      // the close button and the title before calling the constructor.
      return mapBindings(null, view, 4, null, sViewIds);
   }
}
