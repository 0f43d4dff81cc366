/*
 * Serves clicks for FDNOrdersFragment, with the action picked by id. Id 0 asks the view model to
 * start scraping. Any other id resets the web-view script runner, animates the container and shows
 * the spinner. In AUTOMATIC mode it also posts Success(Unit) to scrapingStartEvent.
 */
package app.fdn

import android.view.View
import app.core.results.Success
import app.databinding.OffersFdnBinding
import com.dallemex.dallemex.presentation.offers.fdn.FDNOrdersFragment
import com.dallemex.core.models.ScrapingStartMode
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager

internal class FdnOrdersClickListener(
    private val fragment: FDNOrdersFragment,
    private val id: Int
) : View.OnClickListener
{
    override fun onClick(view: View) {
        when (id) {
            0 -> fragment.viewModel.startScrapping()

            else -> {
                // The runner is reset and a transition is begun on the container before the spinner
                // shows.
                fragment.webViewScriptRunner.resetState()

                (fragment.binding as OffersFdnBinding).containerLayout.let {
                    // The transition must begin before showSpinner so that the layout change the
                    // spinner causes is animated with AutoTransition.
                    TransitionManager.beginDelayedTransition(it, AutoTransition())
                }

                fragment.showSpinner()

                val viewModel = fragment.viewModel
                // In any other mode no start event is posted, and the click only resets the runner
                // and shows the spinner.
                if (viewModel.scrapingStartMode == ScrapingStartMode.AUTOMATIC) {
                    viewModel.scrapingStartEvent.value = Success(Unit)
                }
            }
        }
    }
}
