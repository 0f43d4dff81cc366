/*
 * Forwards a command to the command endpoint and returns its reply directly, without the base
 * class's request helpers.
 */
package com.dallemex.data.services

import app.api.CommandApi
import com.dallemex.data.services.base.ApiService
import com.dallemex.domain.models.api.responses.CommandResponse
import errors.ErrorHandler

class WebdriverApiService(
    private val endpoint: CommandApi,
) : ApiService() {


    suspend fun getCommand(commandResponse: CommandResponse) = try {
        // The command host answers without the success/data envelope.
        endpoint.sendCommand(commandResponse)
    } catch (error: Throwable) {
        // Any Throwable from the call is rethrown as whatever ErrorHandler.wrap returns for it.
        throw ErrorHandler.wrap(error)
    }

}
