/*
 * Provides the functions that the retailer credentials screen passes around, with the
 * constructor's action choosing the branch. Actions 0 and 1 each check whether an EditText matches
 * phoneInput's current text. Any other action takes a loading result and, on success, starts the
 * web view login script with the returned credentials filled in.
 */
package app.normeno

import android.widget.EditText
import com.dallemex.dallemex.presentation.account.settings.retailer.NormeNoFragment
import com.dallemex.domain.models.api.ScriptSequence
import app.core.results.Result2
import app.core.results.Success
import app.domain.models.RetailerCredentials
import app.databinding.NormeNoBinding3
import ge.InputLayoutUtils

/** Callbacks of [NormeNoFragment]; [action] selects which one runs. */
class NormeNoValidationFunction(
    val fragment: NormeNoFragment,
    val action: Int
) : (Any?) -> Any? {

    override fun invoke(obj: Any?): Any? {
        when (action) {
            0 -> {
                val input = obj as EditText
                val binding = fragment.binding as NormeNoBinding3
                // phoneInput is read on every call, so the comparison uses whatever that field
                // holds at validation time.
                val text = binding.phoneInput.text.toString()
                return InputLayoutUtils.matchesText(input, text)
            }
            1 -> {
                val input = obj as EditText
                val binding = fragment.binding as NormeNoBinding3
                val text = binding.phoneInput.text.toString()
                return InputLayoutUtils.matchesText(input, text)
            }
            else -> {
                val result = obj as Result2<*>
                if (result is Success<*>) {
                    // The cast is unchecked, so a Success whose data has another shape fails only
                    // when the pair is destructured.
                    @Suppress("UNCHECKED_CAST")
                    val pair = result.data as Pair<RetailerCredentials?, ScriptSequence>?
                    if (pair != null) {
                        val (credentials, sequence) = pair
                        // Runs the login script with the stored credentials filled in
                        fragment.webViewScriptRunner.startSequence(
                            sequence,
                            mapOf(
                                "{com.dallemex.login}" to credentials?.email,
                                "{com.dallemex.password}" to credentials?.password
                            ),
                            true
                        )
                    }
                }
                // Non-Success results do nothing, and returning Unit satisfies the (Any?) -> Any?
                // signature.
                return Unit
            }
        }
    }

}
