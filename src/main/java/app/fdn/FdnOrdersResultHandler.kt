/*
 * Handles two kinds of result for FDNOrdersFragment, chosen by id. Id 0 passes a retailer list to
 * the adapter. Any other id reads ScriptRunParameters from a Success event and starts the
 * fragment's script runner, either at a given step ordinal or on the whole sequence. Every call
 * returns Unit.
 */
package app.fdn

import app.core.results.Result2
import app.core.results.Success
import app.scripts.ScriptRunParameters
import com.dallemex.dallemex.presentation.offers.fdn.FDNOrdersFragment
import com.dallemex.dallemex.presentation.offers.reviews.models.SelectableRetailer
import com.dallemex.domain.models.api.ScriptSequence

internal class FdnOrdersResultHandler(
    private val fragment: FDNOrdersFragment,
    private val id: Int
) : (Any) -> Any
{
    override fun invoke(result: Any): Any {
        when (id) {
            0 -> {
                // The list cast is unchecked, so element types are not verified here.
                val list = result as List<SelectableRetailer>

                fragment.adapter.value.g(list)
            }

            else -> {
                val event = result as Result2<*>

                if (event is Success<*>) {
                    // A null result, from an event already consumed or one carrying no parameters,
                    // leaves the runner untouched.
                    val parameters = event.contentIfNotHandled() as ScriptRunParameters?
                    if (parameters != null) {
                        val runner = fragment.webViewScriptRunner
                        val steps = parameters.steps
                        val arguments = parameters.arguments
                        val startOrdinal = parameters.startOrdinal

                        if (startOrdinal != null) {
                            runner.setTimeout(120000L)
                            runner.arguments = arguments
                            // Sorting makes currentStepIndex a position in ordinal order: with
                            // ordinals 3, 1, 2 and startOrdinal 2, the sorted list is 1, 2, 3 and
                            // the index is 1.
                            runner.steps = steps.sortedBy { it.ordinal }

                            // Resume from the step with the requested ordinal
                            val step = runner.steps.firstOrNull { it.ordinal == startOrdinal }
                            // If no step has the ordinal, nothing runs, but the timeout, arguments
                            // and steps already set on the runner stay changed.
                            if (step != null) {
                                runner.currentStepIndex = runner.steps.indexOf(step)
                                runner.runScript(step.script)
                            }
                        } else {
                            // Without a start ordinal, the steps go in their given order, wrapped
                            // in a ScriptSequence.
                            runner.runSequence(ScriptSequence(steps), arguments, true)
                        }
                    }
                }
            }
        }

        return Unit
    }
}
