package com.dallemex.dallemex.presentation.offers

import com.dallemex.domain.models.Deal
import com.dallemex.domain.models.RetailerLabelsWrapper
import app.offers.DealsAdapter

/**
 * Serves as the lazy initializer. dealsHelper is read only when a deal is opened.
 */
class DealsAdapterFactory(val fragment: OffersFragment) : () -> DealsAdapter {

    override fun invoke(): DealsAdapter {
        return DealsAdapter(
            { deal: Deal, retailerLabels: RetailerLabelsWrapper -> fragment.dealsHelper.navigateToOffer(deal, retailerLabels) },
            fragment::onSaveOfferClick
        )
    }
}
