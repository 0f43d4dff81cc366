package com.dallemex.dallemex.webdriver.commands

import com.dallemex.dallemex.webdriver.cache.HeaderStore
import com.dallemex.domain.models.api.requests.CommandRequest
import com.dallemex.domain.models.api.responses.CommandResponse
import com.dallemex.domain.models.api.responses.CommandResponseData

class InitSessionCommand(
    private val userId: Long,
    private val dependencyData: Map<String, Any>,
    private val cache: HeaderStore?,
    private val isAmazonDebug: Boolean,
    private val clientInfo: Map<String, String>
) : BaseCommand {
    companion object {
        const val COMMAND_TYPE = "initSessionCommand"
    }

    override val type: String = COMMAND_TYPE
    override val isInitialCommand: Boolean = false
    override fun execute(commandRequest: CommandRequest?): CommandResponse? {
        // Create the response model
        val commandId = commandRequest?.commandId ?: ""
        // Unlike InitCommand, sessionId is never null here. It falls back to an empty string when
        // there is no cache.
        val sessionId = cache?.getSessionId() ?: ""
        val headers: Map<String, String>? = cache?.getHeaders()

        val commandResponseData = CommandResponseData(
            sessionId = sessionId,
            userId = userId,
            savedHeaders = headers,
            webdriverDependencyData = dependencyData,
            amazonDebug = isAmazonDebug,
            clientInfo = clientInfo
        )

        return CommandResponse(
            commandId = commandId,
            response = commandResponseData
        )
    }
}
