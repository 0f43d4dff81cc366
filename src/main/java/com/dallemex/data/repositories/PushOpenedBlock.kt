/*
 * Suspending extension that hands the push-opened request unchanged to pushService.pushOpened.
 */
package com.dallemex.data.repositories

import com.dallemex.domain.models.api.requests.PushOpenedRequest

suspend inline fun DefaultPushRepository.pushOpenedBlock(
    request: PushOpenedRequest
) = pushService.pushOpened(request)
