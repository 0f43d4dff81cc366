/*
 * Wraps the receipt endpoint calls in the base request helper and maps their replies to domain
 * values. A whole receipt upload returns an empty marker, while a part upload sends the file at
 * part.filePath, wrapped with part.onProgress in a ProgressRequestBody, and returns the group id
 * from the reply.
 */
package com.dallemex.data.services

import app.api.ReceiptApi
import app.domain.models.EmptyData
import app.domain.models.ReceiptPart
import com.dallemex.data.api.models.wrappers.ProgressRequestBody
import com.dallemex.data.services.base.ApiService
import com.dallemex.domain.models.api.requests.UploadReceiptRequest
import com.dallemex.domain.models.api.responses.UploadReceiptPartResponse
import java.io.File

class ReceiptApiService(private val endpoint: ReceiptApi) : ApiService() {
    suspend fun uploadReceipt(body: UploadReceiptRequest): EmptyData {
        // The response body is discarded. Reaching the return means only that request finished
        // without throwing.
        request {
            endpoint.uploadReceipt(body)
        }
        return EmptyData()
    }

    suspend fun uploadReceiptPart(part: ReceiptPart): UploadReceiptPartResponse {
        val file = File(part.filePath)
        val result = request {
            endpoint.uploadReceiptPart(
                part.request.partNumber,
                part.request.groupId,
                ProgressRequestBody(file, part.onProgress)
            )
        }
        // The cast throws if the reply's group id is null or not an Int, so the call fails instead
        // of returning.
        return UploadReceiptPartResponse(result.mobileUploadGroupId as Int)
    }
}
