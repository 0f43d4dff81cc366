/*
 * Builds the dialog's list adapter on first access, with no items and clicks routed to the
 * dialog's onItemClick.
 */
package com.dallemex.dallemex.presentation.offers.details.moreinfo

import offers.TellMeMoreAdapter

class TellMeMoreAdapterFactory(private val fragment: OfferMoreInfoDialogFragment) :
    () -> TellMeMoreAdapter {
    override fun invoke() = TellMeMoreAdapter(fragment::onItemClick, emptyList())
}
