package com.dallemex.dallemex.webdriver.commands

import com.dallemex.domain.models.api.requests.CommandRequest
import com.dallemex.domain.models.api.responses.CommandResponse

interface BaseCommand {
    val type: String
    val isInitialCommand: Boolean
    /**
     * A null return means there is no immediate reply for this request.
     */
    fun execute(commandRequest: CommandRequest?): CommandResponse?
}
