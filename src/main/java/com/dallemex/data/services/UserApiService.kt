package com.dallemex.data.services

import app.api.UserApi
import com.dallemex.data.services.base.ApiService
import com.dallemex.domain.models.api.requests.BacsPaymentMethodRequest
import com.dallemex.domain.models.api.requests.DeleteUserRequest
import com.dallemex.domain.models.api.requests.LogInRequest
import com.dallemex.domain.models.api.requests.PayPalPaymentMethodRequest
import com.dallemex.domain.models.api.requests.ResetPasswordRequest
import com.dallemex.domain.models.api.requests.SignUpRequest
import com.dallemex.domain.models.api.requests.UpdateUserRequest

/**
 * One wrapper per UserApi call pushes the function count past the static-analysis limit; the
 * suppression keeps that one-to-one layout.
 */
@Suppress("TooManyFunctions")
class UserApiService(
    private val endpoint: UserApi
) : ApiService() {

    /**
     * Every call runs inside the inherited execute, so each method returns whatever ApiService
     * wraps around the endpoint result.
     */
    suspend fun logIn(request: LogInRequest) = execute {
        endpoint.login(request)
    }

    suspend fun signUp(request: SignUpRequest) = execute {
        endpoint.register(request)
    }

    suspend fun logOut() = execute {
        endpoint.logout()
    }

    suspend fun updateUser(request: UpdateUserRequest) = execute {
        endpoint.updateUser(request)
    }

    suspend fun deleteUser(request: DeleteUserRequest) = execute {
        endpoint.deleteUser(request)
    }

    suspend fun getUserSummary() = execute {
        endpoint.getSummary()
    }

    /**
     * The endpoint names this call forgotPassword.
     */
    suspend fun resetPassword(request: ResetPasswordRequest) = execute {
        endpoint.forgotPassword(request)
    }

    /**
     * Calls the endpoint's add method, despite the set name.
     */
    suspend fun setBacsPaymentMethod(request: BacsPaymentMethodRequest) = execute {
        endpoint.addBacsPaymentMethod(request)
    }

    suspend fun setPayPalPaymentMethod(request: PayPalPaymentMethodRequest) = execute {
        endpoint.addPayPalPaymentMethod(request)
    }

    suspend fun requestPayment() = execute {
        endpoint.requestPayment()
    }

    /**
     * Balance transactions come from the endpoint's getActivity call.
     */
    suspend fun getBalanceTransactions() = execute {
        endpoint.getActivity()
    }
}
