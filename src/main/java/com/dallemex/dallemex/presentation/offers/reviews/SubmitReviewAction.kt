/*
 * Prepares and launches a review submission for one retailer through the web driver. It gathers
 * the retailer's stored credentials and the review form values into script parameters. If any
 * value is missing, it posts the retailer on reviewUpdates and reports failure instead. Otherwise
 * it drops the login and password, stores the remaining data and client info on the view model,
 * registers the command handlers and starts scraping on the IO dispatcher.
 */
package com.dallemex.dallemex.presentation.offers.reviews

import android.webkit.CookieManager
import androidx.lifecycle.viewModelScope
import com.dallemex.dallemex.webdriver.commands.AlertCommand
import com.dallemex.dallemex.webdriver.commands.CurlCommand
import com.dallemex.dallemex.webdriver.commands.FinishCommand
import com.dallemex.dallemex.webdriver.commands.InitCommand
import com.dallemex.dallemex.webdriver.commands.InitSessionCommand
import com.dallemex.core.views.scripts.ControllerType
import com.dallemex.domain.models.RecommendToFriend
import com.dallemex.domain.models.RetailerConfiguration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class SubmitReviewAction(
    private val viewModel: AddReviewViewModel,
    private val configuration: RetailerConfiguration
) {
    suspend fun run() {
        val retailerCredentials = viewModel.getRetailerCredentials.run(configuration.retailerId)
        // With no stored credentials, the login, password and nickname entries are null, and that
        // stops the submission below.
        val dependencyData = mapOf<String, Any?>(
            "retailer_id" to configuration.retailerId.toString(),
            "{com.dallemex.login}" to retailerCredentials?.email,
            "{com.dallemex.password}" to retailerCredentials?.password,
            "{com.dallemex.nickname}" to retailerCredentials?.nickname,
            "{com.dallemex.title}" to viewModel.title.value,
            "{com.dallemex.review}" to viewModel.text.value,
            "{com.dallemex.rating}" to viewModel.rating.value,
            "{com.dallemex.recommended}" to (viewModel.recommendToFriend.value == RecommendToFriend.YES),
            "controllerType" to (ControllerType.RRP.value),
            "deal_id" to viewModel.deal.value?.dealId,
            "rrpDebug" to viewModel.isReviewPending
        )
        val clientInfo = mapOf(
            "platform" to "android",
            "device" to viewModel.defaultPreferences.deviceIdentifier
        )

        // Any null counts here, such as a missing deal id or a rating that is still unset.
        val anyDataNull = dependencyData.values.any { it == null }

        // Stored before the null check, so even a stopped submission leaves these values,
        // credentials included, on the view model.
        viewModel.scriptParams = dependencyData

        if (anyDataNull) {
            // Posts a copy of the configuration and sets both result flags to false, then returns
            // without starting the driver.
            viewModel.reviewUpdatesMutable.postValue(
                RetailerConfiguration(
                    configuration.retailerId,
                    configuration.retailerName,
                    configuration.termsUrl,
                    configuration.hasCredentials
                )
            )
            viewModel.reviewSavedEventMutable.value = false
            viewModel.resultMessageMutable.value = false
            return
        }
        viewModel.reviewSavedEventMutable.value = true
        viewModel.resultMessageMutable.value = true
        // login and password are left out of the script params
        val scrubbedDependencyData = LinkedHashMap(viewModel.scriptParams).apply {
            remove("{com.dallemex.login}")
            remove("{com.dallemex.password}")
        }.mapValues { it.value!! }
        // startTime serves as the user id for every command and for the driver start.
        val userId = viewModel.startTime
        val webDriverListener = viewModel.webDriverListener
        viewModel.evaluateJsCommand.userId = userId
        viewModel.currentDependencyData = scrubbedDependencyData
        viewModel.currentClientInfo = clientInfo
        // Handlers are set before the launch below, so they are in place when StartScrappingAction
        // starts the driver.
        viewModel.webDriver.applyCommandHandlers(
            InitCommand(userId, scrubbedDependencyData, viewModel.webDriver.cache, false, clientInfo),
            InitSessionCommand(userId, scrubbedDependencyData, viewModel.webDriver.cache, false, clientInfo),
            FinishCommand(webDriverListener::onWebDriverFinished),
            viewModel.evaluateJsCommand,
            CurlCommand(CookieManager.getInstance(), userId, viewModel.webDriver.cache, false, scrubbedDependencyData, clientInfo),
            AlertCommand(webDriverListener::onAlertCommand)
        )

        viewModel.viewModelScope.launch(Dispatchers.IO) {
            StartScrappingAction(
                viewModel,
                userId,
                webDriverListener
            ).run()
        }
    }
}
