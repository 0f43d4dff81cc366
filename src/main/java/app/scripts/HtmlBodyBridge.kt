/*
 * Receives HTML from page JavaScript through a @JavascriptInterface method and stores it in the
 * runner's currentUrl field.
 */
package app.scripts

import android.webkit.JavascriptInterface
import com.dallemex.core.views.scripts.WebViewScriptRunner

class HtmlBodyBridge(val owner: WebViewScriptRunner) {
    @JavascriptInterface
    fun saveHtmlBody(html: String) {
        owner.currentUrl = html
    }
}
