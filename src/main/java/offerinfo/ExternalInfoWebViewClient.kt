package offerinfo

import android.webkit.WebViewClient

/**
 * Keeps the links a "tell me more" page follows inside its WebView.
 */
class ExternalInfoWebViewClient : WebViewClient()
