package com.dallemex.domain.models

import ig.b_2
import java.io.Serializable

/**
 * receiptDate is kept as a string, and no date format is enforced here.
 */
data class ReceiptHint(
    @b_2("retailerId") val retailerId: Int,
    @b_2("receiptDate") val receiptDate: String
) : Serializable
