/*
 * Enumerates offer and request segment kinds.
 */
package com.dallemex.data.api.models

import com.google.gson.annotations.SerializedName

/**
 * Gson reads and writes each constant by its SerializedName value, not by the constant name.
 */
enum class SegmentApiModel {
    @SerializedName(value = "cashback_offer")
    CASHBACK_OFFER,

    @SerializedName(value = "rrp_offer")
    RRP_OFFER,

    @SerializedName(value = "rrp_request")
    RRP_REQUEST,

    @SerializedName(value = "rrp_bolt_on")
    RRP_BOLT_ON
}
