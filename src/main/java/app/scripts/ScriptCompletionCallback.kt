/*
 * Runs after a WebView script evaluation finishes, whatever value it returns, and updates the
 * runner's script state according to kind. Every branch first asks the page to pass its full HTML
 * to window.htmlBodyListener.saveHtmlBody, a method that HtmlBodyBridge also declares.
 * ScriptEvaluationTask creates this callback with kind 3 or 4.
 */
package app.scripts

import android.webkit.ValueCallback
import com.dallemex.core.views.scripts.WebViewScriptRunner

class ScriptCompletionCallback(val owner: WebViewScriptRunner, val kind: Int) : ValueCallback<String> {
    override fun onReceiveValue(unused: String?) {
        when (kind) {
            0 -> {
                // The page's html element innerHTML leaves out the element's own tag, so the
                // script wraps the text in html tags again.
                owner.webView?.loadUrl("javascript:window.htmlBodyListener.saveHtmlBody('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');")
                owner.accountPair = null
            }
            1 -> owner.webView?.loadUrl("javascript:window.htmlBodyListener.saveHtmlBody('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');")
            2 -> owner.webView?.loadUrl("javascript:window.htmlBodyListener.saveHtmlBody('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');")
            3 -> {
                owner.webView?.loadUrl("javascript:window.htmlBodyListener.saveHtmlBody('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');")
                owner.isScriptRunning = false
                // If the runner was inactive, the next step becomes the current step's ordinal
                // plus one; for example, ordinal 2 gives stepIndex 3. currentStep must then be
                // non-null, or !! throws. If the runner was active, stepIndex stays the same.
                owner.stepIndex = if (owner.isActive) owner.stepIndex else owner.currentStep!!.ordinal + 1
                owner.isActive = false
            }
            else -> {
                owner.webView?.loadUrl("javascript:window.htmlBodyListener.saveHtmlBody('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');")
                owner.isScriptRunning = false
                // Any other kind moves forward exactly one step from the current stepIndex.
                owner.stepIndex += 1
            }
        }
    }
}
