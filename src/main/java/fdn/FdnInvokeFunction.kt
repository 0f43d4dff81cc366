package fdn

import android.widget.EditText
import com.dallemex.domain.models.api.ScriptStep
import com.dallemex.dallemex.presentation.account.settings.fdn.FdnCredentialsFragment
import com.dallemex.domain.models.api.ScriptSequence
import app.domain.models.FdnScriptSequence
import app.domain.models.RetailerCredentials
import app.databinding.ReviewFormBindingBase
import ge.InputLayoutUtils
import app.core.results.Result2
import app.core.results.Success

/**
 * Mode 0 handles the script data result and returns Unit; other modes return the matchesText
 * result for the given EditText.
 */
class FdnInvokeFunction(
    val fragment: FdnCredentialsFragment,
    val mode: Int,
) : (Any?) -> Any? {
    @Override
    override fun invoke(p1: Any?): Any? =
        when (mode) {
            0 ->
                {
                    val credentialsFragment = fragment
                    // Non-success results are ignored, and a null payload from consumeData starts
                    // no sequence.
                    when (val result = p1 as Result2<*>) { is Success<*> -> {
                        (result.getContentIfNotHandled() as Pair<*, *>?)?.let {
                            // Credentials may be null; the login and password placeholders then
                            // map to null, while lastOrderId is always "0".
                            val credentials = it.first as RetailerCredentials?
                            @Suppress("UNCHECKED_CAST")
                            val steps = (it.second as FdnScriptSequence).steps as List<ScriptStep>
                            // placeholders in the login script are replaced with the stored credentials
                            credentialsFragment.webViewScriptRunner.startSequence(
                                ScriptSequence(steps),
                                mapOf(
                                    "{com.dallemex.login}" to credentials?.email,
                                    "{com.dallemex.password}" to credentials?.password,
                                    "{com.dallemex.lastOrderId}" to "0",
                                ),
                                true,
                            )
                        }
                    } else -> {
                    }
                    }
                    Unit
                }

            // Modes 1 and 2 behave the same: the field is compared with the password text as it is
            // at call time.
            1 ->
                InputLayoutUtils.matchesText(
                    (p1 as EditText),
                    (fragment.binding as ReviewFormBindingBase).thirdInput.text.toString(),
                )

            else ->
                InputLayoutUtils.matchesText(
                    (p1 as EditText),
                    (fragment.binding as ReviewFormBindingBase).thirdInput.text.toString(),
                )
        }
}
