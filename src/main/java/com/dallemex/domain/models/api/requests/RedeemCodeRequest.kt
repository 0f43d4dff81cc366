package com.dallemex.domain.models.api.requests

/**
 * @property code Code to be redeemed
 */
class RedeemCodeRequest(val code: String)
