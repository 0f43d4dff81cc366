package com.dallemex.data.cache

import app.domain.models.RepositoryResponseWrapper
import app.session.AppPreferences
import kotlin.coroutines.cancellation.CancellationException

// Runs fetch when a refresh is forced or the cache has expired, otherwise reads the cache.
// On any failure the cached data is returned together with the error.
object CacheHandler {
    /**
     * The timestamp is written only after fetch returns, so a failed fetch leaves the cache
     * expired and the next call tries the network again.
     */
    suspend fun <T> runOrCached(
        handler: DealsCacheHandler,
        forceRefresh: Boolean,
        fetch: suspend () -> T,
        cached: suspend () -> T,
    ): RepositoryResponseWrapper<T> {
        return try {
            val data =
                if (forceRefresh || handler.isExpired()) {
                    val fetched = fetch()
                    // Only store timestamp after we know there was no error
                    (handler.preferences as AppPreferences).sharedPreferences.edit()
                        .putLong("dealsCacheTimestamp", System.currentTimeMillis()).apply()
                    fetched
                } else {
                    cached()
                }
            RepositoryResponseWrapper(data, null)
        } catch (exception: Throwable) {
            if (exception is CancellationException) throw exception
            // An empty cache's read fetches again; when that fails too there is no data, and the
            // caller still gets the first error in the wrapper.
            RepositoryResponseWrapper(runCatching { cached() }.getOrNull(), exception)
        }
    }
}
