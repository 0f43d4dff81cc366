/*
 * Fetches review-program data through the base request helper and maps it to domain types: FAQ
 * entries are built by casting each reply field, retailers go through toRetailerInfo, and logs go
 * to a separate endpoint through requestNoData.
 */
package com.dallemex.data.services

import app.api.LogApi
import app.api.ReviewsApi
import app.domain.models.RrpFaq
import com.dallemex.data.services.base.ApiService
import com.dallemex.domain.models.api.requests.SaveLogRequest
import mappers.toRetailerInfo

class ReviewsApiService(
        private val endpoint: ReviewsApi,
        private val logsEndpoint: LogApi
) : ApiService() {
    suspend fun getRrpFaq(): List<RrpFaq> {
        val result = request { endpoint.getRrpFaq() }
        return result.content.map { x ->
            RrpFaq(x.rrpFaqId as Int, x.name as String, x.content as String, x.ordinal as Int, x.updated as String)
        }
    }

    suspend fun getSupportedRetailers() =
        request { endpoint.getSupportedRetailers() }.retailers.map { r -> r.toRetailerInfo() }

    /**
     * Logs go through logsEndpoint; the reply carries no data.
     */
    suspend fun saveLog(request: SaveLogRequest) = requestNoData {
        logsEndpoint.saveLog(request)
    }
}
