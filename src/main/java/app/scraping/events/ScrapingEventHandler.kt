/*
 * Relays scraping events to AmazonScrappingFragment. A Success holding a (ScriptSequence,
 * arguments) pair starts a script on the web driver view model. A true error flag shows the retry
 * state with the current error timeout, and other kinds pass an IndicatorUpdateType to the events
 * listener.
 */
package app.scraping.events

import com.dallemex.dallemex.presentation.account.poc.AmazonScrappingFragment
import com.dallemex.domain.models.IndicatorUpdateType
import com.dallemex.domain.models.api.ScriptSequence
import app.core.results.Success

/**
 * Handles scraping events: kind 0 runs a received script sequence, kind 1 shows the
 * retry state on error, other kinds forward indicator updates.
 */
class ScrapingEventHandler(
    val fragment: AmazonScrappingFragment,
    val kind: Int
) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                if (value is Success<*>) {
                    // A non-Success value, or null from getContentIfNotHandled, runs nothing.
                    val pair = value.getContentIfNotHandled() as Pair<*, *>?
                    if (pair != null) {
                        fragment.webDriverViewModel.runScript(
                            pair.first as ScriptSequence,
                            pair.second as Map<String, Any?>,
                            fragment.firstRun
                        )
                        // The flag is reset after the call, so only the fragment's first script
                        // run receives true.
                        fragment.firstRun = false
                    }
                }
            }
            1 -> {
                val isError = value as Boolean
                if (isError) {
                    fragment.showRetryState(fragment.viewModel.scrapingManager.currentErrorTimeout)
                }
            }
            else -> {
                // Any other value type throws ClassCastException.
                fragment.scrapEventsListener.updateIndicator(value as IndicatorUpdateType)
            }
        }
    }

}
