/*
 * Wraps each FdnApi request for retailers and orders in the inherited call block, exposing it as a
 * suspend function.
 */
package com.dallemex.data.services

import app.api.FdnApi
import com.dallemex.data.services.base.ApiService
import com.dallemex.domain.models.api.requests.SaveOrderRequest

class FdnApiService(private val endpoint: FdnApi) : ApiService() {
    suspend fun getSupportedRetailers() = call { endpoint.getSupportedRetailers() }

    /**
     * Despite the name, this fetches the retailer record by id through getRetailer.
     */
    suspend fun getScriptSequence(retailerId: Int) = call { endpoint.getRetailer(retailerId) }

    suspend fun getLastOrder(orderType: Int) = call { endpoint.getLastOrder(orderType) }

    suspend fun saveOrder(body: SaveOrderRequest) = call { endpoint.saveOrder(body) }
}
