/*
 * Suspending block that asks the user service to request a payment and returns its response as
 * Any?.
 */
package com.dallemex.data.repositories

import kotlinx.coroutines.CoroutineScope

private class RequestPaymentBlock(
    private val repository: DefaultUserRepository
) : suspend CoroutineScope.() -> Any? {

    override suspend fun invoke(p1: CoroutineScope): Any? {

        return repository.userService.requestPayment()
    }

}
