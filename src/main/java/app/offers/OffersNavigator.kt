/*
 * Picks the navigation action for the offers or the saved offers screen, depending on kind, and
 * passes it to navigateIfValid, inherited from BasePlayerController.
 */
package app.offers

import androidx.fragment.app.Fragment
import app.offers.saved.ActionSavedOffersToOffer
import app.playback.BasePlayerController
import com.dallemex.domain.models.Deal
import com.dallemex.domain.models.RetailerLabelsWrapper

class OffersNavigator(
    // 0 navigates from the offers screen, any other value from the saved offers screen
    val kind: Int,
    fragment: Fragment
) : BasePlayerController(fragment) {
    fun navigateToOffer(deal: Deal, retailerLabels: RetailerLabelsWrapper) {
        when (kind) {
            0 -> {
                navigateIfValid(
                    ActionOffersFragmentToOfferFragment(
                        deal,
                        retailerLabels
                    )
                )
            }
            else -> {
                navigateIfValid(ActionSavedOffersToOffer(deal, retailerLabels))
            }
        }
    }

    fun navigateToOfferReview(deal: Deal, retailerLabels: RetailerLabelsWrapper) {
        when (kind) {
            0 -> {
                // retailerLabels is accepted, but the review action carries only the deal.
                navigateIfValid(
                    ActionOffersFragmentToOfferReviewFragment(
                        deal
                    )
                )
            }
            else -> {
                // Review navigation exists only when kind is 0. Calling this with any other kind
                // throws NotImplementedError instead of navigating.
                throw NotImplementedError()
            }
        }
    }
}
