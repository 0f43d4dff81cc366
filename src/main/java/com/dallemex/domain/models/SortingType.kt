/*
 * Both cashback orderings share the event string "CashbackDescending", so either one reports the
 * same eventString.
 */
package com.dallemex.domain.models

enum class SortingType(val eventString: String) {
    CASHBACK_DESCENDING("CashbackDescending"),
    CASHBACK_PERCENTAGE_DESCENDING("CashbackDescending"),
    DATE_DESCENDING("DateDescending"),
    DEFAULT("Regular")
}
