/*
 * Retrofit service for static content: two suspend GET calls under content/ that take no
 * parameters and each return their model inside ApiResponse.
 */
package app.api

import com.dallemex.data.api.models.PoliciesApiModel
import com.dallemex.data.api.models.responses.HelpTopicsResponseApiModel
import com.dallemex.data.api.models.wrappers.ApiResponse

import retrofit2.http.GET

interface ContentApi {
    @GET("content/getStaticContent")
    suspend fun getPolicies(): ApiResponse<PoliciesApiModel>

    @GET("content/getHelpTopics")
    suspend fun getHelpTopics(): ApiResponse<HelpTopicsResponseApiModel>
}
