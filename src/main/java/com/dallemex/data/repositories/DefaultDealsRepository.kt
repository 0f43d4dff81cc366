/*
 * Loads deals through the cache handler, which receives the API call as its loader and a flag to
 * bypass the cache, while saving or removing a deal updates both API and cache.
 */
package com.dallemex.data.repositories

import com.dallemex.data.cache.DealsCacheHandler
import com.dallemex.data.services.DealsApiService
import cb.Dispatcher
import kotlinx.coroutines.withContext

class DealsRepository(
    val dealsService: DealsApiService,
    private val cacheHandler: DealsCacheHandler,
    private val dispatcher: Dispatcher
) {

    suspend fun fetchDeals(forceUpdate: Boolean) = withContext(dispatcher.io) {
        cacheHandler.getDealsOrCached(forceUpdate) {
            dealsService.getDeals()
        }
    }

    /**
     * Here, unlike fetchDeals, nothing switches context; the cache changes only after the API call
     * returns, so a thrown error leaves it untouched.
     */
    suspend fun saveDeal(dealId: String) = dealsService.saveDeal(dealId).also {
        cacheHandler.dealsCacheService.addSavedDeal(dealId)
    }

    suspend fun removeSavedDeal(dealId: String) = dealsService.removeSavedDeal(dealId).also {
        cacheHandler.dealsCacheService.removeSavedDeal(dealId)
    }
}
