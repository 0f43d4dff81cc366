package com.dallemex.dallemex.presentation.account.settings.amazon

/**
 * The Amazon account the app links: its retailer id, under which its credentials are stored.
 */
object Configuration {
    const val AMAZON_CREDENTIALS = 44
}
