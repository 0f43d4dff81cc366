/*
 * Carries one message string as the whole response body.
 */
package com.dallemex.domain.models.api.responses

data class RedeemCodeResponse(val message : String)
