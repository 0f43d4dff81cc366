package app.scraping.events

import android.view.View
import com.dallemex.dallemex.presentation.account.poc.AmazonScrappingFragment

/**
 * Click listener for the scraping screen. Kind 0 stops scraping and notifies the
 * scrap events listener, any other kind resets the retry state.
 */
class AmazonScrapingClickHandler(val fragment: AmazonScrappingFragment, val kind: Int) : View.OnClickListener {
    /**
     * Kind 0 leaves the screen through the listener. Other kinds stay and show the retry state
     * with a zero timeout.
     */
    override fun onClick(view: View?) {
        when (kind) {
            0 -> with(fragment) {
                viewModel.scrapingManager.scrapInProgress = false
                scrapEventsListener.onScrapingClosed()
            }
            else -> with(fragment) {
                showRetryState(0)
                viewModel.scrapingManager.scrapInProgress = false
            }
        }
    }
}
