/*
 * Names four segments, each mapped to its lowercase snake_case string value.
 */
package com.dallemex.domain.models

enum class Segment(val value: String) {
    CASHBACK_OFFER("cashback_offer"),
    RRP_OFFER("rrp_offer"),
    RRP_REQUEST("rrp_request"),
    RRP_BOLT_ON("rrp_bolt_on")
}
