/*
 * Sends a redeem-code request to RedeemCodeApi, wrapping the endpoint call in the call helper
 * inherited from ApiService.
 */
package com.dallemex.data.services

import app.api.RedeemCodeApi
import com.dallemex.data.services.base.ApiService
import com.dallemex.domain.models.api.requests.RedeemCodeRequest

class CodeApiService(
    private val endpoint: RedeemCodeApi
) : ApiService() {

    suspend fun redeemCode(request: RedeemCodeRequest) = call {
        endpoint.redeemCode(request)
    }

}
