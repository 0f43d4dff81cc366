/*
 * Holds the views of a balance screen for a binding subclass: an action button, contentLayout and
 * emptyLayout, a pull-to-refresh container and four text views, plus a BalanceViewModel that a
 * subclass reads when it binds. Every view reference is fixed once at construction, and only the
 * view model can be reassigned afterwards.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dallemex.dallemex.presentation.balance.BalanceViewModel;

public abstract class BalanceBindingBase extends BaseBinding {
    public final Button actionButton;
    public final TextView balanceText;
    public final ConstraintLayout contentLayout;
    public final TextView currencyText;
    public final ConstraintLayout emptyLayout;
    public final TextView hintText;
    public final SwipeRefreshLayout refreshLayout;
    public final TextView statusText;
    public BalanceViewModel viewModel;

    public BalanceBindingBase(final Object object, final View view, final Button actionButton, final ConstraintLayout contentLayout, final ConstraintLayout emptyLayout, final SwipeRefreshLayout refreshLayout, final TextView balanceText, final TextView currencyText, final TextView hintText, final TextView statusText) {
        // The 5 passed to BaseBinding is the count of local observable slots a subclass can
        // register, numbered 0 to 4.
        super(object, view, 5);
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
        this.emptyLayout = emptyLayout;
        this.refreshLayout = refreshLayout;
        this.balanceText = balanceText;
        this.currencyText = currencyText;
        this.hintText = hintText;
        this.statusText = statusText;
    }
}
