/*
 * Holds the views of an orders screen and a mutable FdnOrdersViewModel reference for subclasses to
 * bind. The views are a floating action button, an action button, a container, a bottom bar, an
 * offers list, a toolbar and a web view.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.dallemex.dallemex.presentation.offers.fdn.FdnOrdersViewModel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;


public abstract class OffersFdnBinding extends BaseBinding {
    public final FloatingActionButton fab;
    public final Button actionButton;
    public final FrameLayout containerLayout;
    public final LinearLayout bottomBar;
    public final RecyclerView offersList;
    public final Toolbar toolbar;
    public final WebView webView;
    /**
     * Not set by the constructor; null until assigned.
     */
    public FdnOrdersViewModel viewModel;

    /**
     * Arguments are stored by position, and the base receives 7 as its third argument.
     */
    public OffersFdnBinding(Object objects, View view, FloatingActionButton floatingActionButton, Button button, FrameLayout frameLayout, LinearLayout linearLayout, RecyclerView recyclerView, Toolbar toolbar, WebView webView) {
        super(objects, view, 7);
        this.fab = floatingActionButton;
        this.actionButton = button;
        this.containerLayout = frameLayout;
        this.bottomBar = linearLayout;
        this.offersList = recyclerView;
        this.toolbar = toolbar;
        this.webView = webView;
    }
}
