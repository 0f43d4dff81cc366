/*
 * Sends a push-opened request to the push API service on the dispatcher's io context, returning
 * the service's response unchanged.
 */
package com.dallemex.data.repositories

import com.dallemex.data.services.PushApiService
import com.dallemex.domain.models.api.requests.PushOpenedRequest
import cb.Dispatcher
import kotlinx.coroutines.withContext

class PushRepository(
    private val pushService: PushApiService,
    private val dispatcher: Dispatcher
) {

    suspend fun pushOpened(request: PushOpenedRequest) = withContext(dispatcher.io) {
        pushService.pushOpened(request)
    }

}
