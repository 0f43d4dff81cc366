/*
 * Abstract binding that exposes a recycler list, a swipe-refresh layout and a toolbar, plus a
 * public viewModel slot that HowItWorksFragmentBinding reads when it binds.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.databinding.ViewDataBinding;
import com.dallemex.dallemex.presentation.account.howitworks.HowItWorksViewModel;

public abstract class HowItWorksBinding extends ViewDataBinding {
    /**
     * This field is not final and is assigned directly, so assigning it sets no dirty bit.
     */
    public HowItWorksViewModel viewModel;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final Toolbar toolbar;

    public HowItWorksBinding(Object obj, View view, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, Toolbar toolbar) {
        // Reserves one local field slot, which the subclass uses for the view model's mediator
        // LiveData.
        super(obj, view, 1);
        this.recyclerView = recyclerView;
        this.refreshLayout = swipeRefreshLayout;
        this.toolbar = toolbar;
    }
}
