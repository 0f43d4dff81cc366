/*
 * Forwards the push-opened request to PushApi through the inherited call block as a suspend
 * function.
 */
package com.dallemex.data.services

import app.api.PushApi
import com.dallemex.data.services.base.ApiService
import com.dallemex.domain.models.api.requests.PushOpenedRequest

class PushApiService(private val endpoint: PushApi) : ApiService() {
    suspend fun pushOpened(body: PushOpenedRequest) = call { endpoint.pushOpened(body) }
}
