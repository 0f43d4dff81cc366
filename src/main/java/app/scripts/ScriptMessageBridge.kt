/*
 * Exposes postMessage to page JavaScript. These calls arrive off the UI thread, so it switches to
 * the activity's UI thread before finishing the runner with the message.
 */
package app.scripts

import android.content.Context
import android.webkit.JavascriptInterface
import com.dallemex.core.views.scripts.WebViewScriptRunner

class ScriptMessageBridge(val owner: WebViewScriptRunner, context: Context) {
    @JavascriptInterface
    fun postMessage(message: String) {
        owner.activity.runOnUiThread { owner.finishWithMessage(message) }
    }
}
