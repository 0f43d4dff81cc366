/*
 * Loads stored credentials for retailer 44, builds the script parameters and client info on the
 * view model, and, for an automatic start only, initializes scraping with them.
 */
package com.dallemex.dallemex.presentation.account.poc

import com.dallemex.dallemex.webdriver.WebDriver
import com.dallemex.core.models.ScrapingStartMode
import com.dallemex.core.views.scripts.ControllerType

class InitScrapingBlock(
    private val viewModel: AmazonScrappingViewModel,
    private val startMode: ScrapingStartMode,
    private val timeoutMillis: Long,
    private val listener: WebDriver.WebDriverListener
) {

    suspend operator fun invoke() {
        // The result of runCatching is unused, so any exception is dropped; a failed credential
        // lookup leaves scriptParams and client info unchanged and skips initialize.
        runCatching {
            val credentials = viewModel.getRetailerCredentials.run(44)
            // If no credentials are found, empty text is used rather than failing.
            val login = mapOf(
                "{com.dallemex.login}" to credentials?.email.orEmpty(),
                "{com.dallemex.password}" to credentials?.password.orEmpty(),
                "controllerType" to ControllerType.SCRAPE.value,
                "retailer_id" to "44"
            )
            // Client info is set before initialize, which reads it back from the view model.
            viewModel.currentClientInfo = mapOf(
                "platform" to "android",
                "device" to viewModel.defaultPreferences.deviceIdentifier
            )
            // scriptParams keeps the full map, credentials included; EvaluateJsCommandHandler
            // later pairs it with script steps.
            viewModel.scriptParams = login
            // For any other start mode nothing is initialized here; only the parameters are
            // stored.
            if (startMode == ScrapingStartMode.AUTOMATIC) {
                // An automatic start is given the parameters without the credentials
                val mutableLogin = LinkedHashMap(login)
                mutableLogin.remove("{com.dallemex.login}")
                mutableLogin.remove("{com.dallemex.password}")
                viewModel.initialize(
                    mutableLogin,
                    viewModel.currentClientInfo,
                    timeoutMillis,
                    listener
                )
            }
        }
    }
}
