package com.dallemex.dallemex.webdriver.commands

import com.dallemex.domain.models.api.requests.CommandRequest
import com.dallemex.domain.models.api.responses.CommandResponse

class AlertCommand(
    val onAlert: (CommandRequest) -> Unit,
) : BaseNetworkCommand(), BaseCommand {
    companion object {
        const val COMMAND_TYPE = "alertCommand"
    }

    override val type: String = COMMAND_TYPE
    override val isInitialCommand: Boolean = false

    var response: CommandResponse? = null

    /**
     * Once response is set, it is returned every time and onAlert is no longer called.
     */
    override fun execute(commandRequest: CommandRequest?): CommandResponse? {
        response?.let {
            return it
        }

        // onAlert runs only when the request carries a non-null alert; the whole request is passed
        // on.
        if (commandRequest?.data?.alert != null) {
            onAlert(commandRequest)
        }

        return null
    }
}
