package com.dallemex.dallemex.presentation.account.poc

import android.webkit.CookieManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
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
import app.domain.models.Preferences
import kotlinx.coroutines.Dispatchers
import app.core.results.Result2
import app.di2.GetIntPreferenceUseCase
import app.di2.SetIntPreferenceUseCase
import com.dallemex.core.models.ScrapingStartMode
import com.dallemex.domain.models.api.ScriptSequence
import com.dallemex.domain.models.api.ScriptStep
import kotlinx.coroutines.launch
import app.logs.LogBuffer
import kotlin.Pair

/**
 * Holds one scrapping run's state: the user id, the dependency data echoed in every response, and
 * the listener the web driver reports to.
 */
class AmazonScrappingViewModel(
    val webDriver: WebDriver,
    hasRetailerCredentials: SetIntPreferenceUseCase,
    val getRetailerCredentials: GetIntPreferenceUseCase,
    val defaultPreferences: Preferences,
) : ViewModel() {

    val dataLiveData: MutableLiveData<Map<String, Any?>?> = MutableLiveData()
    // A sequence to run in the web view with its parameters (Success), from the evaluate-JS command.
    val scrapProgress = MutableLiveData<Result2<Pair<ScriptSequence, Map<String, Any?>>>>()
    val scrapProgressView: LiveData<Result2<Pair<ScriptSequence, Map<String, Any?>>>> = scrapProgress
    private val stateLiveData = MutableLiveData<Any?>()
    private val messageEvent = MediatorLiveData<Pair<Boolean, String>>()
    val messageEvents: LiveData<Pair<Boolean, String>> = messageEvent

    private val indicatorState = MutableLiveData<IndicatorUpdateType>()
    val indicatorStateView: LiveData<IndicatorUpdateType> = indicatorState

    /**
     * One EvaluateJsCommand instance serves every startScrapping call, so startScrapping resets
     * its user id rather than building a new command.
     */
    val evaluateJsCommand: EvaluateJsCommand = EvaluateJsCommand { EvaluateJsCommandHandler(this)(it.filterIsInstance<ScriptStep>()) }

    /**
     * executeCommand reads currentDependencyData, webDriverListener and _logger. They must be
     * assigned before it runs, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var currentDependencyData: Map<String, Any>
    var currentClientInfo: Map<String, String> = emptyMap()
    var scriptParams: Map<String, Any?> = emptyMap()
    lateinit var webDriverListener: WebDriver.WebDriverListener
    lateinit var _logger: LogBuffer
    var userId = 0L
    private var pendingData: Map<String, Any?>? = null
    var responseData: Map<String, Any?>? = null
    var cacheEnabled = false

    fun postMessage(message: String, isHide: Boolean) {
        // The Pair holds the hide flag first and the text second, the reverse of this method's
        // parameter order.
        messageEvent.postValue(Pair(isHide, message))
    }

    /**
     * Begins a run: an automatic start goes straight to the command host (see InitScrapingBlock).
     */
    fun init(
        logger: LogBuffer,
        amazonDebug: Boolean,
        rrpDebug: Boolean,
        userId: Long,
        mode: ScrapingStartMode,
        listener: WebDriver.WebDriverListener,
        progressMessage: String
    ) {
        _logger = logger
        cacheEnabled = amazonDebug
        webDriverListener = listener
        postMessage(progressMessage, true)
        viewModelScope.launch { InitScrapingBlock(this@AmazonScrappingViewModel, mode, userId, listener)() }
    }

    /**
     * Registers the command handlers for this run and starts the web driver.
     */
    fun initialize(
        dependencyData: Map<String, Any?>,
        clientInfo: Map<String, String>,
        userId: Long,
        listener: WebDriver.WebDriverListener
    ) {
        this.userId = userId
        startScrapping(dependencyData.mapValues { it.value ?: "" }, clientInfo, userId, listener)
        StartWebDriverBlock(this, userId, listener)()
    }

    /**
     * The web view has run the evaluate-JS command: its result goes to the host.
     */
    fun applyWebViewResponse(
        code: String?,
        cookies: Map<String, String>?,
        requestHeaders: Map<String, String>?,
        responseHeaders: Map<String, String>?,
        body: String?
    ) {
        val response = evaluateJsCommand.getResponseByWebViewParams(
            code, cookies, requestHeaders, responseHeaders, body, webDriver.storedHeaders, cacheEnabled, null,
            currentDependencyData, currentClientInfo
        ) ?: return
        ApplyWebViewResponseBlock(this, response)(viewModelScope)
    }

    fun executeCommand(commandRequest: CommandRequest, result: Map<String, Any?>?) {
        // The response is placed on the driver before start, so the started command can read it.
        // sessionId falls back to the cached session when the request has none.
        webDriver.response=CommandResponse(
            commandId = commandRequest.commandId,
            response =  CommandResponseData(
            sessionId = commandRequest.sessionId ?: webDriver.cache?.getSessionId(),
            userId = userId,
            responseCode = "200".toInt(),
            cookies = webDriver.cookies,
            body = "",
            savedHeaders = webDriver.cache?.getHeaders(),
            requestHeaders = webDriver.requestHeaders,
            responseHeaders = webDriver.responseHeaders,
            webdriverDependencyData = currentDependencyData,
            amazonDebug = cacheEnabled,
            alert = result?.mapValues { it.value ?: "" },
            clientInfo = currentClientInfo
        ))
        // The indicator switches to in-progress before the driver starts, so observers see it
        // before any driver callback.
        indicatorState.postValue(IndicatorUpdateType.IN_PROGRESS)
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
            dependencyData: Map<String, Any>,
            clientInfo: Map<String, String>,
            userId: Long,
            webDriverListener: WebDriver.WebDriverListener,
        ) {
            evaluateJsCommand.userId = userId
            currentDependencyData = dependencyData
            // Each command gets the webDriver.cache reference and the cacheEnabled value as they
            // stand now; a later change to cacheEnabled does not reach these handlers.
            val initCommand = InitCommand(
                userId = userId,
                dependencyData = dependencyData,
                cache = webDriver.cache,
                isAmazonDebug = cacheEnabled,
                clientInfo = clientInfo
            )

            val initSessionCommand = InitSessionCommand(
                userId = userId,
                dependencyData = dependencyData,
                cache = webDriver.cache,
                isAmazonDebug = cacheEnabled,
                clientInfo = clientInfo
            )

            val finishCommand = FinishCommand(webDriverListener::onWebDriverFinished)

            val curlCommand = CurlCommand(
                cookieManager = CookieManager.getInstance(),
                userId = userId,
                cache = webDriver.cache,
                isAmazonDebug = cacheEnabled,
                dependencyData = dependencyData,
                clientInfo = clientInfo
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

            viewModelScope.launch(Dispatchers.IO) {
                this@startScrapping.userId = userId
                this@startScrapping.webDriverListener = webDriverListener
            }
        }
    }
}
