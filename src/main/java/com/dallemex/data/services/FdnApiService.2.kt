package com.dallemex.data.services

import app.api.FdnApi
import compat.toRetailerInfo
import app.domain.models.EmptyData
import models.FdnOrder
import models.FdnScriptSequence
import com.dallemex.data.api.models.FdnScriptSequenceApiModel
import com.dallemex.data.services.base.ApiService
import com.dallemex.domain.models.api.ScriptStep
import com.dallemex.domain.models.api.requests.SaveOrderRequest
import mappers.ApiResultMapper

class FdnApiService(private val endpoint: FdnApi) : ApiService() {
    suspend fun getSupportedRetailers() =
        callApi { endpoint.getSupportedRetailers() }.retailers.map { it.toRetailerInfo() }

    /**
     * Missing step fields get defaults: an empty url and script, ordinal 0, and a forced step
     * timeout of 30.0. Iterations pass through unchanged.
     */
    suspend fun getScriptSequence(id: Int): FdnScriptSequence {
        val result: FdnScriptSequenceApiModel = callApi { endpoint.getScriptSequence(id) }
        return FdnScriptSequence(
            result.payload.map {
                ScriptStep(
                    url = it.url ?: "",
                    script = it.script ?: "",
                    ordinal = it.ordinal ?: 0,
                    forceStepTimeout = it.forceStepTimeout ?: 30.0
                )
            },
            result.iterations
        )
    }

    /**
     * Only the order's uuid is kept, as its identifier.
     */
    suspend fun getLastOrder(id: Int): FdnOrder {
        val result = callApi { endpoint.getLastOrder(id) }
        return FdnOrder(identifier = result.uuid)
    }

    /**
     * Uses the raw call and reduces its result to EmptyData through ApiResultMapper.
     */
    suspend fun saveOrder(saveOrderRequest: SaveOrderRequest): EmptyData {
        return ApiResultMapper.toEmptyData(callRaw { endpoint.saveOrder(saveOrderRequest) })
    }
}
