/*
 * Holds the views of an offer-detail layout for a data-binding subclass: a pager, a nested
 * SplitItemBinding stored as tabLayout, a retry button, three text views, a toolbar and a web
 * view, plus a public view-model field. A subclass constructor supplies each one by position; no
 * setters or binding logic are declared here.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import app.presentation.ReviewMediaViewModel;
import app.ui.binding.SplitItemBinding;

public abstract class OfferDetailBinding2 extends ViewDataBinding {

    public final ViewPager2 pager;

    public final SplitItemBinding tabLayout;

    public final Button retryButton;

    public final TextView bodyText;

    public final TextView subtitleText;

    public final TextView titleText;

    public final Toolbar toolbar;

    public final WebView webView;
    public ReviewMediaViewModel mViewModel;

    public OfferDetailBinding2(Object _bindingComponent, View _root,
                               Button retryButton,
                               SplitItemBinding tabLayout,
                               ViewPager2 pager,
                               TextView titleText,
                               TextView subtitleText,
                               TextView bodyText,
                               Toolbar toolbar,
                               WebView webView) {
        // Four observable local-field slots are reserved for a subclass's observer registrations.
        super(_bindingComponent, _root, 4);
        this.retryButton = retryButton;
        // tabLayout holds a binding object rather than a view, unlike the other fields.
        this.tabLayout = tabLayout;
        this.pager = pager;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.bodyText = bodyText;
        this.toolbar = toolbar;
        this.webView = webView;
    }

}
