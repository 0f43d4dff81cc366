package com.dallemex.data.services

import app.api.LogApi
import app.api.ReviewsApi
import models.RrpFaq
import com.dallemex.data.services.base.ApiService
import com.dallemex.domain.models.api.requests.SaveLogRequest
import mappers.toRetailerInfo
import results.mapResponse

class ReviewsApiService(
        private val endpoint: ReviewsApi,
        private val logsEndpoint: LogApi
) : ApiService() {
    suspend fun getRrpFaq(): List<RrpFaq> {
        val result = execute { endpoint.getRrpFaq() }
        // Each field is cast without a check, so one null or mistyped entry throws and fails the
        // whole list.
        return result.content.map { x ->
            RrpFaq(x.rrpFaqId as Int, x.ordinal as Int, x.name as String, x.content as String, x.updated as String)
        }
    }

    suspend fun getSupportedRetailers() =
        execute { endpoint.getSupportedRetailers() }.retailers.map { r -> r.toRetailerInfo() }

    /**
     * Logs go through logsEndpoint and executeLog, not execute, and the reply is turned into a
     * result by mapResponse.
     */
    suspend fun saveLog(request: SaveLogRequest) = executeLog {
        logsEndpoint.saveLog(
                request.level,
                request.facility,
                request.text
        )
    }.mapResponse()
}
