package com.dallemex.dallemex.webdriver.commands

import android.webkit.CookieManager
import com.dallemex.dallemex.webdriver.cache.HeaderStore
import com.dallemex.domain.models.api.requests.CommandRequest
import com.dallemex.domain.models.api.requests.CookieModel
import com.dallemex.domain.models.api.requests.ScriptError
import com.dallemex.domain.models.api.responses.CommandResponse
import com.dallemex.domain.models.api.responses.CommandResponseType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException

/**
 * Runs the HTTP request the command host describes (method, url, headers, body) with the web
 * view's cookies for that url, keeps the cookies the answer sets in the web view's cookie store,
 * and answers with what the request's responseType asks for.
 */
class CurlCommand(
    private val cookieManager: CookieManager,
    private val userId: Long,
    private val cache: HeaderStore?,
    private val isAmazonDebug: Boolean,
    private val dependencyData: Map<String, Any>,
    private val clientInfo: Map<String, String>
) : BaseNetworkCommand(), BaseCommand {
    companion object {
        const val COMMAND_TYPE = "curlCommand"

        private val client by lazy { OkHttpClient() }
    }

    override val type: String = COMMAND_TYPE
    override val isInitialCommand: Boolean = false

    // What the last request sent and got back; the web driver reports them with later answers.
    var cookies: List<CookieModel>? = null
        private set
    var requestHeaders: Map<String, String>? = null
        private set
    var responseHeaders: Map<String, String>? = null
        private set

    /**
     * Blocks on the network, so it must run off the main thread. A request without a url or data
     * gives no answer.
     */
    override fun execute(commandRequest: CommandRequest?): CommandResponse? {
        val request = commandRequest ?: return null
        val data = request.data ?: return null
        val url = data.url ?: return null
        val method = data.method?.uppercase() ?: "GET"

        val headers = LinkedHashMap<String, String>()
        data.headers?.let { headers.putAll(it) }
        cookieManager.getCookie(url)?.takeIf { it.isNotEmpty() }?.let { headers["Cookie"] = it }
        requestHeaders = headers

        val content = data.body ?: data.data
        // GET and HEAD carry no body; the other methods send the given one, or an empty one.
        val body = if (method == "GET" || method == "HEAD") null else (content ?: "").toRequestBody()
        val builder = Request.Builder().url(url).method(method, body)
        headers.forEach { (name, value) -> builder.header(name, value) }

        return try {
            client.newCall(builder.build()).execute().use { response ->
                val domain = data.cookiesDomain ?: response.request.url.host
                val newCookies = response.headers("Set-Cookie").mapNotNull { setCookie ->
                    cookieManager.setCookie(url, setCookie)
                    val pair = setCookie.substringBefore(';')
                    if (!pair.contains('=')) null
                    else CookieModel(domain, "/", pair.substringBefore('=').trim(), pair.substringAfter('='), getNextYearDate())
                }
                cookieManager.flush()
                cookies = newCookies
                responseHeaders = response.headers.toMap()
                val text = response.body?.string()

                val type = CommandResponseType.fromString(data.responseType ?: "")
                request.makeResponse(
                    userId,
                    response.code,
                    text.takeIf { type == CommandResponseType.ALL || type == CommandResponseType.BODY },
                    newCookies.takeIf { type == CommandResponseType.ALL || type == CommandResponseType.COOKIES },
                    requestHeaders,
                    responseHeaders.takeIf { type == CommandResponseType.ALL || type == CommandResponseType.HEADERS },
                    cache?.getHeaders(),
                    isAmazonDebug,
                    null,
                    dependencyData,
                    clientInfo
                )
            }
        } catch (error: IOException) {
            // The host reads a network failure from the error field.
            request.makeResponse(
                userId, 0, null, null, requestHeaders, null, cache?.getHeaders(), isAmazonDebug, null,
                dependencyData, clientInfo, ScriptError(0, error.message ?: error.toString(), COMMAND_TYPE)
            )
        }
    }
}
