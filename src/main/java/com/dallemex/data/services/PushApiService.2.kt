package com.dallemex.data.services

import app.api.PushApi
import app.domain.models.EmptyData
import com.dallemex.data.services.base.ApiService
import com.dallemex.domain.models.api.requests.PushOpenedRequest

class PushApiService(private val endpoint: PushApi) : ApiService() {
    /**
     * Reports that a push was opened. Callers get EmptyData, no response data.
     */
    suspend fun pushOpened(pushOpenedRequest: PushOpenedRequest): EmptyData {
        requestNoData { endpoint.pushOpened(pushOpenedRequest) }
        return EmptyData()
    }
}
