/*
 * Holds one retailer's display data as parsed from the API, with every field nullable.
 */
package com.dallemex.data.api.models

import com.dallemex.data.api.models.base.BaseApiModel

data class RetailerApiModel(
    val retailerId: String?,

    val retailerName: String?,

    val textColour: String?,

    val ordinal: Int?,

    val rrpScriptUrl: String?
) : BaseApiModel()
