/*
 * Immutable record of one receipt's commission entry, with a typed status plus separate display
 * text and colour strings.
 */
package app.domain.models

import com.dallemex.domain.models.BalanceTransactionStatus

data class BalanceTransaction(
        val receiptId: String,
        val retailerName: String,
        val commission: String,
        val createDate: String,
        val status: BalanceTransactionStatus,
        val displayStatus: String,
        val statusColor: String,
)
