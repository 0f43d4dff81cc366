package com.dallemex.data.services

import app.api.ReceiptApi
import app.domain.models.EmptyData
import models.ViewModelPropertyListener
import com.dallemex.data.services.base.ApiService
import com.dallemex.domain.models.api.requests.UploadReceiptRequest
import com.dallemex.domain.models.api.responses.UploadReceiptPartResponse
import java.io.File
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Only the ID of the upload group returned by uploadReceiptPart is needed here. Callers get back
 * just EmptyData.
 */
class ReceiptApiService(private val endpoint: ReceiptApi) : ApiService() {
    suspend fun uploadReceipt(request: UploadReceiptRequest): EmptyData {
        // The response body is discarded. Reaching the return means only that execute finished
        // without throwing.
        execute {
            endpoint.uploadReceipt(
                request.notificationIdentifier,
                request.dealId.toString(),
                request.retailerId.toString(),
                request.receiptDate.toString(),
                request.orderId
            )
        }
        return EmptyData()
    }

    suspend fun uploadReceiptPart(listener: ViewModelPropertyListener): UploadReceiptPartResponse {
        // Only the URI's path is used, so the photo must be a local file readable at that path.
        val file = File(listener.photo.imageUri.path)
        val result = execute {
            endpoint.uploadReceiptPart(
                listener.dealId,
                listener.groupId,
                MultipartBody.Part.createFormData("image", file.name, file.asRequestBody())
            )
        }
        // The cast throws if the returned group ID is null or not an Int.
        return UploadReceiptPartResponse(result.mobileUploadGroupId as Int)
    }
}
