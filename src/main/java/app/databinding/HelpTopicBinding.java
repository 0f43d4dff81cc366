/*
 * Binds a HelpTopic's title into the one TextView of the item_how_it_works row layout. The
 * constructor maps the two tagged views, clears their tags and calls invalidateAll, so the first
 * executeBindings pass writes the title. Later passes write it only while a bit in mask 3 is set.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;
import com.dallemex.domain.models.HelpTopic;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.dallemex.dallemex.R;

public final class HelpTopicBinding extends ViewDataBinding {
   public static final int bindingVersion;
   /**
    * Bit 2 is the full-rebind bit that invalidateAll assigns, and mask 3 also admits bit 1. Zero
    * means nothing is waiting to be bound.
    */
   public long dirtyFlags;
   public HelpTopic helpTopic;
   public final TextView titleText;

   static {
      bindingVersion = 0;
   }

   public HelpTopicBinding(View root) {
      super(null, root, 0);
      this.dirtyFlags = -1L;
      // The 2 is the number of tagged views: index 0 is the root ConstraintLayout and index 1 is
      // the title TextView.
      Object[] obj = ViewDataBinding.mapBindings(null, root, 2, null, null);
      ((ConstraintLayout)obj[0]).setTag(null);
      TextView v = (TextView)obj[1];
      this.titleText = v;
      this.titleText.setTag(null);
      setRootTag(root);
      invalidateAll();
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
         this.dirtyFlags = 2L;
      }

      requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         // The flags are copied and cleared under the lock, so a bit set while this pass runs is
         // kept for the next pass.
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      String title = null;
      HelpTopic topic = this.helpTopic;
      long titleDirty = dirtyFlags & 3L;
      // A null topic leaves title null, so the TextView is cleared rather than keeping an old
      // title.
      if(titleDirty != 0L && topic != null) {
         title = topic.getTitle();
      }

      if(titleDirty != 0L) {
         androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
      }

   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Returns false for every id, so no variable can be set through this generic path.
      return false;
   }

   public static HelpTopicBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      // Inflates through ViewDataBinding with no binding component.
      return ViewDataBinding.inflateInternal(inflater, R.layout.item_how_it_works, root, attachToRoot, null);
   }
}
