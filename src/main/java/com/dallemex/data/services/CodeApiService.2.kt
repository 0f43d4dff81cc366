/*
 * Sends a redeem-code request through the inherited request wrapper and turns the endpoint's reply
 * into a domain RedeemCodeResponse.
 */
package com.dallemex.data.services

import app.api.RedeemCodeApi
import com.dallemex.data.services.base.ApiService
import com.dallemex.domain.models.api.requests.RedeemCodeRequest
import com.dallemex.domain.models.api.responses.RedeemCodeResponse

class CodeApiService(
    private val endpoint: RedeemCodeApi
) : ApiService() {
    suspend fun redeemCode(request: RedeemCodeRequest): RedeemCodeResponse {
        val responseApi = request { endpoint.redeemCode(request) }
        // The String cast throws if the reply's message is null or not a String.
        return RedeemCodeResponse(message = responseApi.message as String)
    }
}
