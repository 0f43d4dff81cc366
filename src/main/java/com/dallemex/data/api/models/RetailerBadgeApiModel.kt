/*
 * Describes a retailer badge's letter, text and colours; its ordinal is a String, not an Int.
 */
package com.dallemex.data.api.models

import com.dallemex.data.api.models.base.BaseApiModel

data class RetailerBadgeApiModel(
    val retailerLetter: String?,

    val retailerText: String?,

    val badgeColour: String?,

    val badgeTextColour: String?,

    val ordinal: String?
) : BaseApiModel()
