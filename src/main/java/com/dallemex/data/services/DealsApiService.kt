/*
 * Wraps DealsApi operations for listing deals, saving or removing a deal and recording URL views.
 * Each operation passes through the call helper inherited from ApiService.
 */
package com.dallemex.data.services

import app.api.DealsApi
import com.dallemex.data.services.base.ApiService
import com.dallemex.domain.models.api.requests.SaveUrlQueryParams

class DealsApiService(
    private val endpoint: DealsApi
) : ApiService() {

    suspend fun getDeals() = call {
        endpoint.getDeals()
    }

    /**
     * On the endpoint, saving a deal is the add-favourite operation, keyed by the deal id.
     */
    suspend fun saveDeal(dealId: String) = call {
        endpoint.addFavouriteDeal(dealId)
    }

    suspend fun removeSavedDeal(dealId: String) = call {
        endpoint.removeFavouriteDeal(dealId)
    }

    /**
     * Passes each SaveUrlQueryParams field to saveUrlView as a named argument, so the fields map
     * one-to-one to its parameters.
     */
    suspend fun saveUrl(queryParams: SaveUrlQueryParams) = call {
        endpoint.saveUrlView(
            tellMeMoreId = queryParams.tellMeMoreId,
            dealId = queryParams.dealId,
            startTime = queryParams.startTime,
            endTime = queryParams.endTime
        )
    }
}
