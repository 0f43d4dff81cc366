/*
 * Retrofit service for reviews data. It makes two suspend GET calls with no parameters under
 * reviews/, and each returns its model inside ApiResponse.
 */
package app.api

import com.dallemex.data.api.models.responses.RrpFaqResponseApiModel
import com.dallemex.data.api.models.responses.SupportedRetailersResponseApiModel
import com.dallemex.data.api.models.wrappers.ApiResponse

import retrofit2.http.GET

interface ReviewsApi {

    /**
     * This uses the same response type as FdnApi.getSupportedRetailers, but the request goes to a
     * different path.
     */
    @GET("reviews/supportedRetailers")
    suspend fun getSupportedRetailers(): ApiResponse<SupportedRetailersResponseApiModel>

    @GET("reviews/getRrpFaq")
    suspend fun getRrpFaq(): ApiResponse<RrpFaqResponseApiModel>
}
