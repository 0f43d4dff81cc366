/*
 * Wraps a nullable list of balance transactions plus the inherited errorCode.
 */
package com.dallemex.data.api.models.responses

import com.dallemex.data.api.models.BalanceTransactionApiModel
import com.dallemex.data.api.models.base.BaseApiModel

data class BalanceTransactionsResponseApiModel(val transactions: List<BalanceTransactionApiModel>?) : BaseApiModel()
