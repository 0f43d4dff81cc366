/*
 * Abstract binding that exposes an apply button, a filter RecyclerView, a switch and a toolbar,
 * plus MainViewModel and fragment references for a subclass to bind; two observable local-field
 * slots are reserved.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;
import com.dallemex.dallemex.presentation.main.MainViewModel;
import com.dallemex.dallemex.presentation.offers.filter.OffersFilterFragment;

public abstract class OffersFilterBinding extends ViewDataBinding {
   public final Button applyButton;
   public final RecyclerView filterList;
   public final SwitchCompat switchView;
   public final Toolbar toolbar;
   public MainViewModel viewModel;
   public OffersFilterFragment fragment;

   public OffersFilterBinding(Object componentArg, View rootArg, Button applyButtonArg, RecyclerView filterListArg, SwitchCompat switchViewArg, Toolbar toolbarArg) {
      super(componentArg, rootArg, 2);
      this.applyButton = applyButtonArg;
      this.filterList = filterListArg;
      this.switchView = switchViewArg;
      this.toolbar = toolbarArg;
   }

   /**
    * Declared abstract so the subclass can mark its own dirty bit and request a rebind when the
    * fragment changes.
    */
   public abstract void setFragment(OffersFilterFragment fragment);
}
