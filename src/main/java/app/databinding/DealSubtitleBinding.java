package app.databinding;

import android.view.View;
import android.widget.TextView;

public final class DealSubtitleBinding extends z1.l_2 {
   public static final int sViewIdCount;
   public long dirtyFlags = -1L;
   public String subtitle;
   public final TextView textSubtitle;

   static {
      sViewIdCount = 0;
   }

   public DealSubtitleBinding(View root) {
      Object[] bindings = z1.l_2.t(root, 1, null, null);
      super(null, root, 0);
      this.textSubtitle = (TextView) bindings[0];
      this.textSubtitle.setTag(null);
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

      String subtitle = this.subtitle;
      if ((dirtyFlags & 3L) != 0L) {
         android.support.v4.media.session.b_2.p(this.textSubtitle, subtitle);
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
      return false;
   }
}
