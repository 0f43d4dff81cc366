/*
 * Times the page loads of a WebView for a speed test. When a page starts loading, it stores the
 * current time in the SpeedTestManger taken from the fragment's main view model. When the page
 * finishes, it asks the same view model to stop the test and work out bandwidth, so a start has to
 * come before each finish.
 */
package app.presentation;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dallemex.dallemex.presentation.offers.reviews.OfferReviewFragment;
import com.dallemex.core.views.webView.SpeedTestManger;

public final class ReviewWebViewClient extends WebViewClient {
    /**
     * The fragment reached on each callback to get its main view model; it is not looked up once
     * and cached.
     */
    public final OfferReviewFragment fragment;

    public ReviewWebViewClient(OfferReviewFragment offerReviewFragment) {
        this.fragment = offerReviewFragment;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        // Relies on startTime having been set by onPageStarted for this load.
        this.fragment.getMainViewModel().stopSpeedTestAndCalculateBandwidth();
    }

    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        SpeedTestManger speedCalculator = this.fragment.getMainViewModel().getSpeedTestManger();
        // Wall-clock milliseconds.
        speedCalculator.startTime = System.currentTimeMillis();
    }
}
