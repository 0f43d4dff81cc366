/*
 * Abstract binding base for a main list screen. It keeps the list, refresh layout, empty-state
 * text, divider and an included sorting toolbar binding fixed at construction. The Navigator and
 * MainViewModel fields are left to the abstract setters that subclasses implement.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.main.Navigator;

import com.dallemex.dallemex.presentation.main.MainViewModel;

public abstract class MainFragmentBinding extends BaseBinding {
  public final RecyclerView contentList;

  public final SwipeRefreshLayout refreshLayout;

  public final TextView emptyText;

  public final View divider;

  /**
   * Starts null, as does mainHandler, because the constructor does not set it.
   */
  public Navigator viewModel;

  public final SortingBindingBase toolbarBinding;

  public MainViewModel mainHandler;

  /**
   * Each view and the toolbar binding are stored as given, without checks.
   */
  public MainFragmentBinding(Object _bindingComponent, View _root,
      RecyclerView contentList, SwipeRefreshLayout refreshLayout, TextView emptyText, View divider,
      SortingBindingBase toolbarBinding) {
    // The constant 5 is passed unchanged to BaseBinding.
    super(_bindingComponent, _root, 5);
    this.contentList = contentList;
    this.refreshLayout = refreshLayout;
    this.emptyText = emptyText;
    this.divider = divider;
    this.toolbarBinding = toolbarBinding;
  }

  public abstract void setViewModel(Navigator viewModel);

  public abstract void setMainHandler(MainViewModel mainHandler);
}
