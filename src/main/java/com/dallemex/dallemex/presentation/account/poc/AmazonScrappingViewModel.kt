package com.dallemex.dallemex.presentation.account.poc

import android.webkit.CookieManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.f0_2
import androidx.lifecycle.g0_2
import androidx.lifecycle.viewModelScope
import com.dallemex.dallemex.webdriver.WebDriver
import com.dallemex.dallemex.webdriver.commands.AlertCommand
import com.dallemex.dallemex.webdriver.commands.CurlCommand
import com.dallemex.dallemex.webdriver.commands.EvaluateJsCommand
import com.dallemex.dallemex.webdriver.commands.FinishCommand
import com.dallemex.dallemex.webdriver.commands.InitCommand
import com.dallemex.dallemex.webdriver.commands.InitSessionCommand
import com.dallemex.domain.models.IndicatorUpdateType
import com.dallemex.domain.models.api.requests.CommandRequest
import com.dallemex.domain.models.api.responses.CommandResponse
import com.dallemex.domain.models.api.responses.CommandResponseData
import app.coroutines.DispatcherHolder
import app.scraping.events.WebDriverCallback
import kotlinx.coroutines.launch
import app.logs.LogBuffer
import usecases.GetRetailerCredentialsUseCase
import usecases.HasRetailerCredentialsUseCase
import kotlin.Pair

/**
 * Holds one scrapping run's state: the user id, the dependency data echoed in every response, and
 * the listener the web driver reports to.
 */
class AmazonScrappingViewModel(
    private val webDriver: WebDriver,
    hasRetailerCredentials: HasRetailerCredentialsUseCase,
    private val getRetailerCredentials: GetRetailerCredentialsUseCase,
) : ViewModel() {

    private val dataLiveData: g0_2<Map<String, Any?>?> = g0_2()
    private val scrapProgress = g0_2<String?>()
    val scrapProgressView: g0_2<String?> = scrapProgress
    private val stateLiveData = g0_2<Any?>()
    private val messageEvent = f0_2<Pair<Boolean, String>>()
    val messageEvents: f0_2<Pair<Boolean, String>> = messageEvent

    private val indicatorState = g0_2<IndicatorUpdateType>()
    val indicatorStateView: g0_2<IndicatorUpdateType> = indicatorState

    /**
     * One EvaluateJsCommand instance serves every startScrapping call, so startScrapping resets
     * its user id rather than building a new command.
     */
    private val evaluateJsCommand: EvaluateJsCommand = EvaluateJsCommand(EvaluateJsCommandHandler(this))

    /**
     * executeCommand reads currentDependencyData, webDriverListener and _logger. They must be
     * assigned before it runs, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var currentDependencyData: Map<String, Any?>
    lateinit var webDriverListener: WebDriver.WebDriverListener
    lateinit var _logger: LogBuffer
    var userId = 0L
    private var pendingData: Map<String, Any?>? = null
    var responseData: Map<String, Any?>? = null
    var cacheEnabled = false

    fun postMessage(message: String, isHide: Boolean) {
        // The Pair holds the hide flag first and the text second, the reverse of this method's
        // parameter order.
        messageEvent.k(Pair(isHide, message))
    }

    fun executeCommand(commandRequest: CommandRequest, result: Map<String, Any?>?) {
        // The response is placed on the driver before start, so the started command can read it.
        // sessionId falls back to the cached session when the request has none.
        webDriver.response=CommandResponse(
            commandId = commandRequest.commandId,
            data =  CommandResponseData(
            sessionId = commandRequest.sessionId ?: webDriver.cache?.sessionId,
            userId = userId,
            statusCode = "200".toInt(),
            currentCookies = webDriver.cookies,
            userAgent = "",
            driverCookies = webDriver.cache?.headers,
            requestHeaders = webDriver.requestHeaders,
            responseHeaders = webDriver.responseHeaders,
            dependencyData = currentDependencyData,
            isCacheEnabled = cacheEnabled,
            success = result
        ))
        // The indicator switches to in-progress before the driver starts, so observers see it
        // before any driver callback.
        indicatorState.k(IndicatorUpdateType.IN_PROGRESS)
        webDriver.start(
            coroutineScope = viewModelScope,
            logger = _logger,
            accountId = userId,
            command = commandRequest,
            webDriverListener = webDriverListener,
            scrapType = WebDriver.ScrapType.AMAZON
        )
    }

    companion object {
        /**
         * Registers the web driver command handlers and starts scrapping in the background.
         */
        @JvmStatic
        fun AmazonScrappingViewModel.startScrapping(
            dependencyData: LinkedHashMap<String, Any?>,
            requestData: Map<String, Any?>?,
            userId: Long,
            webDriverListener: WebDriver.WebDriverListener,
        ) {
            evaluateJsCommand.setUserId(userId)
            currentDependencyData = dependencyData
            // Each command gets the webDriver.cache reference and the cacheEnabled value as they
            // stand now; a later change to cacheEnabled does not reach these handlers.
            val initCommand = InitCommand(
                userId = userId,
                dependencyData = dependencyData,
                driverCookies = webDriver.cache,
                cacheEnabled = cacheEnabled,
                commandRequest = requestData
            )

            val initSessionCommand = InitSessionCommand(
                userId = userId,
                dependencyData = dependencyData,
                driverCookies = webDriver.cache,
                cacheEnabled = cacheEnabled,
                commandRequest = requestData
            )

            val finishCommand = FinishCommand(WebDriverCallback(webDriverListener, 0))

            val curlCommand = CurlCommand(
                cookieManager = CookieManager.getInstance(),
                userId = userId,
                driverCookies = webDriver.cache,
                cacheEnabled = cacheEnabled,
                dependencyData = dependencyData,
                commandRequest = requestData
            )

            val alertCommand = AlertCommand(StartScrappingRequestHandler(this, webDriverListener))

            // Handlers are registered here, so startScrapping has to run before executeCommand
            // starts the driver.
            webDriver.applyCommandHandlers(
                initCommand,
                initSessionCommand,
                finishCommand,
                evaluateJsCommand,
                curlCommand,
                alertCommand
            )

            viewModelScope.launch(DispatcherHolder.IO) {
                this@startScrapping.userId = userId
                this@startScrapping.webDriverListener = webDriverListener
            }
        }
    }
}
