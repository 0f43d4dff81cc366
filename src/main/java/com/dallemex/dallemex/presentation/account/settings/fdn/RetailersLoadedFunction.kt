package com.dallemex.dallemex.presentation.account.settings.fdn

import fdn.FdnCredentialsViewModel
import app.domain.models.SupportedRetailer

internal class RetailersLoadedFunction(
    private val receiver: FdnCredentialsViewModel
) : (List<SupportedRetailer>) -> Unit {

    override fun invoke(retailers: List<SupportedRetailer>) {
        // Matches on the current retailer's id; with no match, url becomes null.
        var retailerSelected = retailers.find { it.retailerId == receiver.retailer.retailerId }
        receiver.url = retailerSelected?.termsAndConditions
    }
}
