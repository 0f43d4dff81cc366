/*
 * Caches deals in the local database for one hour, tracking the last successful fetch with a
 * timestamp in shared preferences. getDealsOrCached hands the choice between fetching and reading
 * to CacheHandler.runOrCached. invalidateCache resets the timestamp to 0, so the next isExpired
 * call returns true.
 */
package com.dallemex.data.cache

import app.domain.models.Preferences
import app.domain.models.RepositoryResponseWrapper
import app.session.AppPreferences
import com.dallemex.data.services.DealsDbService
import com.dallemex.domain.models.api.responses.DealsResponse

class DealsCacheHandler(
    val preferences: Preferences,
    val dealsCacheService: DealsDbService,
) {

    suspend fun getDealsOrCached(
        forceRefresh: Boolean,
        fetch: suspend () -> DealsResponse,
    ): RepositoryResponseWrapper<DealsResponse> {
        return CacheHandler.runOrCached(this, forceRefresh, { requestAndCache(fetch) }) {
            val dbResponse = dealsCacheService.getDeals()
            // An empty cache is fetched from the network even before expiry, but this path does
            // not update the timestamp.
            if (dbResponse.deals.isEmpty()) requestAndCache(fetch) else dbResponse
        }
    }

    // Deletes previous cached deals and stores newly received ones
    private suspend fun requestAndCache(fetch: suspend () -> DealsResponse): DealsResponse {
        val networkDeals = fetch()
        // Runs only after a successful fetch, so a failed request leaves the old deals in place.
        // Clearing first keeps deals missing from the new response from lingering.
        dealsCacheService.dealDao.deleteAll()
        dealsCacheService.saveDeals(networkDeals)
        return networkDeals
    }

    // Deletes previous timestamp and cached deals
    suspend fun invalidateCache() {
        (preferences as AppPreferences).sharedPreferences.edit().putLong(
            "dealsCacheTimestamp",
            0L,
        ).apply()
        dealsCacheService.dealDao.deleteAll()
    }

    fun isExpired(): Boolean {
        val currentTime = System.currentTimeMillis()
        val lastSavedTime = (preferences as AppPreferences).sharedPreferences.getLong("dealsCacheTimestamp", 0)
        // Cached deals stay valid for one hour
        return (lastSavedTime + 3600000) <= currentTime
    }
}
