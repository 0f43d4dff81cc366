/*
 * Suspending extension that passes a whole upload request directly to receiptService.uploadReceipt
 * and returns its result.
 */
package com.dallemex.data.repositories

import com.dallemex.domain.models.api.requests.UploadReceiptRequest

suspend inline fun DefaultReceiptRepository.uploadReceiptBlock(
    request: UploadReceiptRequest
) = receiptService.uploadReceipt(request)
