package com.dallemex.domain.models

/**
 * List of balance transaction statuses
 */
enum class BalanceTransactionStatus(val value: String) {
    Pending("pending"),
    Processing("processing"),
    Awarded("awarded"),
    Other("");

    /**
     * Empty companion exists so extensions can be declared on BalanceTransactionStatus.Companion.
     */
    companion object
}
