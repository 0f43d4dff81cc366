/*
 * Bundles deals, retailers and the user into one result; the prompt flags default to false, and
 * exception and speedTestInfo default to null when omitted.
 */
package com.dallemex.domain.models.api.responses

import com.dallemex.domain.models.Deal
import com.dallemex.domain.models.DealUser
import com.dallemex.domain.models.Retailer
import com.dallemex.domain.models.api.MobileModel

data class OffersResponseWrapper(
        var offers: List<Deal>,
        val retailers: List<Retailer>,
        val user: DealUser,
        val mobile: MobileModel?,
        val promptForFdnOrders: Boolean = false,
        val promptForAmazonOrders: Boolean = false,
        val exception: Throwable? = null,
        val speedTestInfo: SpeedTestInfo? = null)
