/*
 * Abstract binding that holds a title text view, a toolbar and a web view passed to its
 * constructor. It has no variables of its own.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.databinding.ViewDataBinding;

public abstract class PolicyBinding extends ViewDataBinding {
    public final TextView titleView;
    public final Toolbar toolbar;
    public final WebView webView;

    public PolicyBinding(Object _bindingComponent, View _root, TextView titleView, Toolbar toolbar, WebView webView) {
        // Passes zero local field slots, so nothing here is observed.
        super(_bindingComponent, _root, 0);
        this.titleView = titleView;
        this.toolbar = toolbar;
        this.webView = webView;
    }
}
