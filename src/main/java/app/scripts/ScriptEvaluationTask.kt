/*
 * Logs a script and then evaluates it in the runner's WebView. Kind 0 completes through callback
 * kind 3, which may set stepIndex from the current step. Any other kind completes through kind 4,
 * which increments stepIndex. If webView is null, only the log happens.
 */
package app.scripts

import com.dallemex.core.views.scripts.WebViewScriptRunner
import android.util.Log

class ScriptEvaluationTask(val script: String, val owner: WebViewScriptRunner, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                Log.d("ScriptEvaluationTask", "Script: $script")
                owner.webView?.evaluateJavascript(script, ScriptCompletionCallback(owner, 3))
            }
            else -> {
                Log.d("ScriptEvaluationTask", "Script: $script")
                owner.webView?.evaluateJavascript(script, ScriptCompletionCallback(owner, 4))
            }
        }
    }
}
