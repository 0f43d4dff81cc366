/*
 * Builds a DealsAdapter wired to the given fragment's save handler; as a () -> DealsAdapter
 * function it can be passed straight to lazy.
 */
package com.dallemex.dallemex.presentation.offers

import com.dallemex.domain.models.Deal
import app.offers.DealsAdapter
import app.scraping.events.WebDriverCallback

class DealsAdapterFactory(val fragment: OffersFragment) : () -> DealsAdapter {

    override fun invoke(): DealsAdapter {
        return DealsAdapter(
            WebDriverCallback(fragment, 2),
            fragment::onSaveOfferClick
        )
    }
}
