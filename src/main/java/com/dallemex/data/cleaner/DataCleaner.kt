/*
 * Wipes a user's local state in one call: session, stored preferences, retailer credentials key,
 * deal cache, attribution tracking, push state, three deal display flags and stored reviews.
 */
package com.dallemex.data.cleaner

import analytics.AnalyticsManager
import com.appsflyer.AppsFlyerLib
import com.dallemex.data.cache.DealsCacheHandler
import com.dallemex.data.providers.SafeSharedPreferences
import com.dallemex.data.services.ReviewDbService
import app.domain.models.Preferences

class DataCleaner(
    private val cacheHandler: DealsCacheHandler,
    private val preferences: Preferences,
    private val safePreferences: SafeSharedPreferences,
    private val analyticsManager: AnalyticsManager,
    private val reviewCacheService: ReviewDbService,
) {
    /**
     * Steps run in order with nothing caught here, so a throw from any earlier call leaves every
     * later step undone.
     */
    suspend fun clearUserData() {
        preferences.clearUserSession()
        safePreferences.clearPreferences()
        preferences.clearRetailerCredentialsKey()
        cacheHandler.invalidateCache()
        // The check means a repeated clear does not call stop again.
        if (!AppsFlyerLib.getInstance().isStopped) {
            AppsFlyerLib.getInstance().stop(true, analyticsManager.context)
        }
        preferences.clearPushState()

        // These flags are set back to false rather than removed from storage.
        preferences.setRRPDeals(false)
        preferences.setFormattedDealNumber(false)
        preferences.setAmazonOnly(false)
        reviewCacheService.deleteAllSubmittedReviews()
        reviewCacheService.deleteAllFailedReviews()
    }
}
