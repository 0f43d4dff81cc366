/*
 * Request body holding a password and bank account details, whose type defaults to "bacs".
 */
package com.dallemex.domain.models.api.requests

data class BacsPaymentMethodRequest(
    val password: String,
    val sortCode: String,
    val accountNumber: String,
    val holderName: String,
    val type: String = "bacs",
)
