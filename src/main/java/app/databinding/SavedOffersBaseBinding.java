/*
 * Holds the views of a saved-offers screen for a data-binding subclass: an included empty-state
 * binding, the offers list, a swipe-refresh container, an error text, a divider and an included
 * toolbar binding. It declares view-model and navigator fields with abstract setters, which
 * SavedOffersBinding implements by storing the value, setting a dirty bit and requesting a rebind.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.main.Navigator;
import com.dallemex.dallemex.presentation.main.MainViewModel;

public abstract class SavedOffersBaseBinding extends ViewDataBinding {

    public final BaseBinding emptyBinding;

    public final RecyclerView offersList;

    public final SwipeRefreshLayout swipeRefresh;

    public final TextView errorText;
    public final View divider;
    public final SortingBindingBase toolbarBinding;
    public MainViewModel mViewModel;
    public Navigator mOffer;

    public SavedOffersBaseBinding(Object _bindingComponent, View _root,
                                  BaseBinding emptyBinding,
                                  RecyclerView offersList,
                                  SwipeRefreshLayout swipeRefresh,
                                  TextView errorText, View divider,
                                  SortingBindingBase toolbarBinding) {
        // Seven slots match the local field ids 0 to 6 used by SavedOffersBinding: five LiveData
        // registrations plus the two includes.
        super(_bindingComponent, _root, 7);
        this.emptyBinding = emptyBinding;
        this.offersList = offersList;
        this.swipeRefresh = swipeRefresh;
        this.errorText = errorText;
        this.divider = divider;
        this.toolbarBinding = toolbarBinding;
    }

    /**
     * In SavedOffersBinding this sets dirty bit 0x80, which every view-model mask in executeBindings() includes.
     */
    public abstract void setViewModel(MainViewModel viewModel);

    /**
     * SavedOffersBinding sets bit 0x100 here, which only reaches the click-listener step of
     * executeBindings().
     */
    public abstract void setOffer(Navigator offer);
}
