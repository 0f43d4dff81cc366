package com.dallemex.dallemex.webdriver.commands

import com.dallemex.domain.models.api.requests.CommandRequest
import com.dallemex.domain.models.api.requests.CookieModel
import com.dallemex.domain.models.api.requests.ScriptError
import com.dallemex.domain.models.api.responses.CommandResponse
import com.dallemex.domain.models.api.responses.CommandResponseData
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * What the commands that answer with a page (curl, evaluate JS, alert) share: the answer to a
 * command request, built from what the request ran into.
 */
abstract class BaseNetworkCommand {

    /**
     * The answer to this request: its own command id and session, with the response code, page
     * body, cookies and headers that running it gave.
     */
    fun CommandRequest.makeResponse(
        userId: Long,
        responseCode: Int,
        body: String?,
        cookies: List<CookieModel>?,
        requestHeaders: Map<String, String>?,
        responseHeaders: Map<String, String>?,
        savedHeaders: Map<String, String>?,
        isAmazonDebug: Boolean,
        jsScriptCode: String?,
        dependencyData: Map<String, Any>?,
        clientInfo: Map<String, String>?,
        errorScriptStep: ScriptError? = null
    ): CommandResponse = CommandResponse(
        commandId = commandId,
        response = CommandResponseData(
            sessionId = sessionId,
            userId = userId,
            responseCode = responseCode,
            cookies = cookies,
            body = body,
            savedHeaders = savedHeaders,
            requestHeaders = requestHeaders,
            responseHeaders = responseHeaders,
            webdriverDependencyData = dependencyData,
            amazonDebug = isAmazonDebug,
            jsScriptCode = jsScriptCode,
            clientInfo = clientInfo,
            error = errorScriptStep
        )
    )

    /**
     * A cookie expiry one year from now, in the cookie date format (e.g. "Wed, 16 Dec 2027
     * 10:00:00 GMT").
     */
    fun getNextYearDate(): String {
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
        calendar.add(Calendar.YEAR, 1)
        val format = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US)
        format.timeZone = TimeZone.getTimeZone("GMT")
        return format.format(calendar.time)
    }
}
