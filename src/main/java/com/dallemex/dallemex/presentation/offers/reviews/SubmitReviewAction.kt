package com.dallemex.dallemex.presentation.offers.reviews

import android.webkit.CookieManager
import androidx.lifecycle.viewModelScope
import com.dallemex.dallemex.webdriver.commands.AlertCommand
import com.dallemex.dallemex.webdriver.commands.CurlCommand
import com.dallemex.dallemex.webdriver.commands.FinishCommand
import com.dallemex.dallemex.webdriver.commands.InitCommand
import com.dallemex.dallemex.webdriver.commands.InitSessionCommand
import com.dallemex.core.views.scripts.ControllerType
import com.dallemex.domain.models.Deal
import com.dallemex.domain.models.RecommendToFriend
import com.dallemex.domain.models.RetailerConfiguration
import device.DeviceIdProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class SubmitReviewAction(
    private val viewModel: AddReviewViewModel,
    private val configuration: RetailerConfiguration
) {
    /**
     * Collects credentials and form values for one retailer. If any value is missing it stops;
     * otherwise it registers the command handlers and starts the web driver.
     */
    suspend fun run() {
        val retailerCredentials = viewModel.getRetailerCredentials.credentialsRepository.getCredentials(configuration.retailerId)
        val dependencyData = mapOf<String, Any?>(
            "retailer_id" to configuration.retailerId.toString(),
            "{com.dallemex.login}" to retailerCredentials?.email,
            "{com.dallemex.password}" to retailerCredentials?.password,
            "{com.dallemex.nickname}" to retailerCredentials?.nickname,
            "{com.dallemex.title}" to viewModel.title.d(),
            "{com.dallemex.review}" to viewModel.text.d(),
            "{com.dallemex.rating}" to viewModel.rating.d(),
            "{com.dallemex.recommended}" to (viewModel.recommendToFriend.d() == RecommendToFriend.YES),
            "controllerType" to (ControllerType.RRP.value),
            "deal_id" to (viewModel.deal.d() as Deal?)?.dealId,
            "rrpDebug" to viewModel.isReviewPending
        )
        val clientInfo = mapOf<String, Any?>(
            "platform" to "android",
            "device" to DeviceIdProvider.getDeviceId()
        )

        // Any null value cancels the submit, for example no stored credentials, an unset form
        // field or no deal id.
        val anyDataNull = dependencyData.values.any { it == null }

        // This is set before the null check, so scriptParams holds the full map, login and
        // password included, even when the submit stops.
        viewModel.scriptParams = dependencyData

        if (anyDataNull) {
            // When data is missing, a copy of the configuration is sent through
            // reviewUpdatesMutable and both events report false.
            viewModel.reviewUpdatesMutable.k(
                RetailerConfiguration(
                    configuration.retailerId,
                    configuration.retailerName,
                    configuration.termsUrl,
                    configuration.hasCredentials
                )
            )
            viewModel.reviewSavedEventMutable.j(false)
            viewModel.resultMessageMutable.j(false)
            return
        }
        viewModel.reviewSavedEventMutable.j(true)
        viewModel.resultMessageMutable.j(true)
        // login and password are left out of the script params
        val scrubbedDependencyData = LinkedHashMap(viewModel.scriptParams).apply {
            remove("{com.dallemex.login}")
            remove("{com.dallemex.password}")
        }
        // startTime is used as the user id for every command and for the driver run.
        val userId = viewModel.startTime
        val webDriverListener = viewModel.webDriverListener
        viewModel.evaluateJsCommand.setUserId(userId)
        viewModel.currentDependencyData = scrubbedDependencyData
        viewModel.currentClientInfo = clientInfo
        // All handlers share the same user id, scrubbed data, client info and driver cache.
        viewModel.webDriver.applyCommandHandlers(
            InitCommand(userId, scrubbedDependencyData, viewModel.webDriver.cache, false, clientInfo),
            InitSessionCommand(userId, scrubbedDependencyData, viewModel.webDriver.cache, false, clientInfo),
            FinishCommand { webDriverListener() },
            viewModel.evaluateJsCommand,
            CurlCommand(CookieManager.getInstance(), userId, viewModel.webDriver.cache, false, scrubbedDependencyData, clientInfo),
            AlertCommand { message -> webDriverListener.onAlert(message) }
        )

        // The driver is started on the IO dispatcher only after the handlers are in place.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            StartScrappingAction(
                viewModel,
                userId,
                webDriverListener
            ).run()
        }
    }
}
