/*
 * Suspending extension that uploads a single ReceiptPart through receiptService.uploadReceiptPart
 * without changing it.
 */
package com.dallemex.data.repositories

import receipts.ReceiptPart

suspend inline fun DefaultReceiptRepository.uploadReceiptPartBlock(
    receiptPart: ReceiptPart
) = receiptService.uploadReceiptPart(receiptPart)
