/*
 * Holds a balance entry as nullable strings, with amount kept as text.
 */
package com.dallemex.data.api.models

import com.dallemex.data.api.models.base.BaseApiModel

data class AccountBalanceApiModel(
    val title: String?,
    val amount: String?,
    val identifier: String?
) : BaseApiModel()
