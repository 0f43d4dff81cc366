/*
 * Retrofit service that posts a RedeemCodeRequest body to code/execute and returns the redeem
 * result inside ApiResponse.
 */
package app.api

import com.dallemex.data.api.models.responses.RedeemCodeResponseApiModel
import com.dallemex.data.api.models.wrappers.ApiResponse
import com.dallemex.domain.models.api.requests.RedeemCodeRequest

import retrofit2.http.Body
import retrofit2.http.POST

interface RedeemCodeApi {

    @POST("code/execute")
    suspend fun redeemCode(@Body requestRedeem: RedeemCodeRequest): ApiResponse<RedeemCodeResponseApiModel>
}
