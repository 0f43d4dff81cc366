/*
 * Suspending block that sends the PayPalPaymentMethodRequest given at construction to the user
 * service and returns the service's result as Any?, without touching local state.
 */
package com.dallemex.data.repositories

import kotlinx.coroutines.CoroutineScope
import com.dallemex.domain.models.api.requests.PayPalPaymentMethodRequest

private class SetPayPalPaymentMethodBlock(
    private val repository: DefaultUserRepository,
    private val request: PayPalPaymentMethodRequest
) : suspend CoroutineScope.() -> Any? {

    override suspend fun invoke(p1: CoroutineScope): Any? {

        return repository.userService.setPayPalPaymentMethod(request)
    }

}
