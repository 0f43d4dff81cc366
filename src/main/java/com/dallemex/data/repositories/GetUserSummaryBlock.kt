package com.dallemex.data.repositories

import kotlinx.coroutines.CoroutineScope
import app.session.AppPreferences
import com.dallemex.domain.models.api.responses.UserSummaryResponse

private class GetUserSummaryBlock(
    private val repository: DefaultUserRepository
) : suspend CoroutineScope.() -> UserSummaryResponse {

    override suspend fun invoke(p1: CoroutineScope): UserSummaryResponse {

        val userSummaryResponse = repository.userService.getUserSummary()
        // The cast throws if preferences is not an AppPreferences, and then no flag is stored.
        val prefs: AppPreferences = repository.preferences as AppPreferences

        // Each flag gets its own edit and apply, so the three keys are not written as one atomic
        // change.
        prefs.prefs
            .edit()
            .putBoolean("RRPKey", userSummaryResponse.rrpEnabled)
            .apply()

        prefs.prefs
            .edit()
            .putBoolean("FDNKey", userSummaryResponse.fdnEnabled)
            .apply()


        prefs.prefs
            .edit()
            .putBoolean("AmazonKey", userSummaryResponse.amazonScrape)
            .apply()


        return userSummaryResponse
    }

}

/*
The block of code here does 2 things:
1. saves the user summary to preferences
2. Returns the user summary to the class that called it
 */
