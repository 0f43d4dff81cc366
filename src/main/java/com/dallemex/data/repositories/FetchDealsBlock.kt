/*
 * Runs dealsService.getDeals() as the fetch lambda given to cacheHandler.getDealsOrCached, with
 * forceUpdate.
 */
package com.dallemex.data.repositories

suspend inline fun DefaultDealsRepository.fetchDealsBlock(forceUpdate: Boolean) = cacheHandler.getDealsOrCached(forceUpdate) {
    dealsService.getDeals()
}
