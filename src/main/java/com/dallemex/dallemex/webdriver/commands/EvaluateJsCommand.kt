package com.dallemex.dallemex.webdriver.commands

import app.domain.models.RetailerCredentials
import com.dallemex.domain.models.api.requests.CommandRequest
import com.dallemex.domain.models.api.requests.CookieModel
import com.dallemex.domain.models.api.requests.ScriptError
import com.dallemex.domain.models.api.responses.CommandResponse

class EvaluateJsCommand(
    val onInitPayload: (List<*>) -> Unit = {},
) : BaseNetworkCommand(), BaseCommand {
    companion object {
        const val COMMAND_TYPE = "evaluateJSCommand"
    }

    override val type: String = COMMAND_TYPE
    override val isInitialCommand: Boolean = false
    private var backedCommandRequest: CommandRequest? = null

    // The request is kept so getResponseByWebViewParams can build the reply later, which is why
    // this returns null.
    override fun execute(commandRequest: CommandRequest?): CommandResponse? {
        backedCommandRequest = commandRequest
        commandRequest?.data?.let {
            onInitPayload(it.payload)
        }

        return null
    }

    var userId: Long = 0L

    private lateinit var retailerCredentials: RetailerCredentials

    // Null arguments become empty strings, and a null retailerId becomes 0.
    fun applyCredentials(retailerId: Int?, email: String?, password: String?, nickname: String?) {
        retailerCredentials = RetailerCredentials(
            retailerId ?: 0,
            email ?: "",
            password ?: "",
            nickname ?: ""
        )
    }

    fun getResponseByWebViewParams(
        code: String?,
        cookies: Map<String, String>?,
        requestHeaders: Map<String, String>?,
        responseHeaders: Map<String, String>?,
        body: String?,
        savedHeaders: Map<String, String>?,
        isAmazonDebug: Boolean,
        jsResponse: String?,
        dependencyData: Map<String, Any>?,
        clientInfo: Map<String, String>?,
        errorScriptStep: ScriptError? = null
    ): CommandResponse? {
        // This stays null until execute has received a non-null request, and then the whole method
        // returns null.
        val commandRequest = backedCommandRequest
        val response = commandRequest?.let {
            // Convert the cookies into CookieModel entries
            val userId = userId
            // A non-numeric code throws NumberFormatException, and a null code becomes 0.
            val commandId = code?.toInt() ?: 0
            // Each cookie gets path "/" and an expiry from getNextYearDate(). The domain comes
            // from the request, or is empty if the request has none.
            val cookieList = cookies?.map { (key, value) ->
                CookieModel(
                    commandRequest.data?.cookiesDomain ?: "",
                    "/",
                    key,
                    value,
                    getNextYearDate()
                )
            }

            // Headers passed in by the caller take precedence over the request's headersToSave.
            val headers = savedHeaders ?: it.data?.headersToSave
            it.makeResponse(
                // Create the response model
                userId,
                commandId,
                body,
                cookieList,
                requestHeaders,
                responseHeaders,
                headers,
                isAmazonDebug,
                jsResponse,
                dependencyData,
                clientInfo,
                errorScriptStep = errorScriptStep
            )
        }

        return response
    }
}
