/*
 * Suspending extension that sends the save-order request unchanged through the service's
 * saveOrder.
 */
package com.dallemex.data.repositories

import com.dallemex.domain.models.api.requests.SaveOrderRequest

suspend inline fun DefaultFdnRepository.saveOrderBlock(
    request: SaveOrderRequest
) = fdnService.saveOrder(request)
