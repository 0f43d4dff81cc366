/*
 * Adapts two-argument callbacks, with kind deciding what the arguments are. Kinds 0 and 1 pass a
 * CommandRequest and a step count to a WebDriver.WebDriverListener. Other kinds open a Deal with
 * its RetailerLabelsWrapper through the offers fragment's dealsHelper.
 */
package app.scraping.events

import com.dallemex.dallemex.presentation.offers.OffersFragment
import com.dallemex.dallemex.webdriver.WebDriver
import com.dallemex.domain.models.Deal
import com.dallemex.domain.models.RetailerLabelsWrapper
import com.dallemex.domain.models.Segment
import com.dallemex.domain.models.api.requests.CommandRequest

/**
 * Kinds 0 and 1 report a finished web driver run to a listener, other kinds open a
 * clicked deal from the offers screen.
 */
class WebDriverCallback(val target: Any?, val kind: Int) : (Any?, Any?) -> Unit {

    override fun invoke(first: Any?, second: Any?) {
        when (kind) {
            // Both kinds behave identically.
            0, 1 -> {
                val command = first as CommandRequest
                val stepsExecuted = second as Int
                (target as WebDriver.WebDriverListener).onWebDriverFinished(command, stepsExecuted)
            }
            else -> {
                val deal = first as Deal
                val wrapper = second as RetailerLabelsWrapper
                val offersFragment = target as OffersFragment
                // RRP_REQUEST deals open the review screen, and all others open the regular offer
                // screen.
                if (deal.segment == Segment.RRP_REQUEST) {
                    offersFragment.dealsHelper.navigateToOfferReview(deal, wrapper)
                } else {
                    offersFragment.dealsHelper.navigateToOffer(deal, wrapper)
                }
            }
        }
    }
}
