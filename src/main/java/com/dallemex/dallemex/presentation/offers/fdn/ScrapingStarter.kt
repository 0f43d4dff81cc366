package com.dallemex.dallemex.presentation.offers.fdn

import app.core.results.Success
import app.di2.FdnScriptRequest
import app.domain.models.FdnOrder
import app.domain.models.FdnScriptSequence
import app.domain.models.RetailerCredentials
import com.dallemex.domain.models.api.ScriptStep
import app.scripts.ScriptResult
import app.scripts.ScriptRunParameters
import com.dallemex.domain.models.RetailerConfiguration
import com.dallemex.domain.models.api.requests.LastFdnOrderRequest

/**
 * A failure in any of the three requests ends in onScriptFailed through the catch below, so no
 * script is published.
 */
internal suspend fun FdnOrdersViewModel.loadScrapingSession(retailerConfiguration: RetailerConfiguration) {
    try {

        // Get the last order details
        val lastFdnOrder: FdnOrder =
            getLastFdnOrder.run(LastFdnOrderRequest(fdnId = retailerConfiguration.retailerId))

        // Get the scripts for the current store
        val script: FdnScriptSequence =
            getFdnScriptSequence.run(FdnScriptRequest(retailerId = retailerConfiguration.retailerId))

        // Get the retailer's credentials
        val retailerCredentials: RetailerCredentials =
            getRetailerCredentials.run(retailerConfiguration.retailerId) ?: run {
                // Missing credentials stop the session here with the generic error, before any
                // parameters are published.
                onScriptFailed(ScriptResult(isSuccess = false, message = scrapeFailedDescription))
                return
            }

        // If everything was loaded successfully, then continue to start the running of the scripts
        _logger.log("${FdnOrdersViewModel::class.simpleName}.startScrapping() | requests finished successfully")

        // Two retries are used when the script response gives no iteration count.
        scriptRetries = script.iterations ?: 2

        // Replace any placeholders defined at the script definitions
        val replacements = mapOf(
            "{com.dallemex.login}" to retailerCredentials.email,
            "{com.dallemex.password}" to retailerCredentials.password,
            "{com.dallemex.lastOrderId}" to lastFdnOrder.uuid
        )

        // Publish the parameters for running the scripts
        mutableProgress.value = Success(
            ScriptRunParameters(
                sequence = script.steps.filterIsInstance<ScriptStep>(),
                scriptParams = replacements,
                restartOrdinal = pendingId
            )
        )
        // pendingId applies to one run only. Later runs get no restart ordinal unless it is set
        // again.
        pendingId = null
    } catch (throwable: Throwable) {
        _logger.log("${FdnOrdersViewModel::class.simpleName}.startScrapping() | error: $throwable")
        onScriptFailed(ScriptResult(isSuccess = false, message = scrapeFailedDescription))
    }
}
