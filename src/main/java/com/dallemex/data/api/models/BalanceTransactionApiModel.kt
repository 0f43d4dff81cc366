/*
 * Transaction row with every field a nullable string; unlike its neighbours, it extends no base
 * class.
 */
package com.dallemex.data.api.models

data class BalanceTransactionApiModel(
    val receiptId: String?,
    val retailerName: String?,
    val commission: String?,
    val createDate: String?,
    val status: String?,
    val displayStatus: String?,
    val statusColour: String?
)
