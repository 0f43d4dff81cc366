/*
 * Bundles retailers, deals, the deal user, app prompt flags, mobile model and RRP configuration
 * into one response.
 */
package com.dallemex.data.api.models.responses

import com.dallemex.data.api.models.DealApiModel
import com.dallemex.data.api.models.RetailerApiModel
import com.dallemex.data.api.models.base.BaseApiModel
import com.dallemex.domain.models.DealUser
import com.dallemex.domain.models.api.MobileModel

/**
 * Every property is nullable, so callers must handle null lists and flags rather than assume empty
 * or false.
 */
data class DealsResponseApiModel(
        val retailers: List<RetailerApiModel>?,
        val deals: List<DealApiModel>?,
        val user: DealUser?,
        val showAppRatePrompt : Boolean?,
        val promptForFdnOrders: Boolean?,
        val promptForAmazonOrders: Boolean?,
        val mobile: MobileModel?,
        val rrpConfig: RRPConfigApiModel?
) : BaseApiModel()
