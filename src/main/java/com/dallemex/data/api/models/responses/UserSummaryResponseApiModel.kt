/*
 * Gathers an account's balances, payment details, email, info badges and feature flags into one
 * response; the two lists are non-null, while every other field may be null, so readers must
 * choose their own fallback for missing values.
 */
package com.dallemex.data.api.models.responses

import com.dallemex.data.api.models.AccountBalanceApiModel
import com.dallemex.data.api.models.BadgeApiModel
import com.dallemex.data.api.models.base.BaseApiModel

data class UserSummaryResponseApiModel(
    val accountBalance: List<AccountBalanceApiModel>,
    val paymentMethod: String?,
    val paypalEmail: String?,
    val bacsAccountNumber: String?,
    val email: String?,
    val infoBadges: List<BadgeApiModel>,
    val canRequestPayment: Boolean?,
    val paymentButtonText: String?,
    val rrpEnabled: Boolean?,
        val fdnEnabled: Boolean?,
        val amazonScrape: Boolean ?,
        val rrpTermsAndConditionsAccepted: Boolean?
) : BaseApiModel()
