/*
 * Each invocation creates a new RetailerAdapter that routes retailer clicks to the fragment's
 * onRetailerClicked.
 */
package com.dallemex.dallemex.presentation.offers.fdn

import app.fdn.RetailerAdapter

class FDNOrdersAdapterProvider(private val fragment: FDNOrdersFragment) : () -> RetailerAdapter {

    override fun invoke(): RetailerAdapter = RetailerAdapter(fragment::onRetailerClicked)
}
