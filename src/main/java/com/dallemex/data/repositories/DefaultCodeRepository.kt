/*
 * Passes a redeem-code request to the code API service inside withContext on the dispatcher's io
 * context and returns the service's result unchanged.
 */
package com.dallemex.data.repositories

import com.dallemex.data.services.CodeApiService
import com.dallemex.domain.models.api.requests.RedeemCodeRequest
import cb.Dispatcher
import kotlinx.coroutines.withContext

class CodeRepository(
    private val codeService: CodeApiService,
    private val dispatcher: Dispatcher
) {

    suspend fun redeemCode(request: RedeemCodeRequest) = withContext(dispatcher.io) {
        codeService.redeemCode(request)
    }
}
