package com.dallemex.dallemex.webdriver.commands

import com.dallemex.domain.models.api.requests.CommandRequest
import com.dallemex.domain.models.api.responses.CommandResponse

class FinishCommand(
    val onFinish: (CommandRequest?, Int) -> Unit
) : BaseCommand {
    companion object {
        const val COMMAND_TYPE = "finishCommand"
    }
    override val type: String = COMMAND_TYPE
    override val isInitialCommand: Boolean = false

    override fun execute(commandRequest: CommandRequest?): CommandResponse? {
        // When there is no request, no data, or no errorTimeout, the timeout passed to onFinish is
        // 0.
        val finalTimeout = commandRequest?.data?.errorTimeout ?: 0

        onFinish(
            commandRequest,
            finalTimeout
        )
        // Finishing produces no reply. All follow-up work goes through onFinish.
        return null
    }
}
