/*
 * Declares suspending operations for storing deals: reading deals, storing a DealsResponse, and
 * adding or removing a saved deal by id.
 */
package com.dallemex.data.services

import com.dallemex.domain.models.api.responses.DealsResponse

class DealsDbService {

    // TODO: Implement DB Service for Deals
    suspend fun getDeals() = TODO()

    suspend fun saveDeals(response: DealsResponse) = TODO()

    suspend fun addSavedDeal(dealId: String) = TODO()

    suspend fun removeSavedDeal(dealId: String) = TODO()

}
