package com.dallemex.dallemex.webdriver.commands

import com.dallemex.dallemex.webdriver.cache.HeaderStore
import com.dallemex.domain.models.api.requests.CommandRequest
import com.dallemex.domain.models.api.responses.CommandResponse
import com.dallemex.domain.models.api.responses.CommandResponseData

/**
 * This is the only command shown with isInitialCommand true, and it ignores the incoming request
 * entirely.
 */
class InitCommand(
    private val userId: Long,
    private val dependencyData: Map<String, Any>,
    private val cache: HeaderStore?,
    private val isAmazonDebug: Boolean,
    private val clientInfo: Map<String, String>
) : BaseCommand {
    companion object {
        const val COMMAND_TYPE = "init"
        const val COMMAND_ID = "0"
    }

    override val type: String = COMMAND_TYPE
    override val isInitialCommand: Boolean = true
    override fun execute(commandRequest: CommandRequest?): CommandResponse? {
        // Create the response model
        val headers: Map<String, String>? = cache?.getHeaders()
        val sessionId = cache?.getSessionId()

        val commandResponseData = CommandResponseData(
            sessionId = sessionId,
            userId = userId,
            savedHeaders = headers,
            webdriverDependencyData = dependencyData,
            amazonDebug = isAmazonDebug,
            clientInfo = clientInfo
        )

        return CommandResponse(
            commandId = COMMAND_ID,
            response = commandResponseData
        )
    }
}
