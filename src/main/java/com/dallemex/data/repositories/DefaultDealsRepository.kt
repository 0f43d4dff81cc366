package com.dallemex.data.repositories

import com.dallemex.data.cache.DealsCacheHandler
import com.dallemex.data.services.DealsApiService
import cb.Dispatcher
import kotlinx.coroutines.withContext

class DefaultDealsRepository(
    private val dealsService: DealsApiService,
    private val cacheHandler: DealsCacheHandler,
    private val dispatcher: Dispatcher
) {

    suspend fun fetchDeals(shouldUseCache: Boolean) = withContext(dispatcher.io) {
        cacheHandler.getDeals(shouldUseCache)
    }

    /**
     * Unlike fetchDeals, saveDeal and removeSavedDeal run in the caller's context. The local store
     * changes only after the service call returns without throwing.
     */
    suspend fun saveDeal(dealId: String) = dealsService.saveDeal(dealId).also {
        cacheHandler.savedDealsStore.saveDeal(dealId)
    }

    suspend fun removeSavedDeal(dealId: String) = dealsService.removeSavedDeal(dealId).also {
        cacheHandler.savedDealsStore.removeSavedDeal(dealId)
    }
}
