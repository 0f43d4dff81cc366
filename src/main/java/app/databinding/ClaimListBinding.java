/*
 * Abstract view binding that holds a RecyclerView and a nested IconTextBinding as final
 * references, plus a ClaimViewModel field that a subclass binds from.
 */
package app.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;
import com.dallemex.dallemex.presentation.claim.ClaimViewModel;

public abstract class ClaimListBinding extends ViewDataBinding {
   public ClaimViewModel viewModel;
   public final RecyclerView recyclerView;
   public final IconTextBinding itemBinding;

   public ClaimListBinding(Object componentArg, View rootArg, RecyclerView recyclerViewArg, IconTextBinding itemBindingArg) {
      // The 2 is the number of observable local fields ViewDataBinding reserves listener slots
      // for.
      super(componentArg, rootArg, 2);
      this.recyclerView = recyclerViewArg;
      this.itemBinding = itemBindingArg;
   }
}
