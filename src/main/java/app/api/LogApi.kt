/*
 * Retrofit service that posts a SaveLogRequest body to log/save and returns
 * ApiResponse<BaseApiModel>.
 */
package app.api

import com.dallemex.data.api.models.base.BaseApiModel
import com.dallemex.data.api.models.wrappers.ApiResponse
import com.dallemex.domain.models.api.requests.SaveLogRequest

import retrofit2.http.Body
import retrofit2.http.POST

interface LogApi {

    @POST("log/save")
    suspend fun saveLog(@Body request: SaveLogRequest): ApiResponse<BaseApiModel>
}
