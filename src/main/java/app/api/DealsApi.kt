/*
 * Retrofit service for deals. It fetches the deal list and records interactions with a deal. Every
 * write here is a POST that sends its values only as query parameters and returns
 * ApiResponse<BaseApiModel>.
 */
package app.api

import com.dallemex.data.api.models.base.BaseApiModel
import com.dallemex.data.api.models.responses.DealsResponseApiModel
import com.dallemex.data.api.models.wrappers.ApiResponse

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface DealsApi {
    @GET("deal/deals")
    suspend fun getDeals(): ApiResponse<DealsResponseApiModel>

    /**
     * All four values are sent as query parameters, and no body is sent. The times are plain
     * strings, so the caller must produce whatever format the server expects.
     */
    @POST("deal/saveUrlView")
    suspend fun saveUrlView(
        @Query("tellMeMoreId")tellMeMoreId: String,
        @Query("dealId")     dealId: String,
        @Query("startTime")  startTime: String,
        @Query("endTime")    endTime: String
    ): ApiResponse<BaseApiModel>

    /**
     * Adding and removing a favourite both take only the deal id. That id goes as a query
     * parameter, not as a body.
     */
    @POST("deal/addFavouriteDeal")
    suspend fun addFavouriteDeal(
        @Query("dealId") dealId: String
    ): ApiResponse<BaseApiModel>

    @POST("deal/removeFavouriteDeal")
    suspend fun removeFavouriteDeal(
        @Query("dealId") dealId: String
    ): ApiResponse<BaseApiModel>
}
