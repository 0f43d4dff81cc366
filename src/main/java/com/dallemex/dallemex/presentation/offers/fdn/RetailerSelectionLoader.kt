/*
 * Rebuilds the view model's selectable retailer list from the supported retailers, decides which
 * ones are enabled, and queues the enabled ones in pendingRetailers. Listeners are removed from
 * the old list before each new model gets scriptListener, so only the current list is observed.
 * Afterwards the scraping flag reflects whether anything is pending, and in automatic start mode
 * scraping begins at once. An exception thrown in automatic mode is reported as a generic script
 * failure; in any other mode it is dropped.
 */
package com.dallemex.dallemex.presentation.offers.fdn

import androidx.databinding.ObservableBoolean
import app.domain.models.SupportedRetailer
import app.scripts.ScriptResult
import com.dallemex.dallemex.presentation.offers.reviews.models.SelectableRetailer
import com.dallemex.core.models.ScrapingStartMode
import com.dallemex.domain.models.RetailerConfiguration

internal suspend fun FdnOrdersViewModel.loadRetailerSelections(supportedRetailers: List<SupportedRetailer>) {
    try {
        // Stop observing the previous list of retailers while we rebuild the current state.
        mutableRetailers.value?.onEach { it.removeOnSelectedListener(scriptListener) }
        // Convert the list of supported retailers in to a list of ui friendly models
        val selectableRetailer: MutableList<SelectableRetailer> = mutableListOf()
        for (supportedRetailer in supportedRetailers) {
            val storedConfiguration: SelectableRetailer? =
                retailers.value.orEmpty().find { it.configuration.retailerId == supportedRetailer.retailerId }
            val wasSelectedBefore: Boolean =
                pendingRetailers.find { it.retailerId == supportedRetailer.retailerId } != null
            val wasCompleted: Boolean =
                completedRetailers.find { it.retailerId == supportedRetailer.retailerId } != null
            val hasCredentials: Boolean = hasRetailerCredentials.storeInt(supportedRetailer.retailerId) as Boolean
            // A retailer is enabled unless it already completed, or it was not pending before and
            // either already had a stored model or lacks credentials. For example, a new retailer
            // with credentials and no stored model is enabled, while the same retailer without
            // credentials is not.
            val retailerEnabled = !(
                    (!wasSelectedBefore && (storedConfiguration != null || !hasCredentials))
                            || wasCompleted
                    )
            val model = RetailerConfiguration(
                retailerId = supportedRetailer.retailerId,
                retailerName = supportedRetailer.retailerName,
                termsUrl = "",
                hasCredentials = hasCredentials
            ).let { config ->
                SelectableRetailer(config, ObservableBoolean(retailerEnabled), ObservableBoolean(wasCompleted))
            }

            model.addOnSelectedListener(scriptListener)

            selectableRetailer.add(model)
            if (retailerEnabled) {
                // Enabled retailers are appended to the existing pendingRetailers, which also
                // makes them count as selected before on the next rebuild.
                pendingRetailers.add(model.configuration)
            }
        }

        // Update the state of the stores
        mutableRetailers.value = selectableRetailer
        resetPendingRetailer()
        mutableScraping.value = pendingRetailers.isNotEmpty()

        // If the scraping mode is set to automatic then the scripts should be started immediately.
        if (scrapingStartMode == ScrapingStartMode.AUTOMATIC) {
            startScrapping()
        }
    } catch (throwable: Throwable) {
        if (scrapingStartMode == ScrapingStartMode.AUTOMATIC) {
            onScriptFailed(
                ScriptResult(
                    isSuccess = false,
                    message = scrapeFailedDescription
                )
            )
        }
    }
}
