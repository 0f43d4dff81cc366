/*
 * Abstract binding that holds an ImageView and a TextView, plus a Boolean flag whose abstract
 * setter a subclass implements to bind it; it observes no local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class IconTextBinding extends ViewDataBinding {
   public Boolean flag;
   public final ImageView iconView;
   public final TextView labelText;

   public IconTextBinding(Object componentArg, View rootArg, ImageView iconViewArg, TextView labelTextArg) {
      super(componentArg, rootArg, 0);
      this.iconView = iconViewArg;
      this.labelText = labelTextArg;
   }

   public abstract void setFlag(Boolean flag);
}
