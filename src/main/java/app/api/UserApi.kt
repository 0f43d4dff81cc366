/*
 * Retrofit service for the user account: session, profile, balance activity, payout methods and
 * deletion. Paths have no leading slash, so Retrofit resolves them against the configured base
 * URL. Login and register both return UserSessionApiModel. Most other calls return
 * ApiResponse<BaseApiModel>.
 */
package app.api

import com.dallemex.data.api.models.UserSessionApiModel
import com.dallemex.data.api.models.base.BaseApiModel
import com.dallemex.data.api.models.responses.BalanceTransactionsResponseApiModel
import com.dallemex.data.api.models.responses.UserSummaryResponseApiModel
import com.dallemex.data.api.models.wrappers.ApiResponse
import com.dallemex.domain.models.api.requests.BacsPaymentMethodRequest
import com.dallemex.domain.models.api.requests.DeleteUserRequest
import com.dallemex.domain.models.api.requests.LogInRequest
import com.dallemex.domain.models.api.requests.PayPalPaymentMethodRequest
import com.dallemex.domain.models.api.requests.ResetPasswordRequest
import com.dallemex.domain.models.api.requests.SignUpRequest
import com.dallemex.domain.models.api.requests.UpdateUserRequest

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface UserApi {

    @POST("user/login")
    suspend fun login(@Body request: LogInRequest): ApiResponse<UserSessionApiModel>

    @POST("user/register")
    suspend fun register(@Body request: SignUpRequest): ApiResponse<UserSessionApiModel>

    /**
     * Logout is a GET with no body or parameters. Any session details must come from outside this
     * interface.
     */
    @GET("user/logout")
    suspend fun logout(): ApiResponse<BaseApiModel>

    @GET("user/summary")
    suspend fun getSummary(): ApiResponse<UserSummaryResponseApiModel>

    @GET("user/activity")
    suspend fun getActivity(): ApiResponse<BalanceTransactionsResponseApiModel>

    @POST("user/update")
    suspend fun updateUser(@Body request: UpdateUserRequest): ApiResponse<BaseApiModel>

    @POST("user/forgotPassword")
    suspend fun forgotPassword(@Body request: ResetPasswordRequest): ApiResponse<BaseApiModel>

    /**
     * Both payment-method calls POST to the same path. They differ only in the body type they
     * serialize, BACS here and PayPal in the next call.
     */
    @POST("user/paymentMethod")
    suspend fun addBacsPaymentMethod(@Body request: BacsPaymentMethodRequest): ApiResponse<BaseApiModel>

    @POST("user/paymentMethod")
    suspend fun addPayPalPaymentMethod(@Body request: PayPalPaymentMethodRequest): ApiResponse<BaseApiModel>

    /**
     * This POST carries no body and no parameters, so the request names nothing beyond the
     * endpoint itself.
     */
    @POST("user/requestPayment")
    suspend fun requestPayment(): ApiResponse<BaseApiModel>

    /**
     * Deletion is a POST with a DeleteUserRequest body. The response is ApiResponse<BaseApiModel>,
     * the same as the other account writes.
     */
    @POST("user/delete")
    suspend fun deleteUser(@Body request: DeleteUserRequest): ApiResponse<BaseApiModel>

}
