/*
 * Holds one deals reply: retailers, deals, user, three prompt flags and optional mobile and RRP
 * configuration.
 */
package com.dallemex.domain.models.api.responses

import com.dallemex.domain.models.Deal
import com.dallemex.domain.models.DealUser
import com.dallemex.domain.models.Retailer
import com.dallemex.domain.models.api.MobileModel

/**
 * Only user, mobile and rrpConfig are nullable; the lists and flags are required.
 */
data class DealsResponse(
    val retailers: List<Retailer>,
    val deals: List<Deal>,
    val user: DealUser?,
    val showAppRatePrompt: Boolean,
    val promptForFdnOrders: Boolean,
    val promptForAmazonOrders: Boolean,
    val mobile: MobileModel?,
    val rrpConfig: RRPConfigModel?
)
