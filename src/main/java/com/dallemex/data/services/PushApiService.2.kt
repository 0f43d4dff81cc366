package com.dallemex.data.services

import app.api.PushApi
import app.domain.models.EmptyData
import com.dallemex.data.services.base.ApiService
import com.dallemex.domain.models.api.requests.PushOpenedRequest
import mappers.ApiResultMapper

class PushApiService(private val endpoint: PushApi) : ApiService() {
    /**
     * Reports that a push was opened. The raw result is reduced to EmptyData, so callers get no
     * response data.
     */
    suspend fun pushOpened(pushOpenedRequest: PushOpenedRequest): EmptyData {
        return ApiResultMapper.toEmptyData(callRaw { endpoint.pushOpened(pushOpenedRequest) })
    }
}
