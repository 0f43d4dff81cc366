package com.dallemex.data.services

import app.api.WebdriverApi
import com.dallemex.data.services.base.ApiService
import com.dallemex.domain.models.api.responses.CommandResponse

class WebdriverApiService(
    private val endpoint: WebdriverApi,
) : ApiService() {


    /**
     * The given CommandResponse goes to the endpoint as is; nothing is checked here.
     */
    suspend fun getCommand(commandResponse: CommandResponse) = callApi { endpoint.getCommand(commandResponse) }

}
