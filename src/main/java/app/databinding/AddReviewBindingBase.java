/*
 * Holds the views of the add-review sheet that AddReviewBinding writes, together with the
 * AddIxroTiaViewModel field its executeBindings() reads. The 2 passed to the superclass is the
 * number of observed local fields, which matches the two LiveData slots 0 and 1 the subclass
 * registers.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ixrotia.AddIxroTiaViewModel;

public abstract class AddReviewBindingBase extends ViewDataBinding {
   public final ImageView arrowImage;
   public final TextView nameText;
   public final RecyclerView recyclerView;
   public final ConstraintLayout rootLayout;
   /**
    * This field is not final and has no setter here. executeBindings() reads it at the start of
    * each pass, so a new value shows only after a rebind is requested.
    */
   public AddIxroTiaViewModel viewModel;
   public final WebView webView;

   public AddReviewBindingBase(Object bindingComponent, View root, ImageView arrowImage, ConstraintLayout rootLayout, RecyclerView recyclerView, TextView nameText, WebView webView) {
      super(bindingComponent, root, 2);
      this.arrowImage = arrowImage;
      this.rootLayout = rootLayout;
      this.recyclerView = recyclerView;
      this.nameText = nameText;
      this.webView = webView;
   }
}
