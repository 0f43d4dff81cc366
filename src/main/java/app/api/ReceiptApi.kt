/*
 * Retrofit service for receipt upload. One call posts a whole UploadReceiptRequest. The other
 * posts a single part of an upload group. Both return their result inside ApiResponse.
 */
package app.api

import com.dallemex.data.api.models.BaseApiWithMessageModel
import com.dallemex.data.api.models.responses.UploadReceiptPartResponseApiModel
import com.dallemex.data.api.models.wrappers.ApiResponse
import com.dallemex.data.api.models.wrappers.ProgressRequestBody
import com.dallemex.domain.models.api.requests.UploadReceiptRequest

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface ReceiptApi {

    @POST("receipt/upload")
    suspend fun uploadReceipt(@Body uploadReceiptRequest: UploadReceiptRequest): ApiResponse<BaseApiWithMessageModel>

    /**
     * partNumber and uploadGroupId go as query parameters, and the image is the
     * ProgressRequestBody body. Parts that share an upload group therefore differ in the URL only
     * by partNumber.
     */
    @POST("receipt/uploadPart")
    suspend fun uploadReceiptPart(
        @Query("partNumber") partNumber: Int,
        @Query("uploadGroupId") groupId: Int,
        @Body image: ProgressRequestBody
    ): ApiResponse<UploadReceiptPartResponseApiModel>
}
