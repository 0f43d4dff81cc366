/*
 * Routes account operations to the user API service, each inside withContext on the dispatcher's
 * io context, and adds local side effects only after a call returns. Sign-up and login clear the
 * deal cache and set the analytics user id from the returned session, the user summary stores
 * three flags in preferences, and deletion and logout wipe local user data through the data
 * cleaner. Every other call returns the service result unchanged.
 */
package com.dallemex.data.repositories

import app.domain.models.EmptyData
import app.domain.models.Preferences
import analytics.AnalyticsManager
import com.dallemex.data.cache.DealsCacheHandler
import com.dallemex.data.cleaner.DataCleaner
import com.dallemex.data.services.UserApiService
import com.dallemex.domain.models.api.requests.BacsPaymentMethodRequest
import com.dallemex.domain.models.api.requests.DeleteUserRequest
import com.dallemex.domain.models.api.requests.LogInRequest
import com.dallemex.domain.models.api.requests.PayPalPaymentMethodRequest
import com.dallemex.domain.models.api.requests.ResetPasswordRequest
import com.dallemex.domain.models.api.requests.SignUpRequest
import com.dallemex.domain.models.api.requests.UpdateUserRequest
import cb.Dispatcher
import kotlinx.coroutines.withContext

class UserRepository(
    private val userService: UserApiService,
    private val cacheHandler: DealsCacheHandler,
    private val dispatcher: Dispatcher,
    private val preferences: Preferences,
    private val analyticsManager: AnalyticsManager,
    private val dataCleaner: DataCleaner
) {

    /**
     * The deal cache is cleared only once a session came back; a failed sign-up leaves it intact.
     */
    suspend fun signUp(signUpRequest: SignUpRequest) = withContext(dispatcher.io) {
        val session = userService.signUp(signUpRequest)
        cacheHandler.invalidateCache()
        // This runs after invalidateCache, so the analytics id is set only when both the API call
        // and the cache clear succeed; a userId of 42 is passed as "42".
        analyticsManager.setUserId(session.userId.toString())
        session
    }

    /**
     * The deal cache is cleared only once a session came back; a failed login leaves it intact.
     */
    suspend fun logIn(logInRequest: LogInRequest) = withContext(dispatcher.io) {
        val session = userService.logIn(logInRequest)
        cacheHandler.invalidateCache()
        analyticsManager.setUserId(session.userId.toString())
        session
    }

    suspend fun requestPayment() = withContext(dispatcher.io) {
        userService.requestPayment()
    }

    /**
     * The review, FDN and Amazon flags of the summary are kept in the preferences.
     */
    suspend fun getUserSummary() = withContext(dispatcher.io) {
        val userSummaryResponse = userService.getUserSummary()
        // The mapping is rrpEnabled to setRRPDeals, fdnEnabled to setFormattedDealNumber and
        // amazonScrape to setAmazonOnly, and it is written before the summary is returned.
        preferences.setRRPDeals(userSummaryResponse.rrpEnabled)
        preferences.setFormattedDealNumber(userSummaryResponse.fdnEnabled)
        preferences.setAmazonOnly(userSummaryResponse.amazonScrape)
        userSummaryResponse
    }

    suspend fun getBalanceHistory() = withContext(dispatcher.io) {
        userService.getBalanceTransactions()
    }

    suspend fun setBacsPaymentMethod(request: BacsPaymentMethodRequest) = withContext(dispatcher.io) {
        userService.setBacsPaymentMethod(request)
    }

    suspend fun setPayPalPaymentMethod(request: PayPalPaymentMethodRequest) = withContext(dispatcher.io) {
        userService.setPayPalPaymentMethod(request)
    }

    suspend fun deleteUser(request: DeleteUserRequest) = withContext(dispatcher.io) {
        userService.deleteUser(request)
        // Local data is wiped only if the delete call returned, and because this is the lambda's
        // last value the caller gets EmptyData, not the service's response.
        clearUserData()
    }

    suspend fun updateUser(request: UpdateUserRequest) = withContext(dispatcher.io) {
        userService.updateUser(request)
    }

    suspend fun resetPassword(request: ResetPasswordRequest) = withContext(dispatcher.io) {
        userService.resetPassword(request)
    }

    /**
     * Local data is cleared only after the server's logOut returns; its response is passed back.
     */
    suspend fun logOut() = withContext(dispatcher.io) {
        val response = userService.logOut()
        clearUserData()
        response
    }

    /**
     * This does not switch context itself: from deleteUser and logOut it runs on the io context,
     * but a direct call runs on the caller's context and returns a fresh EmptyData.
     */
    suspend fun clearUserData(): EmptyData {
        dataCleaner.clearUserData()
        return EmptyData()
    }

}
