/*
 * Exposes three calls, each run through the inherited callApi wrapper, which also sets each return
 * type. FAQ and retailer lookups use the reviews endpoint, while logs go to a separate endpoint.
 */
package com.dallemex.data.services

import app.api.LogApi
import app.api.ReviewsApi
import com.dallemex.data.services.base.ApiService
import com.dallemex.domain.models.api.requests.SaveLogRequest

class ReviewsApiService(
    private val endpoint: ReviewsApi,
    private val logsEndpoint: LogApi
) : ApiService() {


    suspend fun getRrpFaq() = callApi { endpoint.getRrpFaq() }

    suspend fun getSupportedRetailers() = callApi { endpoint.getSupportedRetailers() }

    suspend fun saveLog(request: SaveLogRequest) = callApi { logsEndpoint.saveLog(request) }

}
