/*
 * Opens the credentials screen for the given retailer through the fragment's mainNavigator, the
 * same action onRetailerClick takes, so the navigator must already be set in onAttach.
 */
package com.dallemex.dallemex.presentation.account.settings.fdn

import app.navigation.actions.ActionGlobalToFdnCredentialsFragment

import com.dallemex.domain.models.RetailerConfiguration

internal class RetailerSelectFunction(
    private val receiver: FdnSettingsFragment
) : (RetailerConfiguration) -> Unit {

    override fun invoke(retailerConfiguration: RetailerConfiguration) {
        receiver.mainNavigator.navigate(
            ActionGlobalToFdnCredentialsFragment(
                retailer = retailerConfiguration
            )
        )
    }
}
