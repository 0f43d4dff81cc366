/*
 * Holds a button layout's accept and decline buttons and two PlaceholderBinding views, all set
 * once by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonsBinding extends ViewDataBinding {
    public static final int sLayoutId = 0;
    public final Button acceptButton;
    public final Button declineButton;
    public final PlaceholderBinding headerView;
    public final PlaceholderBinding footerView;

    public ButtonsBinding(Object _bindingComponent, View _root, Button acceptButton, Button declineButton, PlaceholderBinding headerView, PlaceholderBinding footerView) {
        // Passes 2 as the local field count, which is the number of observable slots that a
        // subclass may register with ViewDataBinding.
        super(_bindingComponent, _root, 2);
        this.acceptButton = acceptButton;
        this.declineButton = declineButton;
        this.headerView = headerView;
        this.footerView = footerView;
    }
}
