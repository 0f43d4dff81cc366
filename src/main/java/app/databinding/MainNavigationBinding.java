/*
 * Holds the main screen's views: a coordinator layout, a floating add button, a fragment container
 * view, a custom bottom bar and the binding of an included layout. The 1 passed to the superclass
 * reserves one local observable slot for a subclass.
 */
package app.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.dallemex.core.views.NavigationBottomBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.databinding.ViewDataBinding;

public abstract class MainNavigationBinding extends ViewDataBinding {
    public final BottomSheetContainerBinding toolbarInclude;
    public final CoordinatorLayout coordinatorLayout;
    public final FloatingActionButton addButton;
    public final FragmentContainerView navHostContainer;
    public final NavigationBottomBar bottomBar;

    public MainNavigationBinding(Object obj, View view, BottomSheetContainerBinding bottomSheetContainerBinding, CoordinatorLayout coordinatorLayout, FloatingActionButton floatingActionButton, FragmentContainerView fragmentContainerView, NavigationBottomBar navigationBottomBar) {
        super(obj, view, 1);
        this.toolbarInclude = bottomSheetContainerBinding;
        this.coordinatorLayout = coordinatorLayout;
        this.addButton = floatingActionButton;
        this.navHostContainer = fragmentContainerView;
        this.bottomBar = navigationBottomBar;
    }
}
