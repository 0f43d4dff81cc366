/*
 * Carries one receipt upload: its group id, a receipt hint, integer-keyed deal hints and scanned
 * barcodes.
 */
package com.dallemex.domain.models.api.requests

import com.dallemex.domain.models.BarcodeModel
import com.dallemex.domain.models.ReceiptHint

import java.io.Serializable

data class UploadReceiptRequest(
    val uploadGroupId: Int,
    val dealHints: MutableMap<Int, Int>,
    val receiptHint: ReceiptHint,
    val barcodes: MutableList<BarcodeModel>,
): Serializable
