/*
 * Sends receipts to ReceiptApi, either as one request body or as file parts identified by part
 * number and group id, each inside the inherited call block.
 */
package com.dallemex.data.services

import app.api.ReceiptApi
import com.dallemex.data.api.models.wrappers.ProgressRequestBody
import com.dallemex.data.services.base.ApiService
import com.dallemex.domain.models.api.requests.UploadReceiptRequest
import upload.ReceiptPartUpload
import java.io.File

class ReceiptApiService(private val endpoint: ReceiptApi) : ApiService() {
    suspend fun uploadReceipt(body: UploadReceiptRequest) = call { endpoint.uploadReceipt(body) }

    /**
     * Returns Unit, so the call result is discarded; ProgressRequestBody streams the file and
     * reports progress through the part's onProgress callback.
     */
    suspend fun uploadReceiptPart(part: ReceiptPartUpload) {
        // The file is built once and handed to the request block
        File(part.filePath).let { file ->
            call {
                endpoint.uploadReceiptPart(
                        part.request.partNumber,
                        part.request.groupId,
                        ProgressRequestBody(file, part.onProgress)
                )
            }
        }
    }
}
