package com.dallemex.dallemex.webdriver

import android.content.Context
import app.di2.ExecuteWebdriverCommandUseCase
import app.logs.LogBuffer
import com.dallemex.dallemex.webdriver.cache.HeaderStore
import com.dallemex.dallemex.webdriver.commands.BaseCommand
import com.dallemex.dallemex.webdriver.commands.CurlCommand
import com.dallemex.dallemex.webdriver.commands.FinishCommand
import com.dallemex.domain.models.api.requests.CommandRequest
import com.dallemex.domain.models.api.requests.CookieModel
import com.dallemex.domain.models.api.responses.CommandResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.util.concurrent.TimeoutException

/**
 * Holds the conversation with the command host: it sends the answer to the last command
 * (`POST getCommand`), and hands each command the host sends back to the handler registered for
 * its type, until the finish command. Commands that answer at once (init session, curl) are
 * answered straight away; evaluate-JS commands are answered by the web view through
 * [processCommandResultFromWebView], alerts by the screen through [sendCommandResponse].
 */
class WebDriver(
    private val getCommand: ExecuteWebdriverCommandUseCase,
    val cache: HeaderStore?,
    private val context: Context
) {

    enum class ScrapType {
        AMAZON,
        RRP
    }

    interface WebDriverListener {
        fun onWebDriverFinished(request: CommandRequest?, iteration: Int)

        fun onAlertCommand(command: CommandRequest)

        fun onTotalTimeoutReceived(totalTimeoutSeconds: Int)

        fun onWebDriverError(error: Throwable, errorMessage: String, errorCode: Int)
    }

    // When set before start, this answer is sent first in place of the initial command's; it is
    // used once.
    var response: CommandResponse? = null

    private val handlers = LinkedHashMap<String, BaseCommand>()
    private var coroutineScope: CoroutineScope? = null
    private var logger: LogBuffer? = null
    private var listener: WebDriverListener? = null
    private var scrapType = ScrapType.RRP
    private var accountId = 0L
    private var currentRequest: CommandRequest? = null
    private var timer: Job? = null
    private var scrapInProgress = false
    private var totalTimeoutReported = false

    private val curlCommand: CurlCommand?
        get() = handlers[CurlCommand.COMMAND_TYPE] as? CurlCommand

    // What the last curl command sent and got back.
    val cookies: List<CookieModel>?
        get() = curlCommand?.cookies
    val requestHeaders: Map<String, String>?
        get() = curlCommand?.requestHeaders
    val responseHeaders: Map<String, String>?
        get() = curlCommand?.responseHeaders

    // The headers the host asked to keep between runs.
    val storedHeaders: Map<String, String>?
        get() = cache?.getHeaders()

    /**
     * Replaces the handlers; each answers the commands of its own type.
     */
    fun applyCommandHandlers(vararg commands: BaseCommand) {
        handlers.clear()
        commands.forEach { handlers[it.type] = it }
    }

    fun setCoroutineScope(scope: CoroutineScope) {
        coroutineScope = scope
    }

    fun setScrapInProgress(inProgress: Boolean) {
        scrapInProgress = inProgress
    }

    // The error timeout of the command in hand, in seconds; 0 when it has none.
    fun getCurrentErrorTimeout(): Int = currentRequest?.data?.errorTimeout ?: 0

    /**
     * Begins a conversation: sends [response] if one was set, else the initial command's answer
     * to [command].
     */
    fun start(
        coroutineScope: CoroutineScope,
        logger: LogBuffer?,
        accountId: Long,
        command: CommandRequest?,
        webDriverListener: WebDriverListener,
        scrapType: ScrapType
    ) {
        this.coroutineScope = coroutineScope
        this.logger = logger
        this.accountId = accountId
        this.listener = webDriverListener
        this.scrapType = scrapType
        scrapInProgress = true
        totalTimeoutReported = false

        val first = response?.also { response = null }
            ?: handlers.values.firstOrNull { it.isInitialCommand }?.execute(command)
        if (first == null) {
            fail(IllegalStateException("No initial command handler"), 0)
            return
        }
        logger?.log("WebDriver.start | $scrapType")
        sendCommandResponse(first)
    }

    /**
     * Sends an answer to the host on this driver's scope and carries out the command it gets back.
     */
    fun sendCommandResponse(response: CommandResponse) {
        val scope = coroutineScope ?: return
        scope.launch {
            try {
                val answer = withContext(Dispatchers.IO) { getCommand.run(response) }
                processCommand(CommandRequest(answer.sessionId, answer.commandId, answer.dataType, answer.data))
            } catch (error: CancellationException) {
                throw error
            } catch (error: Throwable) {
                fail(error, (error as? HttpException)?.code() ?: 0)
            }
        }
    }

    /**
     * The web view has run the evaluate-JS command: its answer goes to the host.
     */
    fun processCommandResultFromWebView(
        response: CommandResponse,
        logger: LogBuffer?,
        webDriverListener: WebDriverListener,
        restart: Boolean
    ) {
        stopTimer()
        logger?.let { this.logger = it }
        listener = webDriverListener
        if (restart) {
            scrapInProgress = true
        }
        if (scrapInProgress) {
            sendCommandResponse(response)
        }
    }

    fun stopTimer() {
        timer?.cancel()
        timer = null
    }

    private suspend fun processCommand(request: CommandRequest) {
        currentRequest = request
        logger?.log("WebDriver | ${request.dataType} ${request.commandId}")

        request.sessionId?.takeIf { it.isNotEmpty() }?.let { cache?.saveSessionId(it) }
        request.data?.headersToSave?.let { cache?.addHeaders(it) }
        // The run's total timeout is reported once, from the first command that carries it.
        request.data?.totalTimeout?.takeUnless { totalTimeoutReported }?.let {
            totalTimeoutReported = true
            listener?.onTotalTimeoutReceived(it)
        }

        val handler = handlers[request.dataType]
        if (handler == null) {
            fail(IllegalStateException("No handler for ${request.dataType}"), 0)
            return
        }

        startTimer(request)
        // Curl blocks on the network; the other handlers call back into the screen.
        val answer = if (handler is CurlCommand) {
            withContext(Dispatchers.IO) { handler.execute(request) }
        } else {
            handler.execute(request)
        }

        when {
            answer != null -> {
                stopTimer()
                sendCommandResponse(answer)
            }
            handler is FinishCommand -> {
                stopTimer()
                scrapInProgress = false
            }
        }
    }

    // A command that gets no answer within its commandTimeout (seconds) ends the run with an error.
    private fun startTimer(request: CommandRequest) {
        stopTimer()
        val seconds = request.data?.commandTimeout ?: return
        if (seconds <= 0) return
        timer = coroutineScope?.launch {
            delay(seconds * 1000L)
            if (scrapInProgress) {
                fail(TimeoutException("${request.dataType} timed out after $seconds s"), getCurrentErrorTimeout())
            }
        }
    }

    private fun fail(error: Throwable, code: Int) {
        stopTimer()
        scrapInProgress = false
        val message = error.message ?: error.toString()
        logger?.log("WebDriver | error: $message")
        listener?.onWebDriverError(error, message, code)
    }
}
