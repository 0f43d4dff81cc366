/*
 * Immutable data holder for a user summary, grouping account balances, payment details, contact
 * email, badges and several boolean flags, with no behaviour beyond data-class equality, hashing
 * and copy.
 */
package com.dallemex.domain.models.api.responses

import app.domain.models.AccountBalance
import app.domain.models.Badge

data class UserSummaryResponse(
    val accountBalance: List<AccountBalance>,
    val paymentMethod: String,
    val paypalEmail: String,
    val bacsAccountNumber: String,
    val email: String,
    val infoBadges: List<Badge>,
    val canRequestPayment: Boolean,
    val paymentButtonText: String,
    val rrpEnabled: Boolean,
    val fdnEnabled: Boolean,
    val amazonScrape: Boolean,
    val rrpTermsAndConditionsAccepted: Boolean
)
