/*
 * Declares the views of a filter bar for a subclass: a root layout, a toolbar and four included
 * radio items, each with its own RadioItemBinding, plus a MainViewModel field. The 4 passed to the
 * superclass sets how many local fields a subclass may observe.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dallemex.dallemex.presentation.main.MainViewModel;

public abstract class FilterBarBindingBase extends ViewDataBinding {
   public final ConstraintLayout rootLayout;
   /**
    * Each radio item is an included layout with its own binding, so its child views are reached
    * through that binding and not through fields here.
    */
   public final RadioItemBinding radioItem1;
   public final RadioItemBinding radioItem2;
   public final RadioItemBinding radioItem3;
   public final RadioItemBinding radioItem4;
   public final Toolbar toolbar;
   public MainViewModel viewModel;

   public FilterBarBindingBase(Object bindingComponent, View root, ConstraintLayout rootLayout, RadioItemBinding radioItem1, RadioItemBinding radioItem2, RadioItemBinding radioItem3, RadioItemBinding radioItem4, Toolbar toolbar) {
      super(bindingComponent, root, 4);
      this.rootLayout = rootLayout;
      this.radioItem1 = radioItem1;
      this.radioItem2 = radioItem2;
      this.radioItem3 = radioItem3;
      this.radioItem4 = radioItem4;
      this.toolbar = toolbar;
   }
}
