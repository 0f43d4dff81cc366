package app.databinding;

import android.view.View;
import android.widget.TextView;

/**
 * Binds a single title string. The root view itself is the TextView, so there is one slot and no
 * id map.
 */
public final class DealTitleBinding extends z1.l_2 {
   public static final int sViewIdCount;
   /**
    * Bit 1 is the title and bit 2 a full rebind. The q() call in the constructor replaces -1 with
    * 2.
    */
   public long dirtyFlags = -1L;
   public final TextView textTitle;
   public String title;

   static {
      sViewIdCount = 0;
   }

   public DealTitleBinding(View root) {
      Object[] bindings = z1.l_2.t(root, 1, null, null);
      super(null, root, 0);
      this.textTitle = (TextView) bindings[0];
      this.textTitle.setTag(null);
      super.G(root);
      this.q();
   }

   @Override
   public final void g() {
      long dirtyFlags;
      synchronized (this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      String title = this.title;
      // Mask 3 updates the text on a title change or a full rebind.
      if ((dirtyFlags & 3L) != 0L) {
         android.support.v4.media.session.b_2.p(this.textTitle, title);
      }
   }

   @Override
   public final boolean n() {
      synchronized (this) {
         if (this.dirtyFlags == 0L) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final void q() {
      synchronized (this) {
         this.dirtyFlags = 2L;
      }

      this.z();
   }

   @Override
   public final boolean u(int localFieldId, int fieldId, Object object) {
      // Nothing is observed, so no outside change marks this binding dirty.
      return false;
   }
}
