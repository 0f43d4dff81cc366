/*
 * Suspending extension that forwards the redeem-code request as-is to codeService.redeemCode.
 */
package com.dallemex.data.repositories

import com.dallemex.domain.models.api.requests.RedeemCodeRequest

suspend inline fun DefaultCodeRepository.redeemCodeBlock(
    request: RedeemCodeRequest
) = codeService.redeemCode(request)
