/*
 * Starts a script sequence once a WebView call reports back. It ignores the Boolean it receives,
 * even null, and passes the stored sequence and parameters to runScriptSequence2.
 */
package app.scripts

import android.webkit.ValueCallback
import com.dallemex.core.views.scripts.WebViewScriptRunner
import com.dallemex.domain.models.api.ScriptSequence

class SequenceStartCallback(
    val owner: WebViewScriptRunner,
    val sequence: ScriptSequence,
    val scriptParams: Map<String, Any?>
) : ValueCallback<Boolean> {
    override fun onReceiveValue(value: Boolean?) {
        owner.runScriptSequence2(sequence, scriptParams)
    }
}
