/*
 * Passes a CommandResponse to the webdriver API service's getCommand on the dispatcher's io
 * context and returns whatever that call produces.
 */
package com.dallemex.data.repositories

import com.dallemex.data.services.WebdriverApiService
import com.dallemex.domain.models.api.responses.CommandResponse
import cb.Dispatcher
import kotlinx.coroutines.withContext

class WebdriverRepository(
    private val webdriverService: WebdriverApiService,
    private val dispatcher: Dispatcher
) {

    suspend fun getCommand(commandResponse: CommandResponse) = withContext(dispatcher.io) {
        webdriverService.getCommand(commandResponse)
    }

}
