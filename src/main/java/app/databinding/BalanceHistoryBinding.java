/*
 * Holds the views of the balance history screen (a toolbar, a pull-to-refresh container, a claim
 * button, a history list and an empty-state layout) and the view model whose transactions the
 * concrete binding reads. The subclass supplies the views from the inflated layout and decides
 * whether the list or the empty layout is shown.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.databinding.ViewDataBinding;
import com.dallemex.dallemex.presentation.balance.history.BalanceHistoryViewModel;

public abstract class BalanceHistoryBinding extends ViewDataBinding {
    public BalanceHistoryViewModel viewModel;
    public final TextView claimButton;
    public final LinearLayout emptyLayout;
    public final RecyclerView historyList;
    public final SwipeRefreshLayout swipeRefresh;
    public final Toolbar toolbar;

    public BalanceHistoryBinding(Object obj, View view, TextView textView, LinearLayout linearLayout, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, Toolbar toolbar) {
        // Reserves one local observable slot, which the subclass uses for the view model's
        // transactions LiveData.
        super(obj, view, 1);
        this.claimButton = textView;
        this.emptyLayout = linearLayout;
        this.historyList = recyclerView;
        this.swipeRefresh = swipeRefreshLayout;
        this.toolbar = toolbar;
    }
}
