/*
 * Clears the recorded script failure, then restarts scraping for a retry.
 */
package com.dallemex.dallemex.presentation.offers.fdn

internal fun FdnOrdersViewModel.retryAfterFailure() {
    mutableScriptFailure.value = null
    startScrapping()
}
