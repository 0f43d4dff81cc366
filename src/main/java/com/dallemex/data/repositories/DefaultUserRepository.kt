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

    suspend fun signUp(signUpRequest: SignUpRequest) = withContext(dispatcher.io) {
         userService.signUp(signUpRequest)
    }

    suspend fun logIn(logInRequest: LogInRequest) = withContext(dispatcher.io) {
        userService.logIn(logInRequest)
    }

    suspend fun requestPayment() = withContext(dispatcher.io) {
        userService.requestPayment()
    }

    suspend fun getUserSummary() = withContext(dispatcher.io) {
        userService.getUserSummary()
    }

    suspend fun getBalanceHistory() = withContext(dispatcher.io) {
        userService.getBalanceHistory()
    }

    suspend fun setBacsPaymentMethod(request: BacsPaymentMethodRequest) = withContext(dispatcher.io) {
        userService.setBacsPaymentMethod(request)
    }

    suspend fun setPayPalPaymentMethod(request: PayPalPaymentMethodRequest) = withContext(dispatcher.io) {
        userService.setPayPalPaymentMethod(request)
    }

    suspend fun deleteUser(request: DeleteUserRequest) = withContext(dispatcher.io) {
        userService.deleteUser(request)
    }

    suspend fun updateUser(request: UpdateUserRequest) = withContext(dispatcher.io) {
        userService.updateUser(request)
    }

    suspend fun resetPassword(request: ResetPasswordRequest) = withContext(dispatcher.io) {
        userService.resetPassword(request)
    }

    /**
     * Clears local state only and makes no server call. The session goes first, then both deal
     * lists and the freshness flag, so cached deals are not treated as current for the next user.
     */
    suspend fun logOut() = withContext(dispatcher.io) {
        preferences.setSession(null)
        // Assigns new lists instead of clearing the old ones. Any list reference already handed
        // out keeps its contents.
        cacheHandler.deals = mutableListOf()
        cacheHandler.savedDeals = mutableListOf()
        cacheHandler.isDealsUpToDate = false
        analyticsManager.logOut()
        EmptyData()
    }

    /**
     * Unlike the other methods, this does not switch to dispatcher.io. It runs in the caller's
     * context and returns EmptyData once dataCleaner.clearUserData returns.
     */
    suspend fun clearUserData(): EmptyData {
        dataCleaner.clearUserData()
        return EmptyData()
    }

}
