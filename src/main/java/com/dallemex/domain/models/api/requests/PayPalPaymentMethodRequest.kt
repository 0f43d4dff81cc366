/*
 * Request body holding a password and email, whose type defaults to "paypal".
 */
package com.dallemex.domain.models.api.requests

data class PayPalPaymentMethodRequest(
    val password: String,
    val email: String,
    val type: String = "paypal",
)
