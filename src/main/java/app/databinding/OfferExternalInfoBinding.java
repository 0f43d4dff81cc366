/*
 * Holds the toolbar and the web view of the external offer info screen; the 0 passed to the
 * superclass means no observed fields.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import androidx.databinding.ViewDataBinding;

public abstract class OfferExternalInfoBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final WebView webView;

    public OfferExternalInfoBinding(Object obj, View view, Toolbar toolbar, WebView webView) {
        super(obj, view, 0);
        this.toolbar = toolbar;
        this.webView = webView;
    }
}
