package com.dallemex.dallemex.webdriver

import app.api.CommandApi
import app.di2.ExecuteWebdriverCommandUseCase
import cb.Dispatcher
import com.dallemex.dallemex.webdriver.cache.HeaderStore
import android.webkit.CookieManager
import com.dallemex.dallemex.webdriver.commands.AlertCommand
import com.dallemex.dallemex.webdriver.commands.CurlCommand
import com.dallemex.dallemex.webdriver.commands.EvaluateJsCommand
import com.dallemex.dallemex.webdriver.commands.FinishCommand
import com.dallemex.dallemex.webdriver.commands.InitCommand
import com.dallemex.dallemex.webdriver.commands.InitSessionCommand
import com.dallemex.data.repositories.WebdriverRepository
import com.dallemex.data.services.WebdriverApiService
import com.dallemex.domain.models.api.requests.CommandRequest
import com.dallemex.domain.models.api.responses.CommandResponse
import com.dallemex.domain.models.api.responses.CommandResponseData
import com.google.gson.Gson
import com.google.gson.JsonParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import standin.StandInServer
import java.nio.file.Files
import java.nio.file.Paths
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/** The web driver's conversation with the command host: a review run, an alert, a command timeout. */
@RunWith(RobolectricTestRunner::class)
class WebDriverTest {
    private lateinit var server: StandInServer
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val events = LinkedBlockingQueue<Pair<String, Any?>>()
    private val totalTimeouts = mutableListOf<Int>()
    private lateinit var driver: WebDriver
    private val evaluateJs = EvaluateJsCommand { events.add("payload" to it) }

    private val listener = object : WebDriver.WebDriverListener {
        override fun onWebDriverFinished(request: CommandRequest?, iteration: Int) { events.add("finish" to request) }
        override fun onAlertCommand(command: CommandRequest) { events.add("alert" to command) }
        override fun onTotalTimeoutReceived(totalTimeoutSeconds: Int) { totalTimeouts += totalTimeoutSeconds }
        override fun onWebDriverError(error: Throwable, errorMessage: String, errorCode: Int) { events.add("error" to error) }
    }

    private fun start(seedSettings: String? = null) {
        server = if (seedSettings == null) StandInServer() else {
            val seed = JsonParser.parseString(String(Files.readAllBytes(Paths.get("stubs/server/seed.json")))).asJsonObject
            JsonParser.parseString(seedSettings).asJsonObject.entrySet().forEach { (k, v) -> seed.getAsJsonObject("settings").add(k, v) }
            StandInServer(Files.createTempFile("seed", ".json").also { Files.write(it, seed.toString().toByteArray()) })
        }
        server.start(0)
        val api = Retrofit.Builder().baseUrl(server.commandBaseUrl()).client(OkHttpClient())
            .addConverterFactory(GsonConverterFactory.create(Gson())).build().create(CommandApi::class.java)
        val context = RuntimeEnvironment.getApplication()
        driver = WebDriver(ExecuteWebdriverCommandUseCase(WebdriverRepository(WebdriverApiService(api), Dispatcher())), HeaderStore(context), context)
    }

    private fun run(dealId: String, data: Map<String, Any> = mapOf("controllerType" to "rrp", "retailer_id" to "12", "deal_id" to dealId,
            "{com.dallemex.title}" to "Fresh and good", "{com.dallemex.review}" to "Lasted the whole week, would buy again.",
            "{com.dallemex.rating}" to "4.0", "{com.dallemex.recommended}" to true)) {
        val info = mapOf("platform" to "android")
        evaluateJs.userId = 7
        driver.applyCommandHandlers(
            InitCommand(7, data, driver.cache, false, info), InitSessionCommand(7, data, driver.cache, false, info),
            FinishCommand { request, timeout -> listener.onWebDriverFinished(request, timeout) }, evaluateJs,
            CurlCommand(CookieManager.getInstance(), 7, driver.cache, false, data, info), AlertCommand(listener::onAlertCommand))
        driver.start(scope, null, 7, null, listener, WebDriver.ScrapType.RRP)
    }

    private fun next(): Pair<String, Any?> = events.poll(10, TimeUnit.SECONDS) ?: throw AssertionError("no event")

    @After
    fun tearDown() {
        scope.cancel()
        server.stop()
    }

    @Test
    fun aReviewRunEndsWithTheReviewRecorded() {
        start()
        run("101")
        val (kind, payload) = next()
        assertEquals("payload", kind)
        assertEquals(2, (payload as List<*>).size)
        // The web view has run the steps: its answer goes back to the host.
        driver.processCommandResultFromWebView(
            evaluateJs.getResponseByWebViewParams("200", null, null, null, "<html/>", null, false, "done", null, null)!!,
            null, listener, false)
        val (end, request) = next()
        assertEquals("finish", end)
        assertEquals(true, (request as CommandRequest).data!!.reviewSuccessful)
        assertEquals(listOf("init", "initSessionCommand", "evaluateJSCommand"),
            server.records("commands").map { it.get("answering")?.takeIf { e -> !e.isJsonNull }?.asString ?: "init" })
        assertEquals("Fresh and good", server.records("reviews").single().get("title").asString)
        // Sent with two commands, the run's total timeout is reported once.
        assertEquals(listOf(300), totalTimeouts)
        assertTrue(driver.cache!!.getSessionId()!!.startsWith("wd-"))
    }

    @Test
    fun anOrderScrapeFetchesThePageOverHttpAndReportsIt() {
        start()
        run("", mapOf("controllerType" to "scrape", "retailer_id" to "44"))
        assertEquals("payload", next().first)
        driver.processCommandResultFromWebView(
            evaluateJs.getResponseByWebViewParams("200", null, null, null, "<html/>", null, false, "[]", null, null)!!,
            null, listener, false)
        assertEquals("finish", next().first)
        val curl = server.records("commands").single { it.get("answering")?.takeIf { e -> !e.isJsonNull }?.asString == "curlCommand" }
        assertEquals(200, curl.getAsJsonObject("response").get("responseCode").asInt)
        assertTrue(curl.getAsJsonObject("response").get("body").asString.contains("class='order'"))
        assertEquals(2, server.records("scrapes").single().getAsJsonArray("results").size())
    }

    @Test
    fun aRefusedReviewComesAsAnAlertAndEndsOnceAnswered() {
        start()
        run("103")
        val (kind, alert) = next()
        assertEquals("alert", kind)
        assertEquals("This offer is not sold by this retailer.", (alert as CommandRequest).data!!.alert!!.message)
        // The user's button goes back as the answer set before a restart; the host then finishes.
        driver.response = CommandResponse(alert.commandId, CommandResponseData(alert.sessionId, 7, alert = mapOf("index" to 0)))
        driver.start(scope, null, 7, alert, listener, WebDriver.ScrapType.RRP)
        val (end, request) = next()
        assertEquals("finish", end)
        assertEquals(false, (request as CommandRequest).data!!.reviewSuccessful)
        assertTrue(server.records("reviews").isEmpty())
    }

    @Test
    fun anUnansweredCommandTimesOut() {
        start("""{"commandTimeout": 1}""")
        run("101")
        assertEquals("payload", next().first)
        val (kind, error) = next()
        assertEquals("error", kind)
        assertTrue(error is TimeoutException)
    }
}
