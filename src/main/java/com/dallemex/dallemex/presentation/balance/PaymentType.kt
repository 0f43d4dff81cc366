/*
 * Maps each payout method to the identifier matched against a summary's paymentMethod; NONE is the
 * fallback.
 */
package com.dallemex.dallemex.presentation.balance

enum class PaymentType(val identifier: String) {
    BACS("bacs"),
    PAYPAL("paypal"),
    NONE("")
}
