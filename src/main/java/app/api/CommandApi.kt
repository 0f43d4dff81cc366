/*
 * Retrofit service with one suspend call that posts a CommandResponse body and returns the
 * curl-command model without an ApiResponse wrapper.
 */
package app.api

import com.dallemex.data.api.models.responses.CurlCommandResponseApiModel
import com.dallemex.domain.models.api.responses.CommandResponse

import retrofit2.http.Body
import retrofit2.http.POST

interface CommandApi {

    @POST("getCommand")
    suspend fun sendCommand(@Body body: CommandResponse): CurlCommandResponseApiModel
}
