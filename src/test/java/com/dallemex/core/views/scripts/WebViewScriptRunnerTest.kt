package com.dallemex.core.views.scripts

import android.app.Activity
import android.os.Looper
import android.webkit.WebView
import app.logs.LogBuffer
import app.scripts.AddReviewListener
import app.scripts.CaptchaStateListener
import app.scripts.OnScriptEventsListener
import app.scripts.OtpStateListener
import com.dallemex.core.models.webview.FdnIterationFinishedMessage
import com.dallemex.core.models.webview.FdnScrapedOrderMessage
import com.dallemex.domain.models.api.ScriptSequence
import com.dallemex.domain.models.api.ScriptStep
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The runner: the page's messages routed by kind, and a step that never finishes timing out. */
@RunWith(RobolectricTestRunner::class)
class WebViewScriptRunnerTest {
    private val events = mutableListOf<String>()
    private val listener = object : OnScriptEventsListener, CaptchaStateListener, OtpStateListener, AddReviewListener {
        override fun onScriptStarted() { events += "started" }
        override fun onShowLoading() {}
        override fun onHideLoading() {}
        override fun onScrapedOrder(message: FdnScrapedOrderMessage) { events += "order ${message.orderId}" }
        override fun onIterationFinished(message: FdnIterationFinishedMessage) { events += "iteration ${message.restartOrdinal}" }
        override fun onStatusMessage(message: String, isSuccess: Boolean) { events += "step $message $isSuccess" }
        override fun onUnknownMessage(message: String) { events += "unknown $message" }
        override fun onScriptFinished(message: String) { events += "finished $message" }
        override fun onCaptchaDetected() { events += "captcha" }
        override fun onCaptchaCompleted() { events += "captcha done" }
        override fun onOtpDetected(message: String, shortTimeout: Boolean) { events += "otp $shortTimeout" }
        override fun onShowWebView() {}
        override fun onHideWebView() {}
        override fun onWebViewExpanded() { events += "expanded" }
        override fun onWebViewCollapsed() {}
    }

    private fun runner(type: ControllerType): Pair<WebViewScriptRunner, WebView> {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val webView = WebView(activity)
        return WebViewScriptRunner(activity).apply {
            attach(webView, listOf("201"), listener, listener, listener, listener, type, LogBuffer(),
                CoroutineScope(SupervisorJob() + Dispatchers.Main))
        } to webView
    }

    @Test
    fun scrapeMessagesAreRoutedByKind() {
        val (runner, _) = runner(ControllerType.SCRAPE)
        listOf("""{"status":"202","data":"x","orderId":"A-1"}""", """{"status":"204","restartOrdinal":2}""",
            "550", "250", "554", "hello", "201").forEach(runner::finishWithMessage)
        assertEquals(listOf("order A-1", "iteration 2", "expanded", "captcha", "captcha done", "expanded", "otp true",
            "unknown hello", "finished 201"), events)
    }

    @Test
    fun reviewRunsEndOnAnyMessage() {
        val (runner, _) = runner(ControllerType.RRP)
        runner.finishWithMessage("550")
        assertEquals(listOf("finished 550"), events)
    }

    @Test
    fun aStepThatNeverFinishesEndsTheRunWithTheTimeoutCode() {
        val (runner, webView) = runner(ControllerType.SCRAPE)
        runner.startSequence(ScriptSequence(listOf(ScriptStep("http://127.0.0.1:1/login", "go()", 1, 2.0))), mapOf<String, Any>(), true)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("http://127.0.0.1:1/login", shadowOf(webView).lastLoadedUrl)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(listOf("started", "step http://127.0.0.1:1/login false", "finished 560"), events)
    }

    @Test
    fun aRunResumedAfterAOneTimeCodeIsNotEndedByItsTimer() {
        val (runner, _) = runner(ControllerType.SCRAPE)
        runner.startSequence(ScriptSequence(listOf(ScriptStep("http://127.0.0.1:1/login", "go()", 1, 600.0))), mapOf<String, Any>(), true)
        shadowOf(Looper.getMainLooper()).idle()
        runner.finishWithMessage("551")
        runner.triggerResumeScraping()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(200))
        assertEquals(listOf("started", "expanded", "otp false"), events)
    }
}
