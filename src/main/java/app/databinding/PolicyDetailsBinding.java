/*
 * Abstract binding that holds a title view, a toolbar and a web view, plus a policyUrl string that
 * PolicyDetailsBindingImpl writes into the title view.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.databinding.ViewDataBinding;

public abstract class PolicyDetailsBinding extends ViewDataBinding {
    /**
     * Set directly. A pass only picks up a new value after invalidateAll sets a dirty bit.
     */
    public String policyUrl;
    public final TextView titleView;
    public final Toolbar toolbar;
    public final WebView webView;

    public PolicyDetailsBinding(Object obj, View view, TextView textView, Toolbar toolbar, WebView webView) {
        super(obj, view, 0);
        this.titleView = textView;
        this.toolbar = toolbar;
        this.webView = webView;
    }
}
