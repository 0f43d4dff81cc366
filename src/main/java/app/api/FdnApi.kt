/*
 * Retrofit service for supported retailers and their orders. getRetailer and getLastOrder take the
 * same integer retailerId as a query parameter. saveOrder sends its data as a serialized
 * SaveOrderRequest body. Every call returns its model inside ApiResponse.
 */
package app.api

import com.dallemex.data.api.models.FdnOrderApiModel
import com.dallemex.data.api.models.FdnScriptSequenceApiModel
import com.dallemex.data.api.models.base.BaseApiModel
import com.dallemex.data.api.models.responses.SupportedRetailersResponseApiModel
import com.dallemex.data.api.models.wrappers.ApiResponse
import com.dallemex.domain.models.api.requests.SaveOrderRequest

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface FdnApi {
    /**
     * This returns the same response model as ReviewsApi.getSupportedRetailers, but it calls the
     * fdn/ path.
     */
    @GET("fdn/supportedRetailers")
    suspend fun getSupportedRetailers(): ApiResponse<SupportedRetailersResponseApiModel>

    @GET("fdn/retailer")
    suspend fun getRetailer(
        @Query("retailerId") retailerId: Int
    ): ApiResponse<FdnScriptSequenceApiModel>

    /**
     * The whole order travels in the request body, so no retailerId query parameter is added here.
     */
    @POST("fdn/saveOrder")
    suspend fun saveOrder(
        @Body request: SaveOrderRequest
    ): ApiResponse<BaseApiModel>

    @GET("fdn/lastOrder")
    suspend fun getLastOrder(
        @Query("retailerId") retailerId: Int
    ): ApiResponse<FdnOrderApiModel>
}
