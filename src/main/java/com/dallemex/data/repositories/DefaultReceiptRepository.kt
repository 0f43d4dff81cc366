/*
 * Uploads receipts through the receipt API service, either as a whole upload request or as a
 * single ReceiptPart; both calls switch to the dispatcher's io context and return the service's
 * result.
 */
package com.dallemex.data.repositories

import app.domain.models.ReceiptPart
import com.dallemex.data.services.ReceiptApiService
import com.dallemex.domain.models.api.requests.UploadReceiptRequest
import cb.Dispatcher
import kotlinx.coroutines.withContext

class ReceiptRepository(
    private val receiptService: ReceiptApiService,
    private val dispatcher: Dispatcher
) {

    suspend fun uploadReceipt(request: UploadReceiptRequest) = withContext(dispatcher.io) {
        receiptService.uploadReceipt(request)
    }

    suspend fun uploadReceiptPart(part: ReceiptPart) = withContext(dispatcher.io) {
        receiptService.uploadReceiptPart(part)
    }
}
