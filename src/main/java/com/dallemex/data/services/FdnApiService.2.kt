/*
 * Calls FdnApi through the request helpers of ApiService and turns each reply into a domain model.
 * Supported retailers go through toRetailerInfo, script steps are given defaults for missing
 * fields, only the uuid of the last order is kept, and saving an order expects no reply data.
 */
package com.dallemex.data.services

import app.api.FdnApi
import mappers.toRetailerInfo
import app.domain.models.EmptyData
import app.domain.models.FdnOrder
import app.domain.models.FdnScriptSequence
import com.dallemex.data.api.models.FdnScriptSequenceApiModel
import com.dallemex.data.services.base.ApiService
import com.dallemex.domain.models.api.ScriptStep
import com.dallemex.domain.models.api.requests.SaveOrderRequest

class FdnApiService(private val endpoint: FdnApi) : ApiService() {
    suspend fun getSupportedRetailers() =
        request { endpoint.getSupportedRetailers() }.retailers.map { it.toRetailerInfo() }

    suspend fun getScriptSequence(id: Int): FdnScriptSequence {
        // Payload fields that are null get defaults: url and script become "", ordinal becomes 0
        // and forceStepTimeout becomes 30.0. For example, a step with only a url keeps that url
        // and gets ordinal 0 and a timeout of 30.0; iterations is passed through unchanged.
        val result: FdnScriptSequenceApiModel = request { endpoint.getRetailer(id) }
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

    suspend fun getLastOrder(id: Int): FdnOrder {
        // Only the uuid of the reply is copied into FdnOrder.
        val result = request { endpoint.getLastOrder(id) }
        return FdnOrder(uuid = result.uuid)
    }

    /**
     * The reply carries no data; callers get EmptyData.
     */
    suspend fun saveOrder(saveOrderRequest: SaveOrderRequest): EmptyData {
        requestNoData { endpoint.saveOrder(saveOrderRequest) }
        return EmptyData()
    }
}
