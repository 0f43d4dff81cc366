/*
 * Wraps four calls of the Fdn API service, looking up the last order and script sequence by
 * retailer id, listing supported retailers and saving an order, each run in withContext on the
 * dispatcher's io context with results returned as received.
 */
package com.dallemex.data.repositories

import com.dallemex.data.services.FdnApiService
import com.dallemex.domain.models.api.requests.SaveOrderRequest
import cb.Dispatcher
import kotlinx.coroutines.withContext

class FdnRepository(
    private val fdnService: FdnApiService,
    private val dispatcher: Dispatcher
) {

    suspend fun getLastOrder(retailerId: Int) = withContext(dispatcher.io) {
        fdnService.getLastOrder(retailerId)
    }

    suspend fun getSupportedRetailers() = withContext(dispatcher.io) {
        fdnService.getSupportedRetailers()
    }

    suspend fun getScriptSequence(retailerId: Int) = withContext(dispatcher.io) {
        fdnService.getScriptSequence(retailerId)
    }

    suspend fun saveOrder(request: SaveOrderRequest) = withContext(dispatcher.io) {
        fdnService.saveOrder(request)
    }
}
