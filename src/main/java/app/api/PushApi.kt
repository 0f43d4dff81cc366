/*
 * Retrofit service that reports an opened push notification by posting a PushOpenedRequest body
 * and returns ApiResponse<BaseApiModel>.
 */
package app.api

import com.dallemex.data.api.models.base.BaseApiModel
import com.dallemex.data.api.models.wrappers.ApiResponse
import com.dallemex.domain.models.api.requests.PushOpenedRequest

import retrofit2.http.Body
import retrofit2.http.POST

interface PushApi {

    @POST("push/opened")
    suspend fun pushOpened(@Body request: PushOpenedRequest): ApiResponse<BaseApiModel>

}
