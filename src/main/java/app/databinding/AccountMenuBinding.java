/*
 * Declares the views and variables of an account menu screen: six card item bindings and a toolbar
 * are fixed at construction, while a concrete subclass implements the setters that push the
 * presenter and account menu view model into the layout.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import com.dallemex.dallemex.presentation.account.menu.AccountMenuViewModel;
import androidx.databinding.ViewDataBinding;
import app.main.Navigator;
import accountmenu.AccountMenuNavigator;

public abstract class AccountMenuBinding extends ViewDataBinding {

    // views
    public final CardItemBinding menuItem1, menuItem2, menuItem3, menuItem4, menuItem5, menuItem6;
    public final Toolbar toolbar;

    // variables
    public AccountMenuNavigator presenter;
    public AccountMenuViewModel accountMenu;
    public Navigator navigator;

    public AccountMenuBinding(Object _bindingComponent, View _root, CardItemBinding menuItem1, CardItemBinding menuItem2, CardItemBinding menuItem3, CardItemBinding menuItem4, CardItemBinding menuItem5, CardItemBinding menuItem6, Toolbar toolbar) {
        // Passes 11 as the number of local field slots the base class reserves for observing
        // changes.
        super(_bindingComponent, _root, 11);
        this.menuItem1 = menuItem1;
        this.menuItem2 = menuItem2;
        this.menuItem3 = menuItem3;
        this.menuItem4 = menuItem4;
        this.menuItem5 = menuItem5;
        this.menuItem6 = menuItem6;
        this.toolbar = toolbar;
    }

    public abstract void setPresenter(AccountMenuNavigator presenter);

    public abstract void setAccountMenu(AccountMenuViewModel accountMenu);

}
