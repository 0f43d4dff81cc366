/*
 * Acts as a function object for the Amazon credentials fragment, with its behaviour picked by
 * mode. Mode 0 takes a script result state; on Success it starts the script sequence on the
 * fragment's runner. Other modes compare an EditText against the token input text through
 * InputLayoutUtils.matchesText and return that result.
 */
package s9

import android.widget.EditText
import app.core.results.ResultState
import app.core.results.Success
import app.databinding.AmazonSettingsBinding
import ge.InputLayoutUtils
import com.dallemex.domain.models.api.ScriptSequence
import com.dallemex.dallemex.presentation.account.settings.amazon.AmazonCredentialsFragment

class AmazonCredentialsLambda(
    private val fragment: AmazonCredentialsFragment,
    private val mode: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? =
        when (mode) {
            0 -> {
                with(fragment) {
                    // This is an unchecked cast, so the caller must pass a ResultState holding a
                    // script sequence paired with its parameter map.
                    val result = value as ResultState<Pair<ScriptSequence, Map<String, String?>>>
                    if (result is Success) {
                        // Only a non-null result from getContentIfNotHandled starts the sequence.
                        // The map's values are then cast to non-null String for startSequence.
                        result.getContentIfNotHandled()?.let {
                            webViewScriptRunner.startSequence(
                                it.first,
                                it.second as Map<String, String>,
                                true,
                            )
                        }
                    }
                }
                // Mode 0 returns Unit, so a caller testing for true only gets it from the other
                // modes.
                Unit
            }

            1 -> {
                InputLayoutUtils.matchesText(value as EditText, (fragment.binding as AmazonSettingsBinding).tokenInput.text.toString())
            }

            else -> {
                // Any mode other than 0 and 1 runs the same comparison as mode 1, and the focus
                // listener uses it as mode 2.
                InputLayoutUtils.matchesText(value as EditText, (fragment.binding as AmazonSettingsBinding).tokenInput.text.toString())
            }
        }
}
