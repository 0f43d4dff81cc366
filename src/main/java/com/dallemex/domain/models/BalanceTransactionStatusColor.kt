package com.dallemex.domain.models

/**
 * Named colours a balance transaction may carry instead of a colour code.
 */
enum class BalanceTransactionStatusColor(val identifier: String) {
    Accent("accent")
}
