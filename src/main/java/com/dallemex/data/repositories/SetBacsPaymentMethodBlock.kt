/*
 * Suspending block that sends the BacsPaymentMethodRequest given at construction to the user
 * service and returns the service's result as Any?, without touching local state.
 */
package com.dallemex.data.repositories

import kotlinx.coroutines.CoroutineScope
import com.dallemex.domain.models.api.requests.BacsPaymentMethodRequest

private class SetBacsPaymentMethodBlock(
    private val repository: DefaultUserRepository,
    private val request: BacsPaymentMethodRequest
) : suspend CoroutineScope.() -> Any? {

    override suspend fun invoke(p1: CoroutineScope): Any? {

        return repository.userService.setBacsPaymentMethod(request)
    }

}
