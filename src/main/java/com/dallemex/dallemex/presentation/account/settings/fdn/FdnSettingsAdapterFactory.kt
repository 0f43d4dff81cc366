/*
 * Builds a retailer configuration adapter whose item clicks call the fragment's onRetailerClick,
 * and is invoked as a plain function.
 */
package com.dallemex.dallemex.presentation.account.settings.fdn

import fdn.RetailerConfigurationAdapter

class FdnSettingsAdapterFactory(private val fragment: FdnSettingsFragment) :
    () -> RetailerConfigurationAdapter {

    override fun invoke(): RetailerConfigurationAdapter {
        return RetailerConfigurationAdapter(fragment::onRetailerClick)
    }
}
