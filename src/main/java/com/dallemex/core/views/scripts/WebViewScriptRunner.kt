package com.dallemex.core.views.scripts

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebView
import android.webkit.WebViewClient
import app.logs.LogBuffer
import app.scripts.AddReviewListener
import app.scripts.CaptchaStateListener
import app.scripts.HtmlBodyBridge
import app.scripts.OnScriptEventsListener
import app.scripts.OtpStateListener
import app.scripts.ScriptEvaluationTask
import app.scripts.ScriptMessageBridge
import app.scripts.ScriptRunParameters
import app.scripts.SequenceStartCallback
import com.dallemex.core.models.webview.FdnIterationFinishedMessage
import com.dallemex.core.models.webview.FdnScrapedOrderMessage
import com.dallemex.domain.models.api.ScriptSequence
import com.dallemex.domain.models.api.ScriptStep
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Runs a script sequence the server sent in a web view: each step loads its url and, once the
 * page has loaded, evaluates its script with the placeholders filled in. Pages talk back through
 * window.scriptMessageListener.postMessage(code or JSON) (see [finishWithMessage]) and
 * window.htmlBodyListener.saveHtmlBody(html).
 */
class WebViewScriptRunner(val activity: Activity) {
    companion object {
        const val SUCCESS_CODE = "200"
        const val TIMEOUT_CODE = "560"

        // How long a finished script is given to start a page load (a form it submitted).
        private const val SETTLE_MS = 500L

        /**
         * Ends the run with the code the page posted (or the runner's own).
         */
        @JvmStatic
        fun processMessage(controller: WebViewScriptRunner, message: String) {
            controller.logger.log("${WebViewScriptRunner::class.simpleName}.processMessage() | message: $message")
            controller.stop()
            if (controller.captchaDetected || controller.otpDetected) {
                controller.addReviewListener?.onWebViewCollapsed()
            }
            controller.captchaDetected = false
            controller.otpDetected = false
            controller.addReviewListener?.onHideWebView()
            controller.onScriptEventsListener.onHideLoading()
            controller.onScriptEventsListener.onScriptFinished(message)
        }
    }

    var webView: WebView? = null
    lateinit var logger: LogBuffer
    lateinit var controllerType: ControllerType
    lateinit var onScriptEventsListener: OnScriptEventsListener
    lateinit var captchaStateListener: CaptchaStateListener
    lateinit var otpStateListener: OtpStateListener
    var addReviewListener: AddReviewListener? = null
    var forwardedCodes: List<String> = emptyList()
    lateinit var scope: CoroutineScope

    var scriptJob: Job? = null
    private var timeoutJob: Job? = null
    var captchaDetected = false
    var otpDetected = false
    var otpShortTimeout = false

    // The html of the page after the last script (set through htmlBodyListener).
    var currentUrl: String = ""
    // The sequence and its parameters waiting for the cookies to be cleared.
    var accountPair: Pair<ScriptSequence, Map<String, Any?>>? = null
    var isScriptRunning = false
    var stepIndex = 0
    var isActive = false
    var currentStep: ScriptStep? = null
    var params: Map<String, String> = emptyMap()
    // The sequence being run, for triggerResumeScraping.
    private var currentSequence: ScriptSequence? = null
    private var pageLoading = false

    // The cookies the web view holds for the page it shows.
    val cookies: Map<String, String>
        get() = webView?.url?.let { CookieManager.getInstance().getCookie(it) }.orEmpty()
            .split(';').map { it.trim() }.filter { it.contains('=') }
            .associate { it.substringBefore('=') to it.substringAfter('=') }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    fun attach(
        webView: WebView,
        forwardedCodes: List<String>,
        onScriptEventsListener: OnScriptEventsListener,
        captchaStateListener: CaptchaStateListener,
        otpStateListener: OtpStateListener,
        addReviewListener: AddReviewListener?,
        controllerType: ControllerType,
        logger: LogBuffer,
        scope: CoroutineScope
    ) {
        this.webView = webView
        this.forwardedCodes = forwardedCodes
        this.onScriptEventsListener = onScriptEventsListener
        this.captchaStateListener = captchaStateListener
        this.otpStateListener = otpStateListener
        this.addReviewListener = addReviewListener
        this.controllerType = controllerType
        this.logger = logger
        this.scope = scope
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.addJavascriptInterface(HtmlBodyBridge(this), "htmlBodyListener")
        webView.addJavascriptInterface(ScriptMessageBridge(this, activity), "scriptMessageListener")
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                pageLoading = true
            }

            override fun onPageFinished(view: WebView, url: String) {
                pageLoading = false
                val step = currentStep ?: return
                // The step's script runs once, on the first page that loads after its url.
                if (isScriptRunning && !isActive) {
                    isActive = true
                    ScriptEvaluationTask(fillTemplate(step.script)!!, this@WebViewScriptRunner, 1).run()
                }
            }
        }
    }

    /**
     * restart begins at the first step, on cleared cookies; otherwise the run goes on from the
     * step it stopped at.
     */
    fun startSequence(sequence: ScriptSequence, scriptParams: Map<*, *>, restart: Boolean) {
        logger.log("${WebViewScriptRunner::class.simpleName}.startSequence() | steps: ${sequence.steps.size}, restart: $restart")
        val params = scriptParams.entries.associate { it.key.toString() to it.value }
        onScriptEventsListener.onScriptStarted()
        onScriptEventsListener.onShowLoading()
        addReviewListener?.onShowWebView()
        if (restart) {
            stop()
            stepIndex = 0
            accountPair = sequence to params
            CookieManager.getInstance().removeAllCookies(SequenceStartCallback(this, sequence, params))
        } else {
            runScriptSequence2(sequence, params)
        }
    }

    /**
     * Goes on with the current sequence from the step it stopped at (after the user has acted on
     * the page); nothing happens before a sequence has run.
     */
    fun triggerResumeScraping() {
        val sequence = currentSequence ?: return
        timeoutJob?.cancel()
        timeoutJob = null
        runScriptSequence2(sequence, params)
    }

    /**
     * A sequence with a restart ordinal goes on from that step; without one it begins afresh.
     */
    fun run(parameters: ScriptRunParameters) {
        val restartOrdinal = parameters.restartOrdinal
        if (restartOrdinal != null) stepIndex = restartOrdinal
        startSequence(ScriptSequence(parameters.sequence), parameters.scriptParams, restartOrdinal == null)
    }

    /**
     * Runs the steps from stepIndex (an ordinal) on; a step that does not finish within its
     * forceStepTimeout ends the run.
     */
    fun runScriptSequence2(sequence: ScriptSequence, scriptParams: Map<String, Any?>) {
        accountPair = null
        currentSequence = sequence
        this.params = scriptParams.mapValues { it.value?.toString() ?: "" }
        scriptJob?.cancel()
        scriptJob = scope.launch(Dispatchers.Main) {
            while (true) {
                val step = sequence.steps.firstOrNull { it.ordinal >= stepIndex } ?: break
                currentStep = step
                isActive = false
                isScriptRunning = true
                webView?.loadUrl(step.url)
                // The step is done once its script has run and the page it may have sent the
                // browser to has loaded.
                val finished = withTimeoutOrNull((step.forceStepTimeout * 1000).toLong()) {
                    while (isScriptRunning) delay(100)
                    delay(SETTLE_MS)
                    while (pageLoading) delay(100)
                }
                if (finished == null) {
                    onScriptEventsListener.onStatusMessage(step.url, false)
                    processMessage(this@WebViewScriptRunner, TIMEOUT_CODE)
                    return@launch
                }
                // The completion callback has moved stepIndex past this step.
                stepIndex = maxOf(stepIndex, step.ordinal + 1)
                onScriptEventsListener.onStatusMessage(step.url, true)
            }
            processMessage(this@WebViewScriptRunner, SUCCESS_CODE)
        }
    }

    /**
     * A message the page posted: scraped orders, the end of an iteration, captcha and one-time
     * code states are reported as they come; RRP runs, the final codes and the screen's
     * forwarded codes end the run; anything else is reported as unknown.
     */
    fun finishWithMessage(message: String) {
        logger.log("${ScriptMessageBridge::class.simpleName}.postMessage() | message: ${message.take(100)}")

        if (controllerType != ControllerType.RRP) {
            val isScrapedOrder = try {
                Gson().fromJson(message, FdnScrapedOrderMessage::class.java).status == "202"
            } catch (e: Exception) {
                false
            }
            if (isScrapedOrder) {
                onScriptEventsListener.onScrapedOrder(Gson().fromJson(message, FdnScrapedOrderMessage::class.java))
                return
            }

            val isIterationFinished = try {
                Gson().fromJson(message, FdnIterationFinishedMessage::class.java).status == "204"
            } catch (e: Exception) {
                false
            }
            if (isIterationFinished) {
                scriptJob?.cancel()
                onScriptEventsListener.onIterationFinished(Gson().fromJson(message, FdnIterationFinishedMessage::class.java))
                return
            }

            if (message == "550") {
                logger.log("${WebViewScriptRunner::class.simpleName}.onCaptchaDetected() | message: $message")
                captchaDetected = true
                scriptJob?.cancel()
                addReviewListener?.onWebViewExpanded()
                captchaStateListener.onCaptchaDetected()
                return
            }

            if (message == "250") {
                logger.log("${WebViewScriptRunner::class.simpleName}.onCaptchaCompleted() | message: $message")
                captchaStateListener.onCaptchaCompleted()
                return
            }

            val isForwarded = message == "200" || message == "500" || message == "401" ||
                message == "403" || message == "560" || message == "203" ||
                message == "402" || forwardedCodes.contains(message)

            if (!isForwarded) {
                // 554 must be answered within 2 minutes, the other OTP codes within 3.
                if (message == "551" || message == "552" || message == "553" || message == "554") {
                    logger.log("${WebViewScriptRunner::class.simpleName}.onOTPDetected() | message: $message")
                    otpShortTimeout = message == "554"
                    scheduleTimeout(if (otpShortTimeout) 120000L else 180000L)
                    otpDetected = true
                    addReviewListener?.onWebViewExpanded()
                    otpStateListener.onOtpDetected(message, otpShortTimeout)
                    return
                }

                logger.log("${WebViewScriptRunner::class.simpleName}.onUnknownMessage() | message: ${message.take(100)}")
                onScriptEventsListener.onUnknownMessage(message)
                return
            }
        }

        processMessage(this, message)
    }

    /**
     * Ends the run with the timeout code unless it ends before ms.
     */
    fun scheduleTimeout(ms: Long) {
        timeoutJob?.cancel()
        timeoutJob = scope.launch(Dispatchers.Main) {
            delay(ms)
            processMessage(this@WebViewScriptRunner, TIMEOUT_CODE)
        }
    }

    fun stop() {
        scriptJob?.cancel()
        scriptJob = null
        timeoutJob?.cancel()
        timeoutJob = null
        isScriptRunning = false
        isActive = false
    }

    fun resetState() {
        stop()
        stepIndex = 0
        currentStep = null
        accountPair = null
        captchaDetected = false
        otpDetected = false
        otpShortTimeout = false
        currentUrl = ""
    }

    /** The script with each parameter's key replaced by its value. */
    fun fillTemplate(script: String?): String? =
        script?.let { params.entries.fold(it) { text, (key, value) -> text.replace(key, value) } }

    fun evaluateJavascript(script: String, callback: ValueCallback<String>?) {
        webView?.evaluateJavascript(script, callback)
    }
}
